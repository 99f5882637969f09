/*
 * Stores every argument of one renderInputField call and replays it each time invoke runs, so only
 * the composer differs between calls. The fields are final, so every invocation renders with the
 * same values.
 */
package app.compose.screen;

import ui.Modifier;

import core.Unit2;

import kotlin.jvm.functions.Function1;

import graphics.Paint2;
import graphics.ShapeSpec;

import richtext.TextDefaults;

import textfield.ActionSpec;
import textfield.KeyboardSpec;

import editing.TransformationSpec;

public final class ScreenLambda implements functions.Function2 {

    public final String placeholderLabel;
    public final Function1 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextDefaults textStyle;
    public final TransformationSpec shape;
    public final KeyboardSpec colors;
    public final ActionSpec elevation;
    public final boolean selected;
    public final int maxLines;
    public final interaction.Interactions interactionSource;
    public final Function1 onValueChange;
    public final Paint2 visualTransformation;
    public final ShapeSpec keyboardOptions;
    public final String placeholder;
    public final int count;

    /**
     * The $changed argument is accepted but not kept; count is stored and becomes the second
     * changed word.
     */
    public ScreenLambda(String placeholderLabel, Function1 content, Modifier modifier, boolean enabled, TextDefaults textStyle, TransformationSpec shape, KeyboardSpec colors, ActionSpec elevation, boolean selected, int maxLines, interaction.Interactions interactionSource, Function1 onValueChange, Paint2 visualTransformation, ShapeSpec keyboardOptions, String placeholder, int $changed, int count) {
        this.placeholderLabel = placeholderLabel;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.selected = selected;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.placeholder = placeholder;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObj, Object flags) {
        runtime.Composer composer = (runtime.Composer) composerObj;
        ((Integer) flags).intValue();
        // The incoming flags are unboxed and discarded. The first changed word always comes from
        // the constant 805503361 and the second from count, each passed through
        // updateChangedFlags.
        int changed = runtime.ComposerKt.updateChangedFlags(805503361);
        int changed1 = runtime.ComposerKt.updateChangedFlags(this.count);
        FilterComposablesKt.renderInputField(this.placeholderLabel, this.content, this.modifier, this.enabled, this.textStyle, this.shape, this.colors, this.elevation, this.selected, this.maxLines, this.interactionSource, this.onValueChange, this.visualTransformation, this.keyboardOptions, this.placeholder, composer, changed, changed1);
        return Unit2.INSTANCE;
    }
}
