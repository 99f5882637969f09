/*
 * Stores the arguments of one TextFieldKt.textSpan call, from text and styling values to three
 * flag words, and replays that call with the composer passed to invoke. The first two flag words
 * are refreshed through updateChangedFlags, with bit 0 set on the first, and mask is passed on as
 * stored.
 */
package app.callbacks;

import brush.ShaderSpec;
import core.Unit2;
import font.FontStyle;
import font.FontWeight;
import functions.ComposableFunction2;
import modifiers.Modifier;
import runtime.Composer;
import runtime.ComposerKt;
import typography.TextDefaults;

public final class TextSpanLambda implements ComposableFunction2 {
    public final String text;
    public final Modifier style;
    public final long color;
    public final long background;
    public final FontWeight weight;
    public final FontStyle fontStyle;
    public final long letterSpacing;
    public final ShaderSpec brush;
    public final long shadowColor;
    public final int textAlign;
    public final boolean underline;
    public final int lineBreak;
    public final int hyphens;
    public final TextDefaults textDefaults;
    public final int changedFlags;
    public final int defaultFlags;
    public final int mask;

    /**
     * Assignment is positional and most names are shifted: background fills color, translations
     * fills background, hyphens fills letterSpacing, shadowColor fills brush, weight fills
     * shadowColor, shadowOffset fills textAlign, lineBreak fills underline, textAlign fills
     * lineBreak, isChecked fills hyphens, mask fills textDefaults, and the last three ints fill
     * changedFlags, defaultFlags and mask.
     */
    public TextSpanLambda(
        final String originalMessage,
        final Modifier event,
        final long background,
        final long translations,
        final FontWeight language,
        final FontStyle level1,
        final long hyphens,
        final ShaderSpec shadowColor,
        final long weight,
        final int shadowOffset,
        final boolean lineBreak,
        final int textAlign,
        final int isChecked,
        final TextDefaults mask,
        final int underline,
        final int shader,
        final int flags
    ) {
        this.text = originalMessage;
        this.style = event;
        this.color = background;
        this.background = translations;
        this.weight = language;
        this.fontStyle = level1;
        this.letterSpacing = hyphens;
        this.brush = shadowColor;
        this.shadowColor = weight;
        this.textAlign = shadowOffset;
        this.underline = lineBreak;
        this.lineBreak = textAlign;
        this.hyphens = isChecked;
        this.textDefaults = mask;
        this.changedFlags = underline;
        this.defaultFlags = shader;
        this.mask = flags;
    }

    @Override
    public final Object invoke(final Object components, final Object shadowRadius) {
        final Composer timely = (Composer) components;
        final int bind = (int) shadowRadius;
        // E.g. a stored changedFlags of 6 enters updateChangedFlags as 7.
        final int renderStrategy = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        final int agent = ComposerKt.updateChangedFlags(this.defaultFlags);
        // Arguments go out in field order, then the composer, the two refreshed flag words and the
        // raw mask.
        TextFieldKt.textSpan(this.text, this.style, this.color, this.background, this.weight, this.fontStyle, this.letterSpacing, this.brush, this.shadowColor, this.textAlign, this.underline, this.lineBreak, this.hyphens, this.textDefaults, timely, renderStrategy, agent, this.mask);
        return Unit2.INSTANCE;
    }
}
