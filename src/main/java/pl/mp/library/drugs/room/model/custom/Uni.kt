/*
 * Holds an id, old id, name and type, and renders the name as styled text, in italics for any type
 * other than 1.
 */
package pl.mp.library.drugs.room.model.custom

import android.text.SpannableString
import android.text.Spanned
import pl.mp.library.appbase.Utils

data class Uni(var id: Int, var oldId: Int, var name: String, var type: Int = 1) {
    fun getFormattedName(): Spanned {
        val s = String.format(if (type == 1) "%s" else "<i>%s</i>", name)
        return Utils.fromHtml(s) ?: SpannableString.valueOf(name)
    }
}
