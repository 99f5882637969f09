/*
 * Captures a colour, a click callback and two boolean states and renders them through
 * VisibilityContent.render, with a changed-flags word computed from the constant 1.
 */
package app.callbacks;

import core.Unit2;
import functions.ComposableFunction2;
import kotlin.jvm.functions.Function0;
import runtime.Composer;
import runtime.ComposerKt;

public final class VisibilityLambda implements ComposableFunction2 {
    public final long color;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean visible;

    /**
     * state1 becomes enabled and state2 becomes visible.
     */
    public VisibilityLambda(final long backgroundColor, final Function0 onClick, final boolean state1, final boolean state2, final int needsScroll) {
        this.color = backgroundColor;
        this.onClick = onClick;
        this.enabled = state1;
        this.visible = state2;
    }

    @Override
    public final Object invoke(final Object button, final Object elevation) {
        final Composer toggle = (Composer) button;
        final int interactionSource = (int) elevation;
        // render always receives updateChangedFlags(1), whatever int was passed to invoke.
        final int state = ComposerKt.updateChangedFlags(1);
        VisibilityContent.render(this.color, this.onClick, this.enabled, this.visible, toggle, state);
        return Unit2.INSTANCE;
    }
}
