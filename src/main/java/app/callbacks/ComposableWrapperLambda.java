/*
 * Holds every argument of one ComposableWrapper.render call so that call can be replayed later
 * with a composer supplied by the caller. invoke takes the composer, recomputes the two stored
 * flag words through ComposerKt.updateChangedFlags and forwards the fourteen stored values in
 * their declared order. Nothing is changed between calls, so repeated invocations render with
 * identical arguments.
 */
package app.callbacks;

import composable.ComposableLambda;
import core.Unit2;
import functions.ComposableFunction2;
import layout.FieldColors;
import modifiers.Modifier;
import runtime.Composer;
import runtime.ComposerKt;
import typography.TextDefaults;

public final class ComposableWrapperLambda implements ComposableFunction2 {
    public final Modifier modifier;
    public final ComposableLambda leading;
    public final TextDefaults textDefaults;
    public final float leadingWidth;
    public final ComposableLambda trailing;
    public final TextDefaults labelDefaults;
    public final TextDefaults hintDefaults;
    public final TextDefaults suffixDefaults;
    public final ComposableLambda prefix;
    public final ComposableLambda suffix;
    public final float minHeight;
    public final float maxHeight;
    public final FieldColors colors;
    public final TextFieldState state;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter names do not match the fields they fill; assignment is strictly positional, so
     * this order must stay in step with the order render expects, e.g. errorText fills
     * leadingWidth and inputHolder fills trailing.
     */
    public ComposableWrapperLambda(
        final Modifier modifier,
        final ComposableLambda leadingIcon,
        final TextDefaults textStyle,
        final float errorText,
        final ComposableLambda inputHolder,
        final TextDefaults tooltip,
        final TextDefaults enabled,
        final TextDefaults trailingIcon,
        final ComposableLambda prepareLeading,
        final ComposableLambda content,
        final float label,
        final float maxHeight,
        final FieldColors isSelected,
        final TextFieldState timeUtilsProvider,
        final int field$iv,
        final int inputConnection
    ) {
        this.modifier = modifier;
        this.leading = leadingIcon;
        this.textDefaults = textStyle;
        this.leadingWidth = errorText;
        this.trailing = inputHolder;
        this.labelDefaults = tooltip;
        this.hintDefaults = enabled;
        this.suffixDefaults = trailingIcon;
        this.prefix = prepareLeading;
        this.suffix = content;
        this.minHeight = label;
        this.maxHeight = maxHeight;
        this.colors = isSelected;
        this.state = timeUtilsProvider;
        this.changedFlags = field$iv;
        this.defaultFlags = inputConnection;
    }

    @Override
    public final Object invoke(final Object flowFloat, final Object viewModel) {
        final Composer accessAssist = (Composer) flowFloat;
        final int identity = (int) viewModel;
        // Bit 0 is set on the first flag word before it goes through updateChangedFlags, so a
        // stored 6 enters as 7 and a stored 0 as 1; the second word is updated as stored, without
        // that bit.
        final int calculateHousekeepingTime = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        final int fieldsCount = ComposerKt.updateChangedFlags(this.defaultFlags);
        // Arguments go out in field order, followed by the composer and the two refreshed flag
        // words.
        ComposableWrapper.render(this.modifier, this.leading, this.textDefaults, this.leadingWidth, this.trailing, this.labelDefaults, this.hintDefaults, this.suffixDefaults, this.prefix, this.suffix, this.minHeight, this.maxHeight, this.colors, this.state, accessAssist, calculateHousekeepingTime, fieldsCount);
        return Unit2.INSTANCE;
    }
}
