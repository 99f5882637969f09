/*
 * Composable content for PodcastsActivity, in which kind picks one stage of a nested layout. Kind
 * 0 renders the screen and shows the PODCASTS section with a kind-3 body, kind 3 builds a Scaffold
 * around a kind-4 body, and kind 4 draws renderContent. Kind 2 draws an app-bar button whose click
 * action is remembered per activity. Kind 1 and any other kind re-enter renderContent or
 * renderScreen with updateChangedFlags(1). The skipping stages compose only when shouldExecute
 * agrees.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

import lang.Unit2;

import app.callbacks.Card;
import app.callbacks.Scaffold;

import pl.mp.empendium.feed.PodcastsActivity;

import runtime.Composer;
import runtime.ComposerImpl;

import app.section.Section;
import app.section.SectionScreen;

public final class PodcastsContent implements functions.Function2 {
    public final int kind;
    public final PodcastsActivity activity;
    /**
     * Stores i as the kind; the three-argument constructor ignores its middle argument and takes
     * kind from the last.
     */
    public PodcastsContent(PodcastsActivity podcastsActivity, int i) {
        this.kind = i;
        this.activity = podcastsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit2 unit2 = Unit2.INSTANCE;
        PodcastsActivity activity = this.activity;
        switch(this.kind) {
            case 0: {
                int changed = (Integer) obj2;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    activity.renderScreen(composer, 0);
                    SectionScreen.ShowSection(Section.PODCASTS, lambdas.ComposableLambdas.composable(-280188158, new PodcastsContent(activity, 3), composer), composer, 0xD80);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                // Kind 1 neither reads obj2 nor skips; it calls renderContent directly.
                activity.renderContent(composer, runtime.ComposerKt.updateChangedFlags(1));
                return unit2;
            }
            case 2: {
                int changed = (Integer) obj2;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // changed(activity) compares the activity with the value stored at the
                    // previous composition, so a new activity instance forces a fresh click
                    // action.
                    boolean activityChanged = composer.changed(activity);
                    Object onClick = composer.rememberedValue();
                    // remember the click action for this activity instance
                    if (activityChanged || onClick == runtime.ComposerEmpty.EMPTY) {
                        onClick = new PodcastsAction(activity, 0);
                        composer.updateRememberedValue(onClick);
                    }
                    // The shared PodcastsComposables.appBarLambda supplies the button's content,
                    // and a click runs initFeed through the kind-0 PodcastsAction.
                    Card.renderButton((Function0) onClick, null, false, null, null, PodcastsComposables.appBarLambda, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 3: {
                int changed = (Integer) obj2;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The content slot is built through ComposableLambdas.composable under its own
                    // key and wraps a kind-4 PodcastsContent, which draws renderContent.
                    Scaffold.render(null, null, 0L, 0L, 0f, 0f, lambdas.ComposableLambdas.composable(110999303, new PodcastsContent(activity, 4), composer), composer, 0xC00000, 0x7F);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            case 4: {
                int changed = (Integer) obj2;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    activity.renderContent(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            }
            default: {
                Composer composer = (Composer) obj;
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                activity.renderScreen(composer, runtime.ComposerKt.updateChangedFlags(1));
                return unit2;
            }
        }
    }

    public PodcastsContent(PodcastsActivity podcastsActivity, int i, int kind) {
        this.kind = kind;
        this.activity = podcastsActivity;
    }
}
