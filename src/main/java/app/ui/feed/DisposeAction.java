/*
 * Implements the a() callback of g0_2, choosing one teardown action by kind. Each case casts
 * target to its own type, so whoever builds an instance must pair kind with a matching target or
 * a() fails with ClassCastException. Case 0 closes the ResourceScope a StateHolder currently
 * holds. The other cases dismiss dialogs, detach a view, clear references, set flags or call a
 * single teardown method on the target.
 */
package app.ui.feed;

import app.events.f1_2;

import android.view.ActionMode;

import c2.y_2;

import app.ui2.t1_2;

import app.net.b1_2;

import g4.v_2;
import g4.x_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.f9;
import app.callbacks.n3_2;

import pk.c0_2;

import pl.mp.empendium.R;

import app.callback.f0_2;
import app.callback.j0;
import app.callback.u_2;

import q1.g0_2;
import q1.t_2;

public final class DisposeAction implements g0_2 {
    public final int kind;
    public final Object target;

    public DisposeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                StateHolder holder = (StateHolder) this.target;
                // current holds null until a scope is stored, and then closing is skipped.
                ResourceScope compositionEffect = (ResourceScope) holder.current.getValue();
                if (compositionEffect != null) {
                    compositionEffect.close();
                }

                return;
            case 1:
                d.a_2 argument = (d.a_2) this.target;
                g.h_2 handlerRegistryService = argument.a;
                // b() is called only when argument.a exists. Otherwise the message goes to
                // h3.a_2.o.
                if (handlerRegistryService != null) {
                    handlerRegistryService.b();
                } else {
                    h3.a_2.o("Launcher has not been initialized");
                }

                return;
            case 2:
                t1_2 trackConsentViewModel = (t1_2) this.target;
                Function0 onDispose = trackConsentViewModel.t;
                onDispose.invoke();
                return;
            case 3:
                v_2 view = (v_2) this.target;
                // Dismisses first, then calls d() on the view's z.
                view.dismiss();
                view.z.d();
                return;
            case 4:
                x_2 composeView = (x_2) this.target;
                // Calls d(), clears the lifecycle-owner tag, then removes the view synchronously
                // through G.removeViewImmediate.
                composeView.d();
                composeView.setTag(R.id.view_tree_lifecycle_owner, null);
                composeView.G.removeViewImmediate(composeView);
                return;
            case 5:
                n3_2 dialogFragment = (n3_2) this.target;
                dialogFragment.dismiss();
                dialogFragment.A.d();
                return;
            case 6:
                f9 provider = (f9) this.target;
                // c may be null, and c0_2.l runs only when it is set.
                pk.k permissionListener = provider.c;
                if (permissionListener != null) {
                    c0_2.l(permissionListener);
                }

                return;
            case 7:
                u_2 advertisingIdHelper = (u_2) this.target;
                advertisingIdHelper.d = null;
                return;
            case 8:
                j0 mapView = (j0) this.target;
                // The watcher's a is set to false before the reference is dropped, so any other
                // holder of that watcher sees it turned off.
                f1_2 watcher = mapView.c;
                if (watcher != null) {
                    watcher.a = false;
                }

                mapView.c = null;
                return;
            case 9:
                f0_2 disposedFlagHolder = (f0_2) this.target;
                disposedFlagHolder.f = true;
                return;
            case 10:
                t_2 callback = (t_2) this.target;
                callback.a();
                return;
            case 11:
                b1_2 playerAdapter = (b1_2) this.target;
                playerAdapter.o();
                return;
            default:
                z0.f_2 toolbar = (z0.f_2) this.target;
                // A pending h is handled with h() before invalidator.a() runs.
                y_2 invalidator = toolbar.e;
                ad.a_2 pending = invalidator.h;
                if (pending != null) {
                    pending.h();
                }

                invalidator.a();
                ActionMode actionMode = toolbar.h;
                if (actionMode != null) {
                    actionMode.finish();
                }

                // Clearing h means a repeated dispose skips actionMode.finish().
                toolbar.h = null;
                return;
        }
    }
}
