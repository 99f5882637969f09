/*
 * Captures the arguments of one ComposableWrapper.renderWith call, including a three-argument
 * content lambda, and replays it with the composer passed to invoke, refreshing both stored flag
 * words through updateChangedFlags first.
 */
package app.callbacks;

import core.Unit2;
import functions.ComposableFunction2;
import functions.ComposableFunction3;
import layout.FieldColors;
import modifiers.Modifier;
import runtime.Composer;
import runtime.ComposerKt;
import typography.TextDefaults;

public final class TopBarContentLambda implements ComposableFunction2 {
    public final Modifier modifier;
    public final ComposableFunction2 navigationIcon;
    public final TextDefaults titleStyle;
    public final TextDefaults subtitleStyle;
    public final ComposableFunction2 actions;
    public final ComposableFunction3 content;
    public final float elevation;
    public final FieldColors colors;
    public final TextFieldState state;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter names are shifted against the fields: modifier2 becomes navigationIcon, modifier3
     * titleStyle, titleStyle subtitleStyle, subtitleStyle actions, actions content, subtitle
     * elevation, content colors, elevation1 state, colors changedFlags and energy defaultFlags.
     */
    public TopBarContentLambda(
        final Modifier modifier,
        final ComposableFunction2 modifier2,
        final TextDefaults modifier3,
        final TextDefaults titleStyle,
        final ComposableFunction2 subtitleStyle,
        final ComposableFunction3 actions,
        final float subtitle,
        final FieldColors content,
        final TextFieldState elevation1,
        final int colors,
        final int energy
    ) {
        this.modifier = modifier;
        this.navigationIcon = modifier2;
        this.titleStyle = modifier3;
        this.subtitleStyle = titleStyle;
        this.actions = subtitleStyle;
        this.content = actions;
        this.elevation = subtitle;
        this.colors = content;
        this.state = elevation1;
        this.changedFlags = colors;
        this.defaultFlags = energy;
    }

    @Override
    public final Object invoke(final Object theme, final Object seed) {
        final Composer assistant = (Composer) theme;
        final int emotionalState = (int) seed;
        // Bit 0 is set on the first word before updating, e.g. 0 becomes 1; the second word is
        // updated as stored.
        final int updateChangedFlags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        final int field$iv = ComposerKt.updateChangedFlags(this.defaultFlags);
        ComposableWrapper.renderWith(this.modifier, this.navigationIcon, this.titleStyle, this.subtitleStyle, this.actions, this.content, this.elevation, this.colors, this.state, assistant, updateChangedFlags, field$iv);
        return Unit2.INSTANCE;
    }
}
