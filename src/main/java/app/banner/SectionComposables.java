/*
 * Holds three composable renderers and one shared content constant. renderSection passes a
 * clickable modifier, four resolved colors and content to v_2.c. renderExpandableCard hands
 * columns, padding and a content function to d9.g_2.g, with padding chosen by expandState.
 * renderSelectableItem gives a factory and an update function to f4.l_2.b. Each caches its lambdas
 * in composer slots, rebuilds them only when the slot is empty or the input's dirty group shows a
 * change, and registers a lambda that reruns itself with the same arguments.
 */
package app.banner;

import app.messaging.j0;

import app.element.ActionDispatcher;
import app.compose.screen.DispatchFunction2;
import app.compose.screen.LambdaDispatcher;
import app.compose.screen.LambdaDispatcher2;
import app.ui.compose.ComposeContentLambda;
import app.database.queries.Query;
import app.feeds.MenuIconLambda;
import app.lambdas.ComposableContentLambda;
import app.parser.IndexedTask;

import e2.Modifier;
import e2.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.l0_2;
import app.callbacks.v_2;
import app.callbacks.w0_2;
import app.callbacks.x0_2;

import l2.a0_2;
import l2.t_2;

import m0.b0_2;
import m0.i1;
import m0.z0_2;

import q1.Composer;
import q1.ComposerImpl;
import q1.c1_2;
import q1.l_2;
import q1.n1_2;

public abstract class SectionComposables {
    /**
     * Built once at class load; renderBannerImage also uses it as its dismiss button's content.
     */
    public static final y1.c_2 defaultContent;

    static {
        ComposableContentLambda content = new ComposableContentLambda(11);
        defaultContent = new y1.c_2(-203669277, false, content);
    }

