/*
 * Builds the drugs settings screen from an XML preference resource and attaches click handlers to
 * preferences looked up by key. The account licence is read synchronously first, and only a
 * non-null licence gives the login and licence entries summaries and info dialogs. Clearing
 * history and clearing activation data each use a non-cancelable yes/no dialog whose yes branch
 * blocks on the DAO or account call, then confirms with a snackbar. The force-update entry deletes
 * the local database and its stored context date, then closes the activity.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.licence.LicenceType
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.drugs.data.MedsPref
import pl.mp.library.drugs.room.Db

@Suppress("DEPRECATION")
class DrugsSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Koin resolves this lazily, so the DAO is looked up only when history is first cleared.
     */
    val dao: AppDbDao by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        requireActivity().setTitle(R.string.drugs)
        addPreferencesFromResource(R.xml.preferencesmeds)

        val loginPref = findPreference<Preference>("loginPref")
        val licencePref = findPreference<Preference>("licencePref")

        // runBlocking makes the fetch finish before any preference below is configured; a null
        // result leaves both entries with their XML summaries and no click handlers.
        val licence = runBlocking {
            val account = getAccount(requireContext())
            account.getLicence(LicenceType.LEKI_PL)
        }

        if (licence != null) {
            // The double bang assumes both keys exist in preferencesmeds; a missing key throws
            // here.
            loginPref!!.summary = licence.login
            licencePref!!.summary = licence.licenceDescr
            // The dialog text uses the licence captured at creation, not a fresh read.
            loginPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.login)
                builder.setMessage(getString(R.string.logged_in_as) + " " + licence.login)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.create()
                builder.show()
                true
            }
            licencePref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.license)
                builder.setMessage(getString(R.string.license_active) + " " + licence.licenceDescr)
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
                true
            }
        }

        val clearHistoryPref = findPreference<Preference>("customPref")
        clearHistoryPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.clear_history_confirmation)
            // Not cancelable: the user has to pick yes or no
            builder.setCancelable(false)
            builder.setPositiveButton(android.R.string.yes) { _, _ ->
                runBlocking {
                    // Both calls run inside one blocking section, so the snackbar appears only
                    // after both have returned.
                    dao.clearHistory(1)
                    dao.clearHistory(2)
                }
                Snackbar.make(requireView(), R.string.history_cleaned, Snackbar.LENGTH_SHORT).show()
            }
            builder.setNegativeButton(android.R.string.no) { dialog, _ -> dialog.cancel() }
            builder.show()
            true
        }

        val clearActivationPref = findPreference<Preference>("customPref2")
        clearActivationPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.clear_activation_data)
            // Not cancelable: the user has to pick yes or no
            builder.setCancelable(false)
            builder.setPositiveButton(android.R.string.yes) { _, _ ->
                runBlocking {
                    val account = getAccount(requireContext())
                    // getAccount is called again here rather than reusing the account from the
                    // earlier lookup.
                    account.removeLicence(15)
                }
                // Only the summaries are overwritten with fixed text; the click handlers set
                // earlier still hold the old licence and keep showing its login and description
                // until the screen is rebuilt.
                findPreference<Preference>("loginPref")!!.summary = "brak"
                findPreference<Preference>("licencePref")!!.summary = "brak"
                Snackbar.make(requireView(), R.string.activation_data_cleaned, Snackbar.LENGTH_SHORT).show()
            }
            builder.setNegativeButton(android.R.string.no) { dialog, _ -> dialog.cancel() }
            builder.show()
            true
        }

        val resetDbPref = findPreference<Preference>("action_force_update")
        resetDbPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Drops the local drugs database so it is downloaded again
            Db.destroyInstance()
            Db.deleteDatabase(requireContext())
            // Clearing lastMedsContextDate also empties the date that the version screen displays.
            MedsPref.remove(MedsPref::lastMedsContextDate)
            requireActivity().finish()
            true
        }
    }

}
