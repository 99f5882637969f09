/*
 * Builds the app's main menu screen: a toolbar, a navigation drawer whose header shows the login,
 * and MainFragment in the container. onCreate wires the drawer, debug and navigation listeners,
 * asks for a language when none is stored, then checks for updates. onResume refreshes the banner
 * and login label and starts LoginStatusUpdater in the background. onActivityResult sends a
 * returned type to the MenuListener built in onCreate, or passes update results to
 * handleUpdateResult.
 */
package pl.mp.empendium.ui

import account.AppId
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import fragments.MainFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.InternalLogger
import menu.DialogClickListener
import menu.LoginLongClickListener
import menu.LoginStatusUpdater
import menu.MenuListener
import menu.NavigationListener
import menu.OpenDrawerListener
import pl.mp.empendium.R
import pl.mp.library.appbase.LocaleManager
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.UpdatableApp
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannerDisplay

/**
 * Activity displaying the menu (with multiple content types)
 */
class MenuActivity : BaseActivity(), BannerDisplay, UpdatableApp {

    /**
     * Set in onCreate; onActivityResult relies on it to switch to the content type returned by
     * another screen.
     */
    private lateinit var menuListener: MenuListener
    /**
     * Login label in the drawer header, rewritten on every onResume.
     */
    private lateinit var tvLogin: TextView

    override val conf = BannerDisplay.BannerDisplayConf(1)

    /**
     * Flags the banner configuration as the module main screen as a side effect before returning
     * the context list.
     */
    override fun findContext(): List<Int?> {
        conf.moduleMainScreen = true
        return listOf(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InternalLogger.log("")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        menuListener = MenuListener(this)

        val drawer = findViewById<DrawerLayout>(R.id.drawer)
        findViewById<View>(R.id.menuButton).setOnClickListener(OpenDrawerListener(drawer))
        findViewById<View>(R.id.debugButton).setOnClickListener {
            startActivity(DebugTracesActivity.createIntent(this@MenuActivity))
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val size = resources.getDimensionPixelSize(R.dimen.toolbar_padding)
        toolbar.setPadding(0, size, 0, size)

        // Zero content insets let toolbar content reach both edges, leaving only the vertical
        // padding set above.
        toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(toolbar)

        supportActionBar?.o()

        findViewById<ImageView>(R.id.backgroundImageView).setImageResource(R.drawable.main_background)

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        // The debug group appears only while AppData.showDebug is true.
        navigationView.menu.setGroupVisible(R.id.debugGroup, AppData.showDebug)
        // A null tint list keeps menu icons in their own colors.
        navigationView.itemIconTintList = null
        navigationView.setNavigationItemSelectedListener(
                NavigationListener(this, drawer))

        tvLogin = navigationView.getHeaderView(0)
                .findViewById<TextView>(R.id.loginView)!!
        tvLogin.setOnLongClickListener(LoginLongClickListener(this))

        // replace removes any fragment already in the container, so a recreated activity still
        // holds a single MainFragment.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.container, MainFragment())
            commit()
        }

        // An empty stored language means none was chosen yet; the dialog cannot be cancelled, so
        // the user must pick an entry.
        if (LocaleManager.getLanguage(this).isEmpty()) {
            with(AlertDialog.Builder(this)) {
                setTitle(R.string.dialog_choose_language)
                setCancelable(false)

                val listener = DialogClickListener(0, this@MenuActivity)
                setItems(R.array.language_labels, listener)

                show()
            }
        }

        this.checkUpdate(this)
    }

    override fun onResume() {
        super.onResume()
        displayBanner(this)
        // Blocks until the account lookup ends; a missing user or login leaves the label empty.
        tvLogin.text = runBlocking {
            getAccount(this@MenuActivity).getUserData(AppId.LEKI_PL)?.login ?: ""
        }
        GlobalScope.launch(block = LoginStatusUpdater(this, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 22
                && resultCode == RESULT_OK) {
            // The type extra defaults to 0 when absent.
            val type = data!!.getIntExtra("type", 0)
            menuListener.selectType(type)
        } else if(requestCode == 321) {
            // Handled whatever the result code is.
            handleUpdateResult(this, resultCode)
        }
    }

}
