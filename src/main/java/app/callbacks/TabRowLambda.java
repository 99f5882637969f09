/*
 * Captures the arguments of one TabRowState.render call and replays it when invoked with a
 * composer. The call is made on the stored TabRowState, so the lambda always renders through the
 * state object it was built with. The changed-flags word is computed from the constant 1 rather
 * than taken from the int passed to invoke.
 */
package app.callbacks;

import core.Unit2;
import functions.ComposableFunction2;
import kotlin.jvm.functions.Function1;
import modifiers.Modifier;
import runtime.Composer;
import runtime.ComposerKt;

public final class TabRowLambda implements ComposableFunction2 {
    public final TabRowState state;
    public final String title;
    public final Function1 onSelect;
    public final Function1 onRetry;
    public final boolean scrollable;
    public final Function1 divider;
    public final Modifier modifier;
    public final boolean selected;
    public final ComposableFunction2 tab;
    public final ComposableFunction2 icon;
    public final ComposableFunction2 content;
    public final ItemColors shape;

    /**
     * Arguments fill the fields in order and their names do not describe them, e.g. locale becomes
     * title, duration becomes scrollable and build becomes shape.
     */
    public TabRowLambda(
        final TabRowState expanded,
        final String locale,
        final Function1 onValueChange,
        final Function1 onDismiss,
        final boolean duration,
        final Function1 onResume,
        final Modifier modifier,
        final boolean value,
        final ComposableFunction2 value2,
        final ComposableFunction2 value3,
        final ComposableFunction2 subject,
        final ItemColors build,
        final int interactionSource
    ) {
        this.state = expanded;
        this.title = locale;
        this.onSelect = onValueChange;
        this.onRetry = onDismiss;
        this.scrollable = duration;
        this.divider = onResume;
        this.modifier = modifier;
        this.selected = value;
        this.tab = value2;
        this.icon = value3;
        this.content = subject;
        this.shape = build;
    }

    @Override
    public final Object invoke(final Object composer, final Object interactionSource) {
        final Composer pushTerm = (Composer) composer;
        final int emotionalState = (int) interactionSource;
        // Only bit 0 goes into updateChangedFlags, so the flags handed to render are always
        // computed from the constant 1.
        final int changedFlags = ComposerKt.updateChangedFlags(1);
        final Modifier modifier = this.modifier;
        final int columnCount = changedFlags;
        final TabRowState packsStr = this.state;
        final Function1 toLanguage = this.divider;
        final boolean demoMode = this.scrollable;
        final ComposableFunction2 context = this.tab;
        final ComposableFunction2 contextAlign = this.icon;
        final ComposableFunction2 subject = this.content;
        final Function1 fromLanguage = this.onSelect;
        final boolean isCallerCheck = this.selected;
        final String str = this.title;
        final Function1 suspend = this.onRetry;
        final ItemColors treatment = this.shape;
        // Call order differs from field order: title, onSelect, onRetry, scrollable, divider,
        // modifier, selected, the tab, icon and content slots, the colours, then the composer and
        // flags.
        packsStr.render(str, fromLanguage, suspend, demoMode, toLanguage, modifier, isCallerCheck, context, contextAlign, subject, treatment, pushTerm, columnCount);
        return Unit2.INSTANCE;
    }
}
