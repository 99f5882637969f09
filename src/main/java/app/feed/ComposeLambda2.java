/*
 * Packs up to four objects and an int so that a composable can be invoked later as a two-argument
 * function of a Composer and changed flags. The constructors put the objects in fixed slots and
 * set kind, and invoke casts the slots back to the types its branch expects before calling the
 * matching composable or dialog. Each constructor fills the slots in its own order, so the slot a
 * branch reads must match the constructor used to build that kind.
 */
package app.feed;

import cards.CardDefaults;

import dialogs.ConfirmDialogs;

import composer.Composer;
import composer.IntUtils;

import functions.Function2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambda;

import lang.Unit2;

import app.callbacks.ButtonState;
import material.CardComposables;

import pl.mp.empendium.feed.PodcastsActivity;
import pl.mp.library.appbase.compose.SingleChoiceDialogKt;

import style.ComposableSurface;
import style.FeedParams;

import ui.Modifier;

/**
 * Two-argument composable callback; {@code kind} selects which composable is called with the stored arguments.
 */
public final class ComposeLambda2 implements Function2 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg3;
    public final Object arg2;
    public final int flags;

    /**
     * Always builds kind 2, the clickable card; params goes to arg1 and modifier to arg2, matching
     * what branch 2 reads.
     */
    public ComposeLambda2(Function0 function0, Modifier modifier, FeedParams params, ComposableLambda content, int $changed) {
        this.kind = 2;
        this.arg0 = function0;
        this.arg2 = modifier;
        this.arg1 = params;
        this.arg3 = content;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit2 unit = Unit2.INSTANCE;
        switch (this.kind) {
            case 0:
                PodcastsActivity activity = (PodcastsActivity) this.arg0;
                List items = (List) this.arg1;
                Function1 onItemClick = (Function1) this.arg3;
                Modifier modifier = (Modifier) this.arg2;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int stability = PodcastsActivity.stability;
                // Flags for renderItems come from the constant 3073, not from the caller's value,
                // while the stored flags travel as a separate argument.
                int $changed = IntUtils.updateChangedFlags(3073);
                activity.renderItems(items, this.flags, onItemClick, modifier, composer, $changed);
                return unit;
            case 1:
                Boolean bool = (Boolean) this.arg0;
                androidx.lifecycle.z_2 lifecycleArg = (androidx.lifecycle.z_2) this.arg2;
                Function1 onConfirm = (Function1) this.arg3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into the stored flags before they go through updateChangedFlags;
                // e.g. stored 6 becomes 7.
                int $changed2 = IntUtils.updateChangedFlags(flags | 1);
                ConfirmDialogs.confirmDialog(bool, this.arg1, lifecycleArg, onConfirm, composer2, $changed2);
                return unit;
            case 2:
                Function0 function0 = (Function0) this.arg0;
                Modifier modifier2 = (Modifier) this.arg2;
                FeedParams params = (FeedParams) this.arg1;
                ComposableLambda content = (ComposableLambda) this.arg3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CardComposables.clickableCard(function0, modifier2, params, content, composer3, IntUtils.updateChangedFlags(flags | 1));
                return unit;
            case 3:
                ComposableSurface onClick = (ComposableSurface) this.arg0;
                ComposableLambda modifier3 = (ComposableLambda) this.arg1;
                ButtonState buttonState = (ButtonState) this.arg3;
                ComposableLambda contentColors = (ComposableLambda) this.arg2;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CardDefaults.render(onClick, modifier3, buttonState, contentColors, composer4, IntUtils.updateChangedFlags(flags | 1));
                return unit;
            case 4:
                String title = (String) this.arg0;
                Map options = (Map) this.arg1;
                Function0 onCancel = (Function0) this.arg2;
                Function1 onOptionSelected = (Function1) this.arg3;
                Composer composer5 = (Composer) obj;
                // Unlike the other branches, the caller's changed value is passed through
                // unmodified and the stored flags go in as a plain argument. The dialog's own
                // return value is returned instead of Unit2.INSTANCE.
                int $changed5 = ((Integer) obj2).intValue();
                return SingleChoiceDialogKt.singleChoiceDialogContent(title, options, onCancel, onOptionSelected, this.flags, composer5, $changed5);
            default:
                ComposableLambda template = (ComposableLambda) this.arg0;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the low bit is ORed in after updateChangedFlags rather than before, and the
                // template receives arg1, arg3, arg2 in that order.
                int $changed6 = IntUtils.updateChangedFlags(flags) | 1;
                template.invoke(this.arg1, this.arg3, this.arg2, composer6, $changed6);
                return unit;
        }
    }

    /**
     * The Function1 goes to arg3 and obj3 to arg2, so obj3 is what the branches read as arg2.
     */
    public ComposeLambda2(Object obj, Object obj2, Object obj3, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = function1;
        this.flags = i;
    }

    /**
     * Unlike the previous constructor, the third argument is stored in arg3 and the fourth in
     * arg2; e.g. branch 3 then reads its third argument as buttonState.
     */
    public ComposeLambda2(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg3 = obj3;
        this.arg2 = obj4;
        this.flags = i;
    }

    /**
     * Always builds kind 0 and ignores the trailing int. $all_changed becomes the flags that
     * branch 0 hands to renderItems as its second argument.
     */
    public ComposeLambda2(PodcastsActivity activity, List items, int $all_changed, Function1 onItemClick, Modifier modifier, int i) {
        this.kind = 0;
        this.arg0 = activity;
        this.arg1 = items;
        this.flags = $all_changed;
        this.arg3 = onItemClick;
        this.arg2 = modifier;
    }
}
