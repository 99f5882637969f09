/*
 * Shows the app version, the date of the last drugs database update and a decree text from the
 * drugs DAO on a version screen. The version and date are set synchronously, while the decree text
 * is loaded afterwards off the main thread.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.custom.VersionActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.drugs.data.MedsPref
import pl.mp.library.drugs.databinding.ActivityDrugsVersionBinding
import pl.mp.library.drugs.room.MedsDao

class DrugsVersionActivity : VersionActivity() {

    private val dao by inject<MedsDao>()
    private lateinit var binding: ActivityDrugsVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and insets are applied only after the
        // content view is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityDrugsVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.version)

        binding.tvAppVersion.setText(appVersion())
        // Keeps everything before the first colon and turns T into a space, so "xTy:z" becomes "x
        // y"; with no colon the whole value is kept, and an empty value shows nothing.
        binding.tvDbDate.setText(MedsPref.lastMedsContextDate.substringBefore(":").replace("T", " "))

        lifecycleScope.launch {
            // The query runs on the IO dispatcher, the text is set back on the main thread, and
            // the coroutine is cancelled with the activity's lifecycle.
            val decreeText = withContext(Dispatchers.IO) { dao.getDecreeText() }
            binding.tvRefundDate.setText(decreeText)
        }
    }
}
