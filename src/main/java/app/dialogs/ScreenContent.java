/*
 * Groups many three-argument callbacks behind one class whose invoke switches on a fixed index.
 * Indices 0 to 3 build the rows and header behind the AppDialogs holders. Index 4 sizes a layout
 * from its one measured child, and 5 to 16 compose text, menu content, library singletons or a
 * colored modifier. Index 17 and every other value decide from a thrown exception or a response
 * status whether to retry. Cases 0 to 3, 5 to 8, 15 and 16 share one pattern: read the change
 * bits, then either emit content or call R, and return z_2.a.
 */
package app.dialogs;

import androidx.room.i_2;

import b3.h1_2;
import b3.q0_2;
import b3.t0_2;

import e2.p_2;

import g1.i1;
import g1.j0;

import gh.z_2;

import hh.s_2;

import i2.f_2;

import io.ktor.client.engine.cio.h_2;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.u8_2;

import m0.f1_2;
import m0.x0_2;

import menu.MenuContent;

import pl.mp.library.appbase.compose.ComposableSingletons$MpToolbarKt;
import pl.mp.library.appbase.compose.ComposableSingletons$PinPadKt;
import pl.mp.library.appbase.compose.ComposableSingletons$SingleChoiceDialogKt;

import q1.e_2;
import q1.l_2;
import q1.m_2;
import q1.q_2;

import uf.r0_2;
import uf.u0_2;

import vh.n_2;
import vh.o_2;

// Each index selects one of the lambda bodies grouped in this class.
public final class ScreenContent implements o_2 {
	/**
	 * Fixed at construction. Values 0 to 17 pick their own case, and any other value, negative
	 * included, falls to the status check and casts its arguments accordingly.
	 */
	public final int index;

	public ScreenContent(int index) {
		this.index = index;
	}

