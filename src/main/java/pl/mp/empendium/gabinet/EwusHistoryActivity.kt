/*
 * Shows a history screen with the toolbar as its action bar and an h_2 fragment inside. Its menu
 * offers two actions. One asks g_2 for a file path and, when a usable path comes back, shares that
 * file through an app chooser. The other opens a three-option sort dialog tied to the stored
 * fragment.
 */
package pl.mp.empendium.gabinet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.d_2
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import d.q_2
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import java.io.File
import ub.b_2
import wb.f_2
import wb.h_2
import xb.g_2

class EwusHistoryActivity : b_2() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var fragment: h_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        q_2.a(this)
        super.onCreate(savedInstanceState)
        setContentView(2131492897)
        applyEdgeToEdgeInsets()
        findViewById<Toolbar>(2131297090).also {
            setSupportActionBar(it)
        }
        // checkNotNull throws if there is no action bar. One exists here because
        // setSupportActionBar ran just above.
        checkNotNull(supportActionBar).n(true)

        fragment = h_2()
        androidx.fragment.app.a_2(supportFragmentManager).apply {
            f(2131296553, checkNotNull(fragment), null)
            j()
        }

        setTitle(2131951872)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(2131623941, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == 2131296801) {

            // g_2.b is called first, then g_2.a supplies the path used below.
            g_2.b(this)
            val location = g_2.a(this)

            // A null or empty path shows one snackbar and the literal "0" shows another. Any other
            // string is used as a file path.
            if (location?.isNotEmpty() == true) {

                if (location != "0") {

                    try {

                        val fileLocation = File(location)
                        // The file is turned into a content URI under the authority packageName +
                        // ".fileprovider". Any exception here or when starting the chooser goes to
                        // the catch below.
                        val path: Uri = FileProvider.c(this,
                            "${this.packageName}.fileprovider").b(fileLocation)
                        Intent(Intent.ACTION_SEND).apply {

                            // The subject and body are fixed Polish texts; the file itself is
                            // attached through EXTRA_STREAM.
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "[eWUŚ] Potwierdzenia")
                            val str = "Potwierdzenia eWUŚ w załączniku"
                            putExtra(Intent.EXTRA_TEXT, str)
                            putExtra(Intent.EXTRA_STREAM, path)

                        }.also {
                            val cart = "Wyślij email..."
                            startActivity(Intent.createChooser(it, cart))
                        }

                    } catch (e: Exception) {

                        // On any exception the user sees a message that sending the e-mail failed,
                        // with an OK label. Nothing is rethrown.
                        d_2.a_2(this).apply {

                            a.g = "Nie powiodło się wysłanie wiadomości e-mail"
                            a.n = false
                            a.l = "OK"
                            a.m = f_2()

                            a().show()

                        }

                    }
                } else {

                    Snackbar.g(findViewById(android.R.id.content), 2131951838).i()

                }

            } else {

                Snackbar.g(findViewById(android.R.id.content), 2131951837).i()

            }

        } else if (item.itemId == 2131296803) {

            val historyFragment = fragment
            if (historyFragment != null) {

                // The labels mean date, PESEL number and surname, so the valid positions are 0 to
                // 2.
                val dialogItems = arrayOf("Daty", "Numeru PESEL", "Nazwiska")

                // The builder uses the fragment's activity rather than this one, and the whole
                // dialog is skipped when no fragment is stored. F, converted to Int, is passed
                // along with the labels.
                d_2.a_2(historyFragment.activity).apply {

                    a.e = "Sortuj według.."
                    f(dialogItems, historyFragment.F.toInt(), wb.g_2(historyFragment))
                    h()

                }

            }

        }

        // Every branch falls through here, so the method returns whatever the superclass returns.
        return super.onOptionsItemSelected(item)

    }

}
