/*
 * Hosts a single fragment chosen at runtime from the intent. An optional title resource id and the
 * fragment's class name arrive as extras keyed by the companion constants, and the fragment
 * factory instantiates that class into the frame layout.
 */
package pl.mp.library.appbase.custom

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import pl.mp.library.appbase.R

class FragmentByNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing or zero title extra reads as 0, so takeIf skips setTitle and the default title
        // stays.
        intent.getIntExtra(PARAM_TITLE, 0).takeIf { it > 0 }?.let { setTitle(it) }

        val fragmentClass = intent.getStringExtra(PARAM_CLASS_NAME).orEmpty()
        // Without a class name there is nothing to show, so the activity closes, and return keeps
        // instantiate from being called with an empty name.
        if (fragmentClass.isEmpty())
        {
            finish()
            return
        }

        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader, fragmentClass
        )

        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_fragment, fragment)
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like the back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val PARAM_TITLE = "title"
        const val PARAM_CLASS_NAME = "class_name"
    }
}
