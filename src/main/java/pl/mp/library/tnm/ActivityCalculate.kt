/*
 * Runs a paged calculator for one classification. onCreate loads its Calculator from TnmDb and
 * seeds selectedItems with every label. It then attaches a ClassificationPagerAdapter and a dots
 * indicator to the ViewPager. Each page change calls updatePageButtons, which relabels the two
 * buttons from the calculator's labels and stepCount. The adapter and both PageNavigationListener
 * objects receive this activity and can reach its public pager, selectedItems and calculator
 * fields.
 */
package pl.mp.library.tnm

import app.tnm.ui.ClassificationPagerAdapter
import app.tnm.ui.PageNavigationListener
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import pl.mp.empendium.R
import pl.mp.library.appbase.StringTools
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.tnm.database.TnmDb
import scoring.Calculator

class ActivityCalculate : BaseActivity(), BannerDisplay {
    private var classificationId: Int = 0
    private var dotsIndicator: DotsIndicator? = null
    @JvmField
    var pager: ViewPager? = null
    private lateinit var leftButton: Button
    private lateinit var rightButton: Button
    private val bannerConf = BannerDisplay.BannerDisplayConf(6)
    private var pagerAdapter: ClassificationPagerAdapter? = null
    /**
     * The key order follows calculator.labels, and every label starts with a null value.
     */
    @JvmField
    val selectedItems = LinkedHashMap<String, String?>()
    @JvmField
    var calculator: Calculator? = null

    override val conf: BannerDisplay.BannerDisplayConf get() = bannerConf

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun stopShowingBanners() = super.stopShowingBanners()

    /**
     * Gives 0 when the intent has no "classification_id" extra.
     */
    override fun findContext(): List<Int> = listOf(classificationId)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView so the window is edge-to-edge before the
        // layout is inflated.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate)
        applyEdgeToEdgeInsets()

        classificationId = intent.getIntExtra("classification_id", 0)
        dotsIndicator = findViewById(R.id.tpi_header)
        pager = findViewById(R.id.pager)
        leftButton = findViewById(R.id.leftButton)
        rightButton = findViewById(R.id.rightButton)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val titleExtra = intent.getStringExtra(Intent.EXTRA_TITLE)
        // Uses the caller's title with HTML tags removed, or the activity's own title if none was
        // passed.
        supportActionBar!!.title = if (titleExtra != null) StringTools.stripHtmlTags(titleExtra) else title

        val iconRight = getDrawable(R.drawable.ic_arrow_forward_white_24dp)
        iconRight!!.setTint(getColor(R.color.app_tnm))
        rightButton!!.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRight, null)
        val iconLeft = getDrawable(R.drawable.ic_arrow_back_white_24dp)
        iconLeft!!.setTint(getColor(R.color.app_tnm))
        leftButton!!.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, null, null)

        // This id, read with a default of 1, drives the analytics event and the calculator lookup.
        // classificationId, read with a default of 0, feeds only findContext.
        val id = intent.getIntExtra("classification_id",1)

        Analytics.log(this, "view_item", Bundle().apply {
            putString("app_module", "tnm")
            putString("item_category", "classification")
            putString("item_id", id.toString())
        })

        // A synchronous query on the main thread; TnmDb's builder allows main-thread queries.
        // calculator is null-asserted below.
        calculator = TnmDb.getInstance(this).tnmDao().getCalculator(id)

        calculator!!.labels.forEach {
            selectedItems[it] = null
        }

        pagerAdapter = ClassificationPagerAdapter(this, supportFragmentManager)
        pager!!.adapter = pagerAdapter
        dotsIndicator!!.setViewPager(pager!!)
        pager!!.currentItem = 0
        // The page-change listener is registered only afterwards, so the first page's buttons are
        // set here directly.
        updatePageButtons(0)

        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updatePageButtons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        leftButton!!.setOnClickListener(PageNavigationListener(this, 0))
        rightButton!!.setOnClickListener(PageNavigationListener(this, 1))
    }

    /**
     * The left button names the step two pages back and the right one the current label. For
     * example, with labels [T, N, M] and stepCount 3: at page 0 the left button is hidden and the
     * right shows "CECHA T". At page 2 they show "CECHA T" and "CECHA M". At page 3 they show
     * "CECHA N" and "WYNIK". At page 4 the left shows "CECHA M" and the right shows the back
     * string with no icon. labels must hold at least stepCount entries.
     */
    private fun updatePageButtons(position: Int) {
        if (position == 0) {
            leftButton!!.visibility = View.GONE
        } else if (position == 1) {
            leftButton!!.visibility = View.VISIBLE
            leftButton!!.setText("START")
        } else {
            leftButton!!.visibility = View.VISIBLE
            // A one-character label gets the "CECHA " prefix; longer labels are shown as they are.
            leftButton!!.setText(if (calculator!!.labels[position - 2].length == 1) "CECHA " + calculator!!.labels[position - 2] else calculator!!.labels[position - 2])
        }
        // The stepCount+1 case is checked before the stepCount case, so the last page always gets
        // the back text.
        if (position == calculator!!.stepCount + 1) {
            rightButton!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            rightButton!!.setText(resources.getString(R.string.back))
        } else if (position == calculator!!.stepCount) {
            val icon = getDrawable(R.drawable.ic_arrow_forward_white_24dp)
            icon!!.setTint(getColor(R.color.app_tnm))
            rightButton!!.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            rightButton!!.setText("WYNIK")
        } else {
            rightButton!!.visibility = View.VISIBLE
            rightButton!!.setText(if (calculator!!.labels[position].length == 1) "CECHA " + calculator!!.labels[position] else calculator!!.labels[position])
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back action.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
