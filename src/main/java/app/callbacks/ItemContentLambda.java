/*
 * Composable slot body that receives inner content, a composer and flags, and renders one item
 * through ItemContentComponent.render with its stored title, selection and enabled flags, shape,
 * interaction source, callbacks and colours. Before deciding whether to run, it records whether
 * the content argument changed, then skips the group if the composer allows it. A nested
 * ItemContentBody lambda, built from the same selected, checked, interaction-source and colour
 * values plus the text style, is handed to render as a further slot.
 */
package app.callbacks;

import composable.ComposableFactory;
import core.Unit2;
import functions.ComposableFunction2;
import functions.ComposableFunction3;
import graphics.TextStyleSpec;
import input.ShapeSpec;
import interaction.InteractionSourceSpec;
import runtime.Composer;
import runtime.ComposerImpl;

public final class ItemContentLambda implements ComposableFunction3 {
    public final ItemColors brush;
    public final InteractionSourceSpec interactionSource;
    public final boolean selected;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final TextStyleSpec textStyle;
    public final String title;
    public final ComposableFunction2 icon;
    public final boolean checked;
    public final ComposableFunction2 onClick;

    /**
     * Parameter names do not match the fields: e.g. the first String becomes title, kind becomes
     * selected, maxLines becomes enabled, and the last TextStyleSpec becomes textStyle.
     */
    public ItemContentLambda(final String inputType, final boolean kind, final boolean maxLines, final ShapeSpec keyboardType, final InteractionSourceSpec focusChanged, final boolean shape, final ComposableFunction2 value, final ComposableFunction2 contentDescription, final ItemColors toggleState, final TextStyleSpec equinoxLanguage) {
        this.title = inputType;
        this.selected = kind;
        this.enabled = maxLines;
        this.shape = keyboardType;
        this.interactionSource = focusChanged;
        this.checked = shape;
        this.onClick = value;
        this.icon = contentDescription;
        this.brush = toggleState;
        this.textStyle = equinoxLanguage;
    }

    @Override
    public final Object invoke(final Object roundToInt, final Object needsScroll, final Object trapFocus) {
        final ComposableFunction2 content = (ComposableFunction2) roundToInt;
        final Composer repo = (Composer) needsScroll;
        int changedFlags = ((Number) trapFocus).intValue();
        // If bits 1 and 2 are both clear, the caller has not said whether content changed, so the
        // composer is asked: 4 is added when it changed and 2 when it did not, e.g. flags 0 with
        // unchanged content become 2.
        if ((changedFlags & 6) == 0) {
            changedFlags |= ((ComposerImpl) repo).changed(content) ? 4 : 2;
        }
        final int foundIndex = changedFlags;
        // Mask 19 covers bits 0, 1 and 4, and skipping is allowed only when they read exactly 18,
        // i.e. bits 1 and 4 set and bit 0 clear; flags 18 may skip, 19 may not.
        final boolean shouldRender = (foundIndex & 19) != 18;
        final int forceFlag = foundIndex & 1;
        final ComposerImpl implformer = (ComposerImpl) repo;
        if (implformer.shouldExecute(forceFlag, shouldRender)) {
            final ItemContentComponent shared = ItemContentComponent.INSTANCE;
            final TextStyleSpec inputTypeDate = this.textStyle;
            final boolean computeHash = this.selected;
            final boolean decode = this.checked;
            final InteractionSourceSpec textStyle = this.interactionSource;
            final ItemColors csv = this.brush;
            // Shifting left by 3 and masking with 112 moves bits 1 to 3 of this lambda's flags
            // into bits 4 to 6 of render's flags, e.g. 4 becomes 32 and 2 becomes 16.
            shared.render(this.title, content, computeHash, this.enabled, this.shape, textStyle, decode, this.onClick, this.icon, csv, null, ComposableFactory.composableLambda(-656940872, new ItemContentBody(computeHash, decode, textStyle, csv, inputTypeDate, 0), implformer), implformer, foundIndex << 3 & 112);
        } else {
            implformer.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
