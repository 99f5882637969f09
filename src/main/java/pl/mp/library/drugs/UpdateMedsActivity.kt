/*
 * Hosts UpdateMedsFragment in a single-frame layout under a toolbar. The up button closes the
 * activity. It supplies DrugsActivity with a banner configuration and an empty context list.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.kotlin.BannerDisplay

class UpdateMedsActivity : DrugsActivity() {
  override var conf:
      BannerDisplay.BannerDisplayConf =
      BannerDisplay.BannerDisplayConf(2)

  override fun findContext(): List<Int> {
    return emptyList()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge is enabled before super.onCreate. Insets are applied only after the layout is
    // set, once the views exist.
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_frame)
    this.applyEdgeToEdgeInsets()
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    setTitle(getString(R.string.update_title))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // This replace runs on every onCreate, including after recreation, so a new fragment takes the
    // place of any restored one.
    supportFragmentManager.commit {
      replace(R.id.frame_fragment, UpdateMedsFragment())
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up closes the activity instead of navigating to a parent. The superclass result is still
    // returned.
    finish()
    return super.onSupportNavigateUp()
  }
}
