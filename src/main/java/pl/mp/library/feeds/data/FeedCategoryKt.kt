/*
 * Defines a fixed, file-level list of podcast feed categories, published to Java under the
 * FeedCategoryKt class name. Three entries carry their own feed URL, colour and description; the
 * fourth is the home category, which has no URL and lists sources instead.
 */
@file:JvmName("FeedCategoryKt")

package pl.mp.library.feeds.data

/**
 * The entries appear in id order, not order value: the home entry has order 0, so sorting by order
 * puts it first. Its null url makes getUrl return the module URL alone. Its source ids 1–3 equal
 * the ids of the other three entries, and it keeps the default colour.
 */
val PODCAST_SOURCES = listOf(
    FeedCategory(
        id = 1,
        order = 1,
        title = "Podsumowanie tygodnia",
        color = 0xff177878,
        description = "Najważniejsze informacje mijającego tygodnia",
        url = "https://www.publisher.example/feed/getMobileFeed/mp3/pl/podsumowanie_tygodnia"
    ),
    FeedCategory(
        id = 2,
        order = 2,
        title = "Pytania i odpowiedzi",
        color = 0xff5151a3,
        description = "Konkretne pytania i\u00a0precyzyjne odpowiedzi",
        url = "https://www.publisher.example/feed/getMobileFeed/mp3/pl/kardioandradio"
    ),
    FeedCategory(
        id = 3,
        order = 3,
        title = "Rozmowy",
        color = 0xffdd841d,
        description = "Interesujące spotkania i ważne tematy",
        url = "https://www.publisher.example/feed/getMobileFeed/mp3/pl/rozmowy"
    ),
    FeedCategory(
        id = 4,
        order = 0,
        title = "Podcasty",
        description = null,
        isHome = true,
        sources = listOf(
            FeedSource(
                id = 1
            ),
            FeedSource(
                id = 2
            ),
            FeedSource(
                id = 3
            )
        ),
        sortBy = "modify_date"
    )
)
