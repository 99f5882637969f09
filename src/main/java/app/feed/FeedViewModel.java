/*
 * Keeps the podcast screen's state in flows: a position, the selected feed id, a pending feed and
 * a feed list, with the mutable ones wrapped in StateFlow for reading. The selected id starts at
 * the first config in FeedComparator(3) order. selectFeed resolves that id against
 * FeedConfigs.feedConfigs, and visibleFeeds filters and sorts the same static list.
 */
package app.feed;

import androidx.lifecycle.f1_2;

import collections.CollectionUtils;
import collections.EmptyList;

import app.flow2.MutableStateFlow;
import app.flow2.StateFlow;
import app.flow2.StateFlowFactory;

import helpers.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pl.mp.library.feeds.R;
import pl.mp.library.feeds.data.FeedConfig;
import pl.mp.library.feeds.data.FeedSource;
import pl.mp.library.feeds.data.FeedUiConfig;

import sorting.FeedComparator;

public final class FeedViewModel extends f1_2 {
    public final StateFlow positionFlow;
    public final MutableStateFlow selectedIdState;
    public final MutableStateFlow pendingFeed;
    public final StateFlow pendingFeedFlow;
    public final MutableStateFlow feedsState;
    public final StateFlow feedsFlow;

    /**
     * Initializes a new instance of the {@code FeedViewModel} view model.
     */
    public FeedViewModel() {
        // No field keeps the mutable flow behind positionFlow, so nothing here writes the position
        // after creation.
        MutableStateFlow position = StateFlowFactory.create(Integer.valueOf(0));
        this.positionFlow = new StateFlow(position);
        List<FeedConfig> feeds = FeedConfigs.feedConfigs;
        FeedComparator comparator = new FeedComparator(3);
        // The static list is non-empty, so first finds a config. isDefaultSelected redoes this
        // sort with the same comparator, which its check relies on to agree with this starting id.
        FeedConfig firstFeed = (FeedConfig) CollectionUtils.first(CollectionUtils.sortedWith(feeds, comparator));
        this.selectedIdState = StateFlowFactory.create(Integer.valueOf(firstFeed.getId()));
        this.pendingFeed = StateFlowFactory.create(null);
        this.pendingFeedFlow = new StateFlow(pendingFeed);
        this.feedsState = StateFlowFactory.create(EmptyList.INSTANCE);
        this.feedsFlow = new StateFlow(feedsState);
    }

    /**
     * Returns the feed config with the selected id, with the podcast item layout applied.
     * @return Resolved feed.
     */
    public final FeedConfig selectFeed() {
        List<FeedConfig> feeds = FeedConfigs.feedConfigs;
        for (FeedConfig element : feeds) {
            if ((element.getId() == ((Number) selectedIdState.getValue()).intValue())) {
                // setUi mutates the shared config inside the static list, so the podcast layout
                // stays applied for every later reader; the element's own filter is carried over.
                element.setUi(new FeedUiConfig(R.layout.item_podcasts, false, false, false, false, false, true, false, false, true, false, element.getFilter(), false, false, 0, 30142, null));
                return element;
            }
        }
        // Reached only when no config has the selected id.
        Preconditions.failNoSuchElement("Collection contains no element matching the predicate.");
        return null;
    }

    /**
     * Checks whether the selected feed is the first one in sorted order.
     */
    public final boolean isDefaultSelected() {
        List<FeedConfig> feeds = FeedConfigs.feedConfigs;
        FeedComparator comparator = new FeedComparator(3);
        FeedConfig firstFeed = (FeedConfig) CollectionUtils.first(CollectionUtils.sortedWith(feeds, comparator));
        return ((Number) selectedIdState.getValue()).intValue() == firstFeed.getId();
    }

    /**
     * Returns the feeds to show, sorted; configs with an empty source list or without an order are left out.
     */
    public static List /* <FeedConfig> */ visibleFeeds() {
        Iterable<FeedConfig> feedConfigs = FeedConfigs.feedConfigs;
        ArrayList destination = new ArrayList();
        for (FeedConfig element : feedConfigs) {
            FeedConfig feed = (FeedConfig) element;
            List<FeedSource> sources = feed.getSources();
            // && binds tighter than ||, so a config is dropped when its sources list is non-null
            // and empty, or when its order is 0. A config with null sources passes the first test.
            if (sources != null && sources.isEmpty() || feed.getOrder() == 0) {
                continue;
            }
            destination.add(element);
        }
        // Display order uses FeedComparator(4), not the 3 used to pick the default selection.
        return CollectionUtils.sortedWith(destination, new FeedComparator(4));
    }
}
