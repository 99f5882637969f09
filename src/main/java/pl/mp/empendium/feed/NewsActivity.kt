/*
 * Hosts the news screen. onCreate inflates the layout, runs the base setup, asks the feed view
 * model to refresh from the web and hooks a NavigationListener to the feed navigation. It serves
 * one shared banner configuration and builds a feed configuration scoped to news in the current
 * language.
 */
package pl.mp.empendium.feed

import android.os.Bundle
import navigation.NavigationListener
import pl.mp.empendium.R
import pl.mp.library.appbase.LocaleManager
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.feeds.FeedDisplay
import pl.mp.library.feeds.data.FeedConfig
import unnamed.PathUtils

class NewsActivity : BaseActivity(), BannerDisplay, FeedDisplay {

	@JvmField
	val bannerConf = BannerDisplay.BannerDisplayConf(5)

	override val conf: BannerDisplay.BannerDisplayConf?
		get() = bannerConf

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_news)

		setupGraph(this)
		setupDefaultActivity(this)

		getViewModel(this).refreshFromWeb()
		findFeedNavigation(this).setListener(NavigationListener(this))
	}

	/**
	 * Always returns [0], and each call also marks the banner configuration as a module main
	 * screen.
	 */
	override fun findContext(): List<Int> {
		return listOf(0).also {
			bannerConf.setModuleMainScreen(true)
		}
	}

	/**
	 * A new FeedConfig is built on every read, so the prefix follows the language current at that
	 * moment.
	 */
	override val config: FeedConfig
		get() = FeedConfig(
				apiPrefix = PathUtils.join("news/", LocaleManager.getLanguage(this)),
				emptyListResourceId = getString(R.string.news_empty)
		)

	companion object {
		const val zero: Int = 0
	}
}
