/*
 * Lets renderActionButton and renderToggleButton store their arguments in scope.d as a vh.n_2
 * object: invoke casts the composer, calls renderActionButton for variant 0 and renderToggleButton
 * for any other variant, then returns z_2.a.
 */
package app.compose.screen;

import gh.z_2;

import app.feeds.FeedViewModel;

import kotlin.jvm.functions.Function0;

public final class FilterBlockAdapter implements vh.n_2 {
    public final int variant;
    public final FeedViewModel content;
    public final Function0 onClick;

    /**
     * changed is not stored; invoke passes q1.r_2.I(49) or q1.r_2.I(1) as the flags instead.
     */
    public FilterBlockAdapter(FeedViewModel content, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        int variant = this.variant;
        q1.m_2 composerValue = (q1.m_2) composer;
        ((Integer) changedObj).getClass();
        switch (variant) {
            case 0:
                int changed = q1.r_2.I(49);
                FilterComposablesKt.renderActionButton(content, onClick, composerValue, changed);
                break;
            default:
                int changed2 = q1.r_2.I(1);
                FilterComposablesKt.renderToggleButton(content, onClick, composerValue, changed2);
                break;
        }
        return z_2.a;
    }
}
