package feedui

/**
 * The Compose feed view model is app.feeds.FeedViewModel (built by app.feeds.FeedViewModelFactory);
 * callers importing feedui.FeedViewModel get the same class.
 */
typealias FeedViewModel = app.feeds.FeedViewModel