	@Override
	public final Object invoke(Object first, Object second, Object third) {
		int caseIndex = index;
		e_2 empty = l_2.a;
		// The value ORed into a slot when f or h returns false in cases 8, 15 and 16.
		int sameFlag = 2;
		z_2 unit = z_2.a;
		boolean trueValue = true;
		boolean falseValue = false;
		switch (caseIndex) {
		case 0:
			{
				o0.c_2 scope = (o0.c_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				// The result is false only when bit 4 is set and bit 0 is clear, as in changed 16
				// or 48 (48 & 0x11 = 16).
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					Object onClick = composerImpl.L();
					// Created once while the slot holds the marker and never replaced, since it
					// depends on no input. The same i_2(21) action backs cases 0, 1 and 3.
					if (onClick == empty) {
						onClick = new i_2(21);
						composerImpl.i0(onClick);
					}
					// 54 fills both ActionRow slots (6 and 0x30), so ActionRow skips its own
					// checks, and 54 & 0x13 = 18 makes its second argument to O false.
					AppDialogs.ActionRow("Przejd\u017a do sklepu Google Play", (Function0) onClick, composerImpl, 54);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 1:
			{
				o0.c_2 scope = (o0.c_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					Object onClick = composerImpl.L();
					if (onClick == empty) {
						onClick = new i_2(21);
						composerImpl.i0(onClick);
					}
					AppDialogs.ActionRow("Dane diagnostyczne", (Function0) onClick, composerImpl, 54);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 2:
			{
				o0.c_2 scope = (o0.c_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					// 6 fills the title slot. SectionHeader then computes 6 & 3 = 2, so its second
					// argument to O is false.
					AppDialogs.SectionHeader("Inne", composerImpl, 6);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 3:
			{
				o0.c_2 scope = (o0.c_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					Object onClick = composerImpl.L();
					if (onClick == empty) {
						onClick = new i_2(21);
						composerImpl.i0(onClick);
					}
					AppDialogs.ActionRow("Zmie\u0144 j\u0119zyk", (Function0) onClick, composerImpl, 54);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 4:
			{
				t0_2 measureScope = (t0_2) first;
				// The child is measured with the a field of third. Its s and t go to b0 unchanged
				// as width and height, together with the fixed s_2.s and a place block holding the
				// placeable.
				h1_2 placeable = ((q0_2) second).w(((c4.a_2) third).a);
				int width = placeable.s;
				int height = placeable.t;
				j0 layoutCallback = new j0(23);
				f1.i_2 placeBlock = new f1.i_2(placeable, 2);
				return measureScope.b0(width, height, s_2.s, layoutCallback, placeBlock);
			}
		case 5:
			{
				f1_2 scope = (f1_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					// The label is the platform OK string resolved through lc.c_2.S. Case 6 does
					// the same with Cancel.
					u8_2.b(lc.c_2.S(composerImpl, android.R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
							0, null, composerImpl, 0, 0, 262142);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 6:
			{
				f1_2 scope = (f1_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					u8_2.b(lc.c_2.S(composerImpl, android.R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
							0, 0, null, composerImpl, 0, 0, 262142);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 7:
			{
				f1_2 scope = (f1_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				boolean shouldCompose = (changed & 0x11) != 16 ? true : falseValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				// Case 7 emits nothing. It only calls R when O returns false.
				if (!composerImpl.O(forceBit, shouldCompose)) {
					composerImpl.R();
				}
				return unit;
			}
		case 8:
			{
				x0_2 scope = (x0_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				scope.getClass();
				// This slot is filled from f(scope), so 0x13 rather than 0x11 decides. For
				// example, changed 18 already has slot bit 2, skips f, and 18 & 0x13 = 18 makes
				// shouldCompose false.
				if ((changed & 6) == 0) {
					changed |= ((q_2) composer).f(scope) ? 4 : sameFlag;
				}
				boolean shouldCompose = (changed & 0x13) == 18 ? false : trueValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					// changed & 0xe passes on only the scope slot bits.
					MenuContent.Content(scope, composerImpl, changed & 0xe);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 9:
			// Cases 9 to 13 hand all three arguments to library singleton functions and return
			// their result unchanged.
			return ComposableSingletons$MpToolbarKt.c((f1_2) first, (m_2) second, (Integer) third);
		case 10:
			return ComposableSingletons$PinPadKt.b((f1_2) first, (m_2) second, (Integer) third);
		case 11:
			return ComposableSingletons$PinPadKt.a((f1_2) first, (m_2) second, (Integer) third);
		case 12:
			return ComposableSingletons$SingleChoiceDialogKt.a((f1_2) first, (m_2) second, (Integer) third);
		case 13:
			return ComposableSingletons$SingleChoiceDialogKt.b((f1_2) first, (m_2) second, (Integer) third);
		case 14:
			{
				e2.s_2 modifier = (e2.s_2) first;
				m_2 composer = (m_2) second;
				((Integer) third).getClass();
				q_2 composerImpl = (q_2) composer;
				// X at the start is matched by p(false) just before the return. The draw block is
				// rebuilt only when e(color) is true or the slot holds the marker.
				composerImpl.X(-2126899193);
				long color = ((g1.h1_2) composerImpl.j(i1.a)).a;
				boolean colorChanged = composerImpl.e(color);
				Object drawBlock = composerImpl.L();
				if (colorChanged || drawBlock == empty) {
					drawBlock = new h_2(color, 4);
					composerImpl.i0(drawBlock);
				}
				Function1 function = (Function1) drawBlock;
				// Returns the incoming modifier extended with the color-capturing block, not
				// z_2.a.
				e2.s_2 result = modifier.h(f_2.e(p_2.b, function));
				composerImpl.p(false);
				return result;
			}
		case 15:
			{
				n_2 content = (n_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				// Cases 15 and 16 are identical. The slot is filled from h(content), and content
				// then runs with changed & 0xe.
				if ((changed & 6) == 0) {
					changed |= ((q_2) composer).h(content) ? 4 : sameFlag;
				}
				boolean shouldCompose = (changed & 0x13) == 18 ? false : trueValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					content.invoke(composerImpl, changed & 0xe);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 16:
			{
				n_2 content = (n_2) first;
				m_2 composer = (m_2) second;
				int changed = (Integer) third;
				if ((changed & 6) == 0) {
					changed |= ((q_2) composer).h(content) ? 4 : sameFlag;
				}
				boolean shouldCompose = (changed & 0x13) == 18 ? false : trueValue;
				int forceBit = changed & 1;
				q_2 composerImpl = (q_2) composer;
				if (composerImpl.O(forceBit, shouldCompose)) {
					content.invoke(composerImpl, changed & 0xe);
				} else {
					composerImpl.R();
				}
				return unit;
			}
		case 17:
			{
				// Decides from the thrown exception whether a request is retried.
				u0_2 retryScope = (u0_2) first;
				bg.c_2 request = (bg.c_2) second;
				Throwable cause = (Throwable) third;
				retryScope.getClass();
				request.getClass();
				cause.getClass();
				pn.c_2 logger = uf.q0_2.a;
				// The first three type checks use the unwrapped exception, but
				// CancellationException is tested on cause itself. A SocketTimeoutException gives
				// false. Any exception matching none of the four checks gives true.
				Throwable unwrapped = eg.a_2.a(cause);
				return unwrapped instanceof r0_2 || unwrapped instanceof tf.a_2 || unwrapped instanceof SocketTimeoutException
						|| cause instanceof CancellationException ? false : trueValue;
			}
		default:
			{
				// Retries only responses with a 5xx status.
				u0_2 retryScope = (u0_2) first;
				bg.b_2 request = (bg.b_2) second;
				dg.c_2 response = (dg.c_2) third;
				retryScope.getClass();
				request.getClass();
				response.getClass();
				// 500 and 503 give true. 404, 499 and 600 give false, since only 500 up to 599
				// pass.
				int status = response.f().s;
				return 500 > status || status >= 600 ? false : trueValue;
			}
		}
	}
}
