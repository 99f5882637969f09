/*
 * Renders a screen from a back callback, three more action callbacks and a list of pages by
 * handing two content lambdas, built with y1.d_2.c, to m5_2.a. The flags integer holds one bit
 * group per argument, and these groups decide whether the body is emitted or R() is called
 * instead. Afterwards the same arguments are stored on the scope returned by r().
 */
package app.eula;

import b0.b2_2;
import java.util.List;
import kotlin.jvm.functions.Function0;
import app.callbacks.m5_2;
import q1.n1_2;
import q1.q_2;
import app.ui.compose.ComposeContentLambda;
import unnamed.ComposeScreenFactory;

public abstract class ActionList {
    public static final y1.c_2 style;

    static {
        ComposeScreenFactory factory = new ComposeScreenFactory(29, (byte) 0);
        style = new y1.c_2(-1289324096, false, factory);
    }

    public static final void ActionList(Function0 onBack, Function0 onDecline2, Function0 onAccept2, Function0 onDiscard2, List pages, q1.m_2 composer,
                                        int flags) {
        // Calling getClass() on each callback throws a NullPointerException on entry if that
        // callback is null; pages gets no such check.
        onBack.getClass();
        onDecline2.getClass();
        onAccept2.getClass();
        onDiscard2.getClass();
        q_2 composerImpl = (q_2) composer;
        composerImpl.Z(957075666);
        // Each argument only adds its "changed" bits when the caller has not supplied them
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.h(onBack) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composerImpl.h(onDecline2) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            dirty |= composerImpl.h(onAccept2) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            dirty |= composerImpl.h(onDiscard2) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            dirty |= composerImpl.h(pages) ? 16384 : 8192;
        }
        // Bit 0 of dirty and a comparison with 9362 set the second argument to O. Example: with
        // flags 0 and h false for all five arguments, dirty is 2|16|128|1024|8192 = 9362, so the
        // argument is false. If h is true for onBack, that group adds 4 instead of 2, dirty & 9363
        // is 9360, and the argument is true.
        if (composerImpl.O(dirty & 1, (dirty & 9363) != 9362)) {
            m5_2.a(null, y1.d_2.c(-2131719530, new ComposeContentLambda(7, onBack, pages), composerImpl), null, null, null, 0, 0L,
                    0L, null, y1.d_2.c(559045409, new MainMenuContent(onDecline2, onAccept2, onDiscard2), composerImpl),
                    composerImpl, 805306416, 509);
        } else {
            composerImpl.R();
        }
        n1_2 scope = composerImpl.r();
        if (scope == null) {
            return;
        }
        // The b2_2 gets the caller's original flags, not dirty, along with the same five
        // arguments; when r() returns null nothing is stored.
        scope.d = new b2_2(onBack, onDecline2, onAccept2, onDiscard2, pages, flags, 1);
    }
}
