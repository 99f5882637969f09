/*
 * Packs several small callbacks into one Function2, chosen by variant. Variants 0 and 1 compose an
 * app toolbar from a title and a navigation action remembered from the stored context, and variant
 * 1 also passes an extra remembered lambda. The remaining variants just hand back the context. For
 * the toolbar variants the two arguments are the composer and the changed-bit mask, and the result
 * is Unit.
 */
package app.pin;

import android.app.Application;
import android.content.Context;

import app.feed.NavigationAction;
import app.feed.PreviewSamples;

import fn.Function2;

import kotlin.jvm.functions.Function0;

import lambdas.ComposableLambda;
import lambdas.Lambdas;

import lang.Unit2;

import pl.mp.library.appbase.compose.MpToolbarKt;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;

import app.debugmenu.SettingsScreens;

public final class AppBarLambda implements Function2 {

    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls through to the default,
     * which returns the context unchanged.
     */
    public final int variant;
    public final Context context;

    public AppBarLambda(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // This is the Compose skip test: the body may be skipped only when the low two
                    // bits equal 2. For example, changed=2 gives false, while changed=0 or 3 gives
                    // true. shouldExecute makes the final decision together with the low bit.
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(skipFlag, shouldCompose)) {
                        ComposableLambda title = BillingFlags.appBarTitle;
                        Context context = this.context;
                        // The NavigationAction is cached in the composer's slot. It is rebuilt on
                        // first composition, when the slot holds EMPTY, or when a different
                        // context instance arrives; otherwise the toolbar receives the same action
                        // object as before.
                        boolean contextChanged = composerImpl.changedInstance(context);
                        Object action = composerImpl.rememberedValue();
                        if (contextChanged || action == ComposerCompanion.EMPTY) {
                            action = new NavigationAction(context, 5);
                            composerImpl.updateRememberedValue(action);
                        }
                        MpToolbarKt.MpAppToolbar(title, (Function0) action, null, composerImpl, 6, 4);
                    } else {
                        // When the body is skipped, the previously emitted toolbar stays in place
                        // and this branch does no work.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit2.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(skipFlag, shouldCompose)) {
                        ComposableLambda title = SettingsScreens.toolbarTitle;
                        Context context = this.context;
                        boolean contextChanged = composerImpl.changedInstance(context);
                        Object action = composerImpl.rememberedValue();
                        if (contextChanged || action == ComposerCompanion.EMPTY) {
                            action = new NavigationAction(context, 11);
                            composerImpl.updateRememberedValue(action);
                        }
                        // Unlike variant 0, this call supplies a third argument, a lambda
                        // remembered under its own key, and passes different flag values to match.
                        MpToolbarKt.MpAppToolbar(title, (Function0) action,
                                Lambdas.rememberLambda(155181776, new PreviewSamples(27), composerImpl), composerImpl, 390, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit2.INSTANCE;
                }
            case 2:
                // The cast throws ClassCastException if the stored context is not an Application.
                return (Application) this.context;
            default:
                return this.context;
        }
    }
}
