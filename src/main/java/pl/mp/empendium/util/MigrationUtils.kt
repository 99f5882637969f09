/*
 * Checks whether an id appears in one of four comma-separated id lists, kept as Kotpref string
 * preferences and picked by a numeric group code.
 */
package pl.mp.empendium.util

import com.chibatching.kotpref.KotprefModel

object MigrationUtils {
    // group: 1 = medications, 2 = substances, 3 = ICD-9, 4 = ICD-10
    fun containsIdInGroup(id: Int, group: Int) = when (group) {
        1 -> MigrationPrefs.oldMedsIds
        2 -> MigrationPrefs.oldSubstIds
        3 -> MigrationPrefs.oldIcd9Ids
        4 -> MigrationPrefs.oldIcd10Ids
        else -> ""
    }.split(",").filter{it.isNotEmpty()}.map{it.toInt()}.contains(id)

    object MigrationPrefs : KotprefModel() {
        var oldMedsIds by stringPref()
        var oldSubstIds by stringPref()
        var oldIcd9Ids by stringPref()
        var oldIcd10Ids by stringPref()
    }
}
