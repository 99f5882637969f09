/*
 * Article detail screen. It reads the feed item passed in the intent's extras, forwards that
 * item's article URL as the "url" extra before the base activity starts, and uses the item's id as
 * banner context.
 */
package pl.mp.empendium.feed;

import android.content.Intent;
import android.os.Bundle;

import app.feeds.BannersActivity;

import app.section.Section;

import pl.mp.library.appbase.banners.BannersViewModel;
import pl.mp.library.feeds.Feed;
import pl.mp.library.feeds.FeedDetailsActivityArgs;

public final class ArticleActivity extends BannersActivity {
    public final Section screen = Section.MAIN;

    @Override
    public final BannersViewModel.BannerDisplayConf getBannerConf() {
        // Banner settings for this screen: not the module main screen, with context [articleId].
        // The id stays 0 when the intent, its extras, the parsed args or the feed item is missing.
        BannersViewModel.BannerDisplayConf bannerDisplayConf = new BannersViewModel.BannerDisplayConf(5);
        int articleId = 0;
        bannerDisplayConf.setModuleMainScreen(false);
        Intent intent = getIntent();
        Bundle extras;
        FeedDetailsActivityArgs args;
        if (intent != null && (extras = intent.getExtras()) != null) {
            args = FeedDetailsActivityArgs.Companion.fromBundle(extras);
        } else {
            args = null;
        }
        if (args != null) {
            Feed article = args.getFeed();
            if (article != null) {
                articleId = article.getId();
            }
        }
        bannerDisplayConf.setScreenContext(kotlin.collections.CollectionsKt.listOf(articleId));
        return bannerDisplayConf;
    }

    @Override
    public final Section getBannerItems() {
        return this.screen;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Both extras are put on the intent before super.onCreate, so they are in place when the
        // base class starts. "url" is stored as null when no feed item is passed.
        getIntent().putExtra("local_token", true);
        Intent intent = getIntent();
        Intent argsIntent = getIntent();
        String articleUrl = null;
        Bundle extras;
        FeedDetailsActivityArgs args;
        if (argsIntent != null && (extras = argsIntent.getExtras()) != null) {
            args = FeedDetailsActivityArgs.Companion.fromBundle(extras);
        } else {
            args = null;
        }
        if (args != null) {
            Feed article = args.getFeed();
            if (article != null) {
                articleUrl = article.getArticle_url();
            }
        }
        intent.putExtra("url", articleUrl);
        super.onCreate(bundle);
    }
}
