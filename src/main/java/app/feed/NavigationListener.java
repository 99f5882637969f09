/*
 * Navigation callback that reacts to destination changes for one of three hosts, chosen by kind.
 * Kinds 0 and 1 cast the held activity to CalculatorsActivity or InterviewsActivity and start
 * banner display, passing the activity as both arguments. Any other kind forwards the controller,
 * destination and bundle to SearchActivity.onDestinationChanged. The host's actual type must match
 * kind, or the cast throws ClassCastException.
 */
package app.feed;

import android.os.Bundle;

import navigation.Destination;
import navigation.NavController;

import pl.mp.empendium.feed.CalculatorsActivity;
import pl.mp.empendium.feed.InterviewsActivity;
import pl.mp.library.appbase.kotlin.BannerUtils;
import pl.mp.library.drugs.SearchActivity;

public final class NavigationListener implements navigation.NavigationCallback {
    public final int kind;
    public final compat.ContextHolder activity;
    public NavigationListener(compat.ContextHolder activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onNavigated(NavController navController, Destination destination, Bundle bundle) {
        switch(kind) {
            case 0: {
                CalculatorsActivity calculatorsActivity = (CalculatorsActivity) activity;
                int i = CalculatorsActivity.DEFAULT_VALUE;
                BannerUtils.startShowingBanners(calculatorsActivity, calculatorsActivity);
                break;
            }
            case 1: {
                InterviewsActivity interviewsActivity = (InterviewsActivity) activity;
                int i = InterviewsActivity.DEFAULT_INDEX;
                BannerUtils.startShowingBanners(interviewsActivity, interviewsActivity);
                break;
            }
            default:
                SearchActivity.onDestinationChanged((SearchActivity) activity, navController, destination, bundle);
        }
    }
}
