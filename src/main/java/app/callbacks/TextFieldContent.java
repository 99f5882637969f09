/*
 * Composable body that builds the modifier chain and colours for a text field and renders it
 * through TextFieldImpl.textField. When a leading icon is present it remembers a ValueCallback and
 * applies ModifierFactory.apply to an InputHandler around it with a spacing value from
 * Spacing.current; when enabled is true it adds FocusModifier.bringIntoView with a SemanticsLabel
 * holding the default error message string. Both paths then add a border, choose the enabled or
 * disabled colour from ItemColors, and pass an ItemContentLambda, built from the same label,
 * flags, shape, interaction source, icons and colours, as the decoration slot. Skipping follows
 * the usual low-two-bits check on the flags.
 */
package app.callbacks;

import app.ui.FieldInsets;
import app.ui.FieldShapes;
import app.ui.TextFieldImpl;
import composable.ComposableFactory;
import core.Unit2;
import functions.ComposableFunction2;
import graphics.ColorValue;
import graphics.TextStyleSpec;
import input.ShapeSpec;
import interaction.InteractionSourceSpec;
import kotlin.jvm.functions.Function1;
import labels.SemanticsLabel;
import layout.ModifierFactory;
import layout.Shapes;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import pl.mp.empendium.R;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import semantics.FocusModifier;
import semantics.InputHandler;
import theme.CardDefaults;
import theme.Spacing;
import typography.TextDefaults;

public final class TextFieldContent implements ComposableFunction2 {
    public final Modifier modifier;
    public final ComposableFunction2 leadingIcon;
    public final boolean enabled;
    public final ItemColors colors;
    public final String label;
    public final Function1 onValueChange;
    public final boolean singleLine;
    public final boolean readOnly;
    public final TextDefaults textDefaults;
    public final FieldShapes shapes;
    public final FieldInsets insets;
    public final boolean outlined;
    public final int minLines;
    public final int maxLines;
    public final ShapeSpec shape;
    public final InteractionSourceSpec interactionSource;
    public final ComposableFunction2 trailingIcon;
    public final TextStyleSpec textStyle;

    /**
     * Parameter names do not describe the fields: e.g. the first boolean is enabled, the second
     * and third are singleLine and readOnly, the fourth is outlined, and the two ints are minLines
     * and maxLines.
     */
    public TextFieldContent(
        final Modifier flexWrapChain,
        final ComposableFunction2 style,
        final boolean inputType,
        final ItemColors extractResult,
        final String endChar,
        final Function1 onKey,
        final boolean outlined,
        final boolean horizontal,
        final TextDefaults maxLines,
        final FieldShapes textChange,
        final FieldInsets direction,
        final boolean strict,
        final int this$setSpan,
        final int activeSegment,
        final ShapeSpec decimal,
        final InteractionSourceSpec scrollPosition,
        final ComposableFunction2 contentDescription,
        final TextStyleSpec equinoxLanguage
    ) {
        this.modifier = flexWrapChain;
        this.leadingIcon = style;
        this.enabled = inputType;
        this.colors = extractResult;
        this.label = endChar;
        this.onValueChange = onKey;
        this.singleLine = outlined;
        this.readOnly = horizontal;
        this.textDefaults = maxLines;
        this.shapes = textChange;
        this.insets = direction;
        this.outlined = strict;
        this.minLines = this$setSpan;
        this.maxLines = activeSegment;
        this.shape = decimal;
        this.interactionSource = scrollPosition;
        this.trailingIcon = contentDescription;
        this.textStyle = equinoxLanguage;
    }

    @Override
    public final Object invoke(final Object getScopeFlags, final Object configureButtons) {
        final Composer applyScheme = (Composer) getScopeFlags;
        final int compress = ((Number) configureButtons).intValue();
        // Skipping is allowed only when the low two bits of the flags equal 2, e.g. flags 2 but
        // not 3.
        final boolean shouldRender = (compress & 3) != 2;
        final int forceFlag = compress & 1;
        final ComposerImpl implformer = (ComposerImpl) applyScheme;
        if (implformer.shouldExecute(forceFlag, shouldRender)) {
            final Modifier focused;
            final Modifier requestFocusIfNeeded;
            // Each branch wraps its work in a replaceable group with its own key, so the value
            // remembered below belongs only to the leading-icon branch; the else branch opens and
            // closes an empty group.
            if (this.leadingIcon != null) {
                implformer.startReplaceableGroup(-903490605);
                Object service = implformer.rememberedValue();
                // The ValueCallback is created only when nothing is remembered yet and reused on
                // later recompositions, so the InputHandler keeps the same function instance.
                if (service == ComposerEmpty.EMPTY) {
                    service = new ValueCallback(2);
                    implformer.updateRememberedValue(service);
                }
                final Function1 handleRzpPayment = (Function1) service;
                requestFocusIfNeeded = ModifierFactory.apply(new InputHandler(handleRzpPayment, true), 0.0F, Spacing.current(implformer), 0.0F, 0.0F, 13);
                implformer.endReplaceableGroup(false);
            } else {
                implformer.startReplaceableGroup(-903106918);
                implformer.endReplaceableGroup(false);
                requestFocusIfNeeded = ModifierCompanion.EMPTY;
            }
            // The caller's modifier comes first, then the optional handler modifier.
            final Modifier interactionId = this.modifier.then(requestFocusIfNeeded);
            // The message is looked up on every run but used only when enabled is true.
            final String stringResource = CardDefaults.stringResource(implformer, R.string.default_error_message);
            final float small = Spacing.small;
            if (this.enabled) {
                focused = FocusModifier.bringIntoView(interactionId, false, new SemanticsLabel(stringResource, 9));
            } else {
                focused = interactionId;
            }
            // The border goes on the outermost modifier, after the optional focus handling, using
            // the stroke and shape from ItemContentComponent.
            final Modifier popBackStack = Shapes.withBorder(focused, ItemContentComponent.borderStroke, ItemContentComponent.borderShape);
            final ItemColors petState = this.colors;
            long androidxBrushShaderTileModeVal;
            // The enabled colour is used when enabled is true, otherwise the disabled colour; it
            // is wrapped in ColorValue for textField.
            if (this.enabled) {
                androidxBrushShaderTileModeVal = petState.enabledColor;
            } else {
                androidxBrushShaderTileModeVal = petState.disabledColor;
            }
            final ColorValue status = new ColorValue(androidxBrushShaderTileModeVal);
            final ComposableFunction2 function2 = this.trailingIcon;
            final TextDefaults textDefaults = this.textDefaults;
            final TextStyleSpec inputTypeDate = this.textStyle;
            final boolean computeHash = this.singleLine;
            final boolean decode = this.outlined;
            final ShapeSpec topStr = this.shape;
            final InteractionSourceSpec charStr = this.interactionSource;
            final boolean password = this.enabled;
            // Positional mapping into ItemContentLambda: singleLine fills its selected field,
            // outlined its enabled field, enabled its checked field, leadingIcon its onClick and
            // trailingIcon its icon; the label is also passed to textField as its first argument.
            TextFieldImpl.textField(this.label, this.onValueChange, popBackStack, computeHash, this.readOnly, textDefaults, this.shapes, this.insets, decode, this.minLines, this.maxLines, topStr, null, charStr, status, ComposableFactory.composableLambda(-1189274459, new ItemContentLambda(this.label, computeHash, decode, topStr, charStr, password, this.leadingIcon, function2, petState, inputTypeDate), implformer), implformer, 0, 196608, 4096);
        } else {
            implformer.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
