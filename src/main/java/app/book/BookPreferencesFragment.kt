/*
 * Builds the book settings screen: it reads the book id from the arguments, finds that edition and
 * its reading progress, inflates preferences_book and wires click listeners. The login and licence
 * listeners are wired only after a licence is loaded. The licence is fetched with runBlocking
 * inside onCreatePreferences, so screen creation blocks until the loader finishes.
 */
package app.book

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.book.ui.EditionRegistry
import app.book.ui.ReadingProgress
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import app.licence.Licence
import loading.LicenceLoader
import pl.mp.empendium.R

class BookPreferencesFragment : PreferenceFragmentCompat() {
    var bookId: Int = 0

    override fun onCreatePreferences(state: Bundle?, rootKey: String?) {
        requireActivity().setTitle(R.string.book)

        val args = getArguments()
        if (args != null) {
            // Without arguments bookId stays 0, and that is the id findEdition receives.
            bookId = args.getInt("book_id")
            args.getBoolean("book")
            args.getString("image_path")
        }

        val edition = EditionRegistry.findEdition(bookId)
        val readingProgress = ReadingProgress.findProgress(edition.id)

        // The resource must be inflated before any findPreference call, which would otherwise
        // return null for every key.
        this.addPreferencesFromResource(R.xml.preferences_book)

        val clearCachePref = this.findPreference<Preference>("clearCachePref")
        if (clearCachePref != null) {
            clearCachePref.onPreferenceClickListener = PreferenceClickListener(this, 0)
        }
        val loginPref = this.findPreference<Preference>("loginPref")
        val licencePref = this.findPreference<Preference>("licencePref")

        val licenceLoader = LicenceLoader(this, null, 4)
        val licence = runBlocking(EmptyCoroutineContext, licenceLoader as suspend CoroutineScope.() -> Licence?)
        // A missing licence or an empty token leaves the login and licence entries with their XML
        // summaries and no click listeners.
        if (licence != null && licence.token.length > 0) {
            if (loginPref != null) {
                loginPref.summary = licence.login
            }
            if (licencePref != null) {
                licencePref.summary = licence.licenceDescr
            }

            if (loginPref != null) {
                loginPref.onPreferenceClickListener = LicenceClickListener(this, licence, 0)
            }

            if (licencePref != null) {
                licencePref.onPreferenceClickListener = LicenceClickListener(this, licence, 1)
            }
        }

        val contentUpdatedPref = this.findPreference<Preference>("contentUpdated")
        if (contentUpdatedPref != null) {
            contentUpdatedPref.summary = readingProgress.contentUpdated
        }

        val customPref2 = this.findPreference<Preference>("customPref2")
        if (customPref2 != null) {
            customPref2.onPreferenceClickListener = PreferenceClickListener(this, 1)
        }
    }
}
