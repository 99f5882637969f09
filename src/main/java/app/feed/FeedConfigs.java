/*
 * Defines, in one static list, the podcast feed configurations that FeedViewModel selects from,
 * sorts and filters.
 */
package app.feed;

import kotlin.collections.CollectionsKt;
import pl.mp.library.feeds.data.FeedUiConfig;

import java.util.List;

import pl.mp.empendium.R;
import pl.mp.library.feeds.data.FeedConfig;
import pl.mp.library.feeds.data.FeedSource;

/**
 * Podcast feed configurations; the last entry combines the sources of the first three.
 */
public abstract class FeedConfigs {
    /**
     * Each of the first three entries names a path under mp3/pl. The fourth has no path and
     * instead lists FeedSource values 1, 2 and 3, matching the leading numbers of the first three.
     * These FeedConfig objects are shared, and FeedViewModel.selectFeed replaces an entry's ui
     * config in place.
     */
    public static final List feedConfigs = CollectionsKt.listOf(new FeedConfig[]{
            new FeedConfig(1, 1, "mp3/pl/podsumowanie_tygodnia", null, "Podsumowanie tygodnia", 2276, "Najważniejsze informacje mijającego tygodnia", null, null, 4279728248L, null, null, false, Integer.valueOf(R.drawable.mp_podsumowanie_tygodnia), true, new FeedUiConfig()),
            new FeedConfig(2, 2, "mp3/pl/kardioandradio", null, "Pytania i odpowiedzi", 2278, "Konkretne pytania i\u00a0precyzyjne odpowiedzi", null, null, 4283519395L, null, "specs", false, Integer.valueOf(R.drawable.mp_pytania_i_odpowiedzi), true, new FeedUiConfig()),
            new FeedConfig(3, 3, "mp3/pl/rozmowy", null, "Rozmowy", 2277, "Interesujące spotkania i ważne tematy", null, null, 4292707357L, null, "kinds", false, Integer.valueOf(R.drawable.mp_rozmowy), true, new FeedUiConfig()),
            new FeedConfig(4, 0, null, null, "Podcasty", 0, null, "modify_date", null, 0xFF5151A3L, CollectionsKt.listOf(new FeedSource[]{new FeedSource(1, null, null, 0), new FeedSource(2, null, null, 0), new FeedSource(3, null, null, 0)}), null, true, 0, true, new FeedUiConfig())});

}
