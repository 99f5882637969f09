/*
 * Implements one pointer-input handler that chooses, by kind, among several gesture routines, each
 * capturing target as its state. Every case starts a suspending block within the pointer scope and
 * maps the outcome the same way: the suspension marker is returned unchanged so the coroutine can
 * resume later, and any other result becomes gh.z_2.a. ContextMenuNode installs kind 0, which
 * routes events to the node's tryShowContextMenu. The default branch serves every kind from 7
 * upward.
 */
package app.element;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.lifecycle.t0_2;

import com.google.android.gms.internal.measurement.j4_2;

import app.ui2.w2_2;

import e5.d1_2;

import g0.e0_2;
import g0.q_2;

import app.net.b1_2;
import app.net.f0_2;
import app.net.z0_2;

import app.feeds.x_2;

import app.tasks.k0_2;
import app.tasks.v1_2;
import app.tasks.v2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pk.c0_2;

import app.ui.y0_2;

import y2.m0_2;
import y2.z_2;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object target;

    public PointerHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(z_2 scope, kh.c_2 continuation) {
        int caseIndex = kind;
        Object targetValue = this.target;
        Object unit = gh.z_2.a;
        // Sentinel that each result is compared with, so suspension is passed on instead of being
        // replaced by the unit value.
        lh.a_2 suspended = lh.a_2.COROUTINE_SUSPENDED;
        switch (caseIndex) {
            case 0:
                {
                    ContextMenuNode node = (ContextMenuNode) targetValue;
                    // A reference to tryShowContextMenu on the node; per its descriptor it takes
                    // one long and returns nothing.
                    FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, node, ContextMenuNode.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 0);
                    Object result = v1_2.f(scope, new f0_2(1, null, reference), continuation);
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
            case 1:
                {
                    c1.d_2 holder = (c1.d_2) targetValue;
                    Object result = v1_2.f(scope, new c1.c_2(holder, null, 0), continuation);
                    return result == suspended ? result : unit;
                }
            case 2:
                {
                    g0.h_2 holder = (g0.h_2) targetValue;
                    Object result = v1_2.f(scope, new d1_2(holder, null, 1), continuation);
                    return result == suspended ? result : unit;
                }
            case 3:
                {
                    g0.f0_2 stateHolder = (g0.f0_2) targetValue;
                    e0_2 stateBlock = new e0_2(stateHolder, null);
                    q_2 adapter = new q_2(2, stateHolder);
                    k0_2 dispatcher = v2_2.a;
                    // Builds a t0_2 from the scope, the state block and the q_2 adapter with
                    // selector 5, and runs it through c0_2.n.
                    Object result = c0_2.n(new t0_2(scope, stateBlock, null, null, adapter, null, 5), continuation);
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
            case 4:
                {
                    Function1 function = (Function1) targetValue;
                    f0_2 block = new f0_2(0, null, function);
                    // Unlike the other kinds, this calls C0 directly on the scope, so the scope
                    // must be an m0_2.
                    Object result = ((m0_2) scope).C0(block, continuation);
                    return result == suspended ? result : unit;
                }
            case 5:
                {
                    y0_2 provider = (y0_2) targetValue;
                    Object result = c0_2.n(new x_2(scope, provider, null, 7), continuation);
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
            case 6:
                {
                    Function0 function = (Function0) targetValue;
                    // Passes the Function0, wrapped as androidx.room.f0_2 with kind 6, to v2_2.d
                    // together with the scope.
                    Object result = v2_2.d(scope, new androidx.room.f0_2(6, function), continuation);
                    return result == suspended ? result : unit;
                }
            default:
                {
                    // Combines the session's config A and listener z with the state T of the node
                    // found from the scope through d3.l_2.v, then runs c1.c_2 with them.
                    b1_2 loadSession = (b1_2) targetValue;
                    j4_2 config = loadSession.A;
                    z0_2 listener = loadSession.z;
                    m0_2 pointerScope = (m0_2) scope;
                    // getClass makes a null scope fail at once with NullPointerException.
                    pointerScope.getClass();
                    w2_2 state = d3.l_2.v(pointerScope).T;
                    c2.z_2 slot = new c2.z_2(state);
                    Object result = v1_2.f(scope, new c1.c_2(slot, config, listener, null), continuation);
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
        }
    }
}
