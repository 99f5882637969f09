/*
 * Click callback bound to a PodcastsActivity: kind 1 finishes the activity, while kind 0 and every
 * other kind call initFeed. Every path returns Unit2.INSTANCE.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

import lang.Unit2;

import pl.mp.empendium.feed.PodcastsActivity;

public final class PodcastsAction implements Function0 {
    public final int kind;
    public final PodcastsActivity activity;
    public PodcastsAction(PodcastsActivity podcastsActivity, int kind) {
        this.kind = kind;
        this.activity = podcastsActivity;
    }

    @Override
    public final Object invoke() {
        Object value;

        switch(this.kind) {
            case 0: {
                value = Unit2.INSTANCE;
                PodcastsActivity podcasts = activity;
                int index = PodcastsActivity.DEFAULT_VALUE;
                // PodcastsContent remembers a kind-0 instance as the app-bar button's action, so
                // pressing that button re-runs initFeed.
                podcasts.initFeed();
                return value;
            }
            case 1: {
                PodcastsActivity podcasts = activity;
                int index = PodcastsActivity.DEFAULT_VALUE;
                // Kind 1 is the only path that closes the screen.
                podcasts.finish();
                return Unit2.INSTANCE;
            }
            default: {
                value = Unit2.INSTANCE;
                PodcastsActivity podcasts = activity;
                int index = PodcastsActivity.DEFAULT_VALUE;
                podcasts.initFeed();
                return value;
            }
        }
    }
}