    public static final void renderSection(NewMenuItem newMenuItem, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(711196528);
        // Unlike renderBanner, the item group is always computed from f (4 or 2) and ORed onto
        // changed, without checking whether the caller already set it.
        int dirty = (composerImpl.f(newMenuItem) ? 4 : 2) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
            Modifier modifier = i1.b(i1.q(i1.o(p_2.b, 80)), 0.0F, 70, 1);
            // Example: when changed leaves this group at 0 and f returned true, dirty & 14 is 4,
            // so a new IndexedTask replaces the stored one. With 2, the stored action is reused
            // unless the slot is empty.
            boolean itemChanged = (dirty & 14) == 4;
            Object onClickSlot = composerImpl.L();
            if (itemChanged || onClickSlot == l_2.a) {
                onClickSlot = new IndexedTask(4, newMenuItem);
                composerImpl.i0(onClickSlot);
            }
            Modifier clickableModifier = g0.m_2.h(modifier, false, null, (Function0) onClickSlot, 15);
            long containerColor = t_2.h;
            // contentColor is derived from containerColor, and the disabled content color is
            // derived from contentColor, so these lines must keep this order.
            long contentColor = x0_2.b(containerColor, composerImpl);
            long disabledContainerColor = t_2.i;
            long disabledContentColor = t_2.b(0.38F, contentColor);
            l0_2 defaultColors = v_2.v((w0_2) composerImpl.j(x0_2.a));
            // 16L is the unspecified color, which falls back to the defaults
            long resolvedContainer = containerColor == 16L ? defaultColors.a : containerColor;
            long resolvedContent = contentColor == 16L ? defaultColors.b : contentColor;
            long resolvedDisabledContainer = disabledContainerColor == 16L ? defaultColors.c : disabledContainerColor;
            long resolvedDisabledContent = disabledContentColor == 16L ? defaultColors.d : disabledContentColor;
            // The constructor arguments are positional: container, content, disabled container,
            // disabled content.
            l0_2 colors = new l0_2(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent);
            y1.c_2 content = y1.d_2.c(350278078, new LambdaDispatcher2(6, newMenuItem), composerImpl);
            v_2.c(clickableModifier, a0_2.b, colors, null, content, composerImpl, 196656, 24);
        } else {
            composerImpl.R();
        }
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new DispatchFunction2(newMenuItem, changed, 10);
        }
    }

    public static final void renderExpandableCard(MenuViewModel menuViewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-1641734706);
        // Only the view-model group is computed here, from h, and then ORed onto changed.
        int dirty = (composerImpl.h(menuViewModel) ? 4 : 2) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
            z0_2 paddingValues;
            // expandState is read on every pass. Collapsed gives zero on all four sides; any other
            // state gives 20 on three sides and 12 in the second position.
            if (menuViewModel.expandState.getValue() == ExpandState.Collapsed) {
                float padding = 0;
                paddingValues = new z0_2(padding, padding, padding, padding);
            } else {
                float padding = 20;
                paddingValues = new z0_2(padding, 12, padding, padding);
            }
            p0.a_2 columns = new p0.a_2(4);
            Modifier modifier = g0.m_2.e(j0.a(i1.q(i1.a), b0.d_2.q(300, 6, null)),
                    ((w0_2) composerImpl.j(x0_2.a)).a, a0_2.b);
            m0.f_2 largeSpacing = m0.h_2.g(16);
            m0.f_2 smallSpacing = m0.h_2.g(8);
            // h is called again here. A true result rebuilds the ActionDispatcher so that it
            // captures the current menuViewModel.
            boolean viewModelChanged = composerImpl.h(menuViewModel);
            Object contentSlot = composerImpl.L();
            if (viewModelChanged || contentSlot == l_2.a) {
                contentSlot = new ActionDispatcher(23, menuViewModel);
                composerImpl.i0(contentSlot);
            }
            d9.g_2.g(columns, modifier, null, paddingValues, largeSpacing, smallSpacing, null, false, null,
                    (Function1) contentSlot, composerImpl, 1769472);
        } else {
            composerImpl.R();
        }
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new MenuIconLambda(menuViewModel, changed);
        }
    }

    public static final void renderSelectableItem(String title, Function0 onScrolledToEnd, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(1253904338);
        // Groups: title gets 4 or 2 from f, and onScrolledToEnd gets 32 or 16 from h. (dirty & 19)
        // != 18 is false only for 2 and 16 with bit 0 clear.
        int dirty = (composerImpl.f(title) ? 4 : 2) | changed | (composerImpl.h(onScrolledToEnd) ? 32 : 16);
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            Object holderSlot = composerImpl.L();
            q1.e_2 empty = l_2.a;
            if (holderSlot == empty) {
                // The holder starts at 0 and is created only once, so its value outlives passes
                // and is shared with the factory built below.
                holderSlot = new c1_2(0);
                composerImpl.i0(holderSlot);
            }
            c1_2 mutableHolder = (c1_2) holderSlot;
            b0_2 modifier = i1.c;
            // Example: a callback group of 32 rebuilds the factory with the new onScrolledToEnd,
            // while 16 keeps the stored factory and its old callback.
            boolean callbackChanged = (dirty & 112) == 32;
            Object factorySlot = composerImpl.L();
            if (callbackChanged || factorySlot == empty) {
                factorySlot = new LambdaDispatcher(17, mutableHolder, onScrolledToEnd);
                composerImpl.i0(factorySlot);
            }
            Function1 factory = (Function1) factorySlot;
            // The title follows the same rule: 4 rebuilds Query(title, 1), and 2 keeps the stored
            // one unless the slot is empty.
            boolean titleChanged = (dirty & 14) == 4;
            Object updateSlot = composerImpl.L();
            if (titleChanged || updateSlot == empty) {
                updateSlot = new Query(title, 1);
                composerImpl.i0(updateSlot);
            }
            f4.l_2.b(factory, modifier, (Function1) updateSlot, composerImpl, 48, 0);
        } else {
            composerImpl.R();
        }
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            // The rerun lambda keeps title, the callback and the original changed flags.
            scope.d = new ComposeContentLambda(title, onScrolledToEnd, changed, 14);
        }
    }
}
