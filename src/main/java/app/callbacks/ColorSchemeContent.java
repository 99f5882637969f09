/*
 * Composable callback that picks container, content and border colours from a ColorSchemeSpec
 * according to its enabled and focused flags, then passes them to TextFieldDecorator.decorate
 * together with its stored content, text defaults, border width and shape. All inputs are fixed at
 * construction and only read inside invoke, so one instance always chooses from the same colour
 * state. When the composer says the body need not run, the group is skipped instead of decorated.
 */
package app.callbacks;

import composable.ComposableLambda;
import core.Unit2;
import functions.ComposableFunction2;
import layout.CornerShape;
import runtime.Composer;
import runtime.ComposerImpl;
import typography.TextDefaults;

public final class ColorSchemeContent implements ComposableFunction2 {
    public final ColorSchemeSpec scheme;
    public final boolean enabled;
    public final boolean focused;
    public final ComposableLambda content;
    public final TextDefaults textDefaults;
    public final float borderWidth;
    public final CornerShape shape;

    /**
     * Assignment is positional and the parameter names do not describe the values: the first
     * argument is the scheme, then enabled, focused, content, text defaults, border width and
     * shape, in that order.
     */
    public ColorSchemeContent(
        final ColorSchemeSpec isYandexHidden,
        final boolean elevation,
        final boolean clip,
        final ComposableLambda fallbackLoginMethodAllowed,
        final TextDefaults modifier,
        final float radius,
        final CornerShape autofillValue
    ) {
        this.scheme = isYandexHidden;
        this.enabled = elevation;
        this.focused = clip;
        this.content = fallbackLoginMethodAllowed;
        this.textDefaults = modifier;
        this.borderWidth = radius;
        this.shape = autofillValue;
    }

    @Override
    public final Object invoke(final Object rootTag, final Object eventPlatform) {
        final Composer kind = (Composer) rootTag;
        final int identity = ((Number) eventPlatform).intValue();
        // The low two bits of the flags decide whether skipping is allowed: a value of exactly 2
        // there (e.g. flags 2 or 6) lets shouldExecute skip, while 0, 1 or 3 there (e.g. flags 1
        // or 7) asks it to run; bit 0 is passed on separately.
        final boolean focused2 = (identity & 3) != 2;
        final int remeasureRequests = identity & 1;
        final ComposerImpl impl = (ComposerImpl) kind;
        if (impl.shouldExecute(remeasureRequests, focused2)) {
            final ColorSchemeSpec kitchen = this.scheme;
            final boolean location = this.enabled;
            final boolean focused = this.focused;
            long decorate;
            // Disabled wins over focused: when enabled is false the disabled colour is taken
            // whatever focused says, otherwise focused chooses between the focused and normal
            // colour. The same three-way choice is repeated for content and border below, so all
            // three colours always come from the same state.
            if (!location) {
                decorate = kitchen.disabledContainer;
            } else {
                if (!focused) {
                    decorate = kitchen.containerColor;
                } else {
                    decorate = kitchen.focusedContainer;
                }
            }
            long androidxTextKeyboardOptionsVal;
            if (!location) {
                androidxTextKeyboardOptionsVal = kitchen.disabledContent;
            } else {
                if (!focused) {
                    androidxTextKeyboardOptionsVal = kitchen.contentColor;
                } else {
                    androidxTextKeyboardOptionsVal = kitchen.focusedContent;
                }
            }
            long androidxWindowLayoutFoldingFeatureStateHalfOpenedVal;
            if (!location) {
                androidxWindowLayoutFoldingFeatureStateHalfOpenedVal = kitchen.disabledBorder;
            } else {
                if (!focused) {
                    androidxWindowLayoutFoldingFeatureStateHalfOpenedVal = kitchen.borderColor;
                } else {
                    androidxWindowLayoutFoldingFeatureStateHalfOpenedVal = kitchen.focusedBorder;
                }
            }
            final CornerShape shape = this.shape;
            TextFieldDecorator.decorate(this.content, this.textDefaults, decorate, androidxTextKeyboardOptionsVal, androidxWindowLayoutFoldingFeatureStateHalfOpenedVal, this.borderWidth, shape, impl, 0);
        } else {
            // Skipping still has to be reported to the composer so the group it expected is
            // consumed.
            impl.skipToGroupEnd();
        }
        return Unit2.INSTANCE;
    }
}
