/*
 * Re-enters one of the toolbar composables with the arguments it was first called with when the
 * composer recomposes that scope. kind selects the target: 0 is ToolbarPopup, 1 ToolbarWithMenu, 2
 * FloatingToolbar, 3 TextToolbar, and any other value BasicToolbar, which registers kind 4. Each
 * composable in TextToolbarKt stores one of these in its restart scope after endRestartGroup.
 */
package app.texttoolbar;

import blocks.ComposableBlock;

import functions.TwoArgFunction;

import runtime.ComposeOps;
import runtime.ComposerApi;

import uicore.UiModifier;

import units.Unit2;

public final class ToolbarRecomposeCallback implements TwoArgFunction {
    public final UiModifier modifier;
    public final ComposableBlock content;
    /**
     * The flags from the original call are kept so that the recomposed call receives the same slot
     * information.
     */
    public final int changed;
    public final int kind;


    public ToolbarRecomposeCallback(UiModifier modifier, ComposableBlock content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        ComposerApi composer = (ComposerApi) obj;
        switch (this.kind) {
            case 0:
                // Bit 0 is the first value each composable passes to shouldExecute; setting it
                // here makes every recomposed call carry it.
                int i = ComposeOps.updateChangedFlags(this.changed | 1);
                ComposableBlock lambda = this.content;
                UiModifier modifier = this.modifier;
                TextToolbarKt.ToolbarPopup(modifier, lambda, composer, i);
                break;
            case 1:
                int i2 = ComposeOps.updateChangedFlags(this.changed | 1);
                ComposableBlock lambda2 = this.content;
                UiModifier modifier2 = this.modifier;
                TextToolbarKt.ToolbarWithMenu(modifier2, lambda2, composer, i2);
                break;
            case 2:
                int i3 = ComposeOps.updateChangedFlags(this.changed | 1);
                ComposableBlock lambda3 = this.content;
                UiModifier modifier3 = this.modifier;
                FloatingToolbarKt.FloatingToolbar(modifier3, lambda3, composer, i3);
                break;
            case 3:
                int i4 = ComposeOps.updateChangedFlags(this.changed | 1);
                ComposableBlock lambda4 = this.content;
                UiModifier modifier4 = this.modifier;
                TextToolbarKt.TextToolbar(modifier4, lambda4, composer, i4);
                break;
            default:
                int i5 = ComposeOps.updateChangedFlags(this.changed | 1);
                ComposableBlock lambda5 = this.content;
                UiModifier modifier5 = this.modifier;
                TextToolbarKt.BasicToolbar(modifier5, lambda5, composer, i5);
        }
        return Unit2.INSTANCE;
    }
}
