/*
 * Supplies view-model plumbing from a Calculators2Activity; kind picks what invoke returns: 0
 * gives the default factory, 1 the ViewModelStore, and any other value the default creation
 * extras.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

import pl.mp.empendium.feed.Calculators2Activity;

public final class ActivityProvider implements Function0 {
    public final int kind;
    public final Calculators2Activity activity;
    public ActivityProvider(Calculators2Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: return activity.getDefaultViewModelProviderFactory();
            case 1: return activity.getViewModelStore();
            default: return activity.getDefaultViewModelCreationExtras();
        }
    }
}
