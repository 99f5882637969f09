/*
 * Defers a call on a stored target with a stored int. Kinds 0 and 1 box the int, pass it to a
 * one-argument function and return Unit2.INSTANCE. Any other kind returns the value at that index
 * in the source of the FeedRepository reached through the target.
 */
package app.feed;

import androidx.datastore.preferences.protobuf.j_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lang.Unit2;

import pl.mp.empendium.feed.PodcastsActivity;

import repository.FeedRepository;

/**
 * Zero-argument callback that passes a stored int argument to its target; {@code kind} selects the call.
 */
public final class BoundIntAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int arg;

    @Override
    public final Object invoke() {
        Unit2 unit = Unit2.INSTANCE;
        int i = this.arg;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Function1 function = (Function1) obj;
                int stability = PodcastsActivity.stability;
                function.invoke(Integer.valueOf(i));
                return unit;
            case 1:
                ((Function1) obj).invoke(Integer.valueOf(i));
                return unit;
            default:
                return ((FeedRepository) ((j_2) obj).e).source.valueAt(i);
        }
    }

    /**
     * Arguments arrive as target, int, kind, which is not the field order; e.g. new
     * BoundIntAction(f, 5, 1) later calls f with 5.
     */
    public BoundIntAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }
}
