/*
 * Runs a task per session and renders content against whichever ResourceScope is current. execute
 * wraps the session in a new ResourceScope, builds a CoroutineTask with it, and runs it through
 * c0_2.n using a g3 made from g1_2.Default and the k1_2 holder. renderContent reads current and,
 * when it holds a scope, passes that scope, its host and the content to context.h. DisposeAction
 * kind 0 closes whatever scope current holds.
 */
package app.ui.feed;

import app.ui2.g3;

import g0.g1_2;
import g0.k1_2;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import pk.c0_2;

import q1.f1_2;
import q1.m_2;
import q1.n1_2;
import q1.q_2;
import q1.r_2;

public final class StateHolder implements ActionRunner {
    public final y1.c_2 context;
    public final k1_2 holder;
    public final f1_2 current;

    public StateHolder(y1.c_2 context) {
        this.context = context;
        this.holder = new k1_2();
        // current starts as r_2.z(null), so renderContent takes its early-return path until
        // something non-null is stored.
        this.current = r_2.z(null);
    }

    @Override
    public Object execute(SessionHost session, mh.j_2 continuation) {
        ResourceScope scope = new ResourceScope(session);
        CoroutineTask task = new CoroutineTask(this, scope, null, 0);
        k1_2 dispatcher = this.holder;
        dispatcher.getClass();
        g1_2 defaultDispatcher = g1_2.Default;
        Object result = c0_2.n(new g3(defaultDispatcher, dispatcher, task, null), continuation);
        // The suspension marker is passed back unchanged, and any other result becomes z_2.a.
        if (result == lh.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return z_2.a;
    }

    public final void renderContent(Function0 content, m_2 composer, int changed) {
        q_2 impl = (q_2) composer;
        impl.Z(723898654);
        int _changed = changed | (impl.f(this) ? 0x20 : 0x10);

        // 0x20 or 0x10 was added from impl.f(this). For example, changed 0 with f true gives 0x20,
        // and 0x20 & 0x13 = 0, which is not 0x12, so impl.O gets true.
        if (impl.O(_changed & 0x1, (_changed & 0x13) != 0x12)) {
            ResourceScope value = (ResourceScope) this.current.getValue();
            if (value == null) {
                // nothing open yet: only register the restart block
                n1_2 updater = impl.r();
                if (updater != null) {
                    ContentInvoker recomposeBlock = new ContentInvoker(this, content, changed, 0);
                    updater.d = recomposeBlock;
                }
                return;
            }
            SessionHost host = value.host;
            Integer constantFlags = 0x180;
            this.context.h(value, host, content, impl, constantFlags);
        } else {
            impl.R();
        }

        // Reached after both the normal and the skipped pass. The null path registers its own
        // branch-0 block and returns, so at most one block is registered per call.
        n1_2 updater = impl.r();
        if (updater != null) {
            ContentInvoker recomposeBlock = new ContentInvoker(this, content, changed, 1);
            updater.d = recomposeBlock;
        }
    }
}
