/*
 * Builds dialog content from small composable pieces: rows that run a callback on click, uppercase
 * section headers, a list wired to a navController, and a chooser that creates and remembers its
 * own controller. Six static holders pair fixed integer keys with content objects; four of them
 * index into ScreenContent, whose cases call back into ActionRow and SectionHeader. Each
 * composable method works in the same order. It derives change bits, then either emits content or
 * calls R, and finally registers a restart object on the scope that captures the original
 * arguments.
 */
package app.dialogs;

import android.content.Context;

import b3.r0_2;

import d3.f_2;
import d3.g_2;

import app.debugmenu.ScreenLambda;

import e2.j_2;
import e2.p_2;
import e2.s_2;

import app.feed.NavigationAction;
import app.feed.PreviewSamples;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.m9_2;
import app.callbacks.n9_2;
import app.callbacks.u8_2;

import l2.a0_2;

import m0.b0_2;
import m0.d1_2;
import m0.e1_2;
import m0.i1;
import m0.n_2;

import o3.n0_2;

import o6.d0_2;
import o6.p0_2;

import pk.u_2;

import q1.e_2;
import q1.l_2;
import q1.m_2;
import q1.n1_2;
import q1.q_2;
import q1.r_2;

import app.compose.screen.ComposeLambdaWrapper;
import app.compose.screen.LambdaDispatcher;
import app.compose.screen.TextContentLambda;

import app.theme.ColorPalette;
import app.theme.ExtendedColors;

public abstract class AppDialogs {
	public static final y1.c_2 emptyStateLambda;
	public static final y1.c_2 loadingLambda;
	public static final y1.c_2 sendToStoreDialog;
	public static final y1.c_2 diagnosticDataDialog;
	public static final y1.c_2 otherOptionDialog;
	public static final y1.c_2 languageDialog;

	static {
		// PreviewSamples indices 28 and 29 and ScreenContent indices 0 to 3 choose which case body
		// each holder runs. All six holders pass a false flag next to their integer key.
		PreviewSamples emptyStateContent = new PreviewSamples(28);
		emptyStateLambda = new y1.c_2(-80350636, false, emptyStateContent);
		PreviewSamples loadingContent = new PreviewSamples(29);
		loadingLambda = new y1.c_2(-2014906677, false, loadingContent);
		ScreenContent sendToStoreContent = new ScreenContent(0);
		sendToStoreDialog = new y1.c_2(1395324812, false, sendToStoreContent);
		ScreenContent diagnosticDataContent = new ScreenContent(1);
		diagnosticDataDialog = new y1.c_2(510589005, false, diagnosticDataContent);
		ScreenContent otherOptionContent = new ScreenContent(2);
		otherOptionDialog = new y1.c_2(-374146802, false, otherOptionContent);
		ScreenContent languageContent = new ScreenContent(3);
		languageDialog = new y1.c_2(-1258882609, false, languageContent);
	}

	public static final void ActionRow(String title, Function0 onClick, m_2 composer, int changed) {
		// Calling getClass on a null onClick throws NullPointerException before anything is
		// composed.
		onClick.getClass();
		q_2 composerImpl = (q_2) composer;
		composerImpl.Z(-892977347);
		int dirty;
		// If changed has no bits in the title slot (mask 6), f(title) fills it with 4 or 2. The
		// onClick slot (mask 0x30) is filled by h with 32 or 16 in the same way.
		if ((changed & 6) == 0) {
			dirty = changed | (composerImpl.f(title) ? 4 : 2);
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composerImpl.h(onClick) ? 32 : 16;
		}
		// The second argument to O is false only when bit 0 is clear and both slots hold their low
		// flags. For example, changed 54 from ScreenContent skips both checks above and gives 54 &
		// 0x13 = 18.
		if (composerImpl.O(dirty & 1, (dirty & 0x13) != 18)) {
			// onClick is attached to the i1.a modifier through g0.m_2.h, and the result is then
			// passed through m0.c_2.q with 16.
			s_2 modifier = m0.c_2.q(g0.m_2.h(i1.a, false, null, onClick, 15), 16);
			j_2 verticalAlignment = e2.d_2.C;
			e1_2 rowPolicy = d1_2.a(m0.h_2.a, verticalAlignment, composerImpl, 48);
			long compositeKey = composerImpl.T;
			// Folds the 64-bit key into an int by XORing the high half onto the low half. For
			// example, key 0x100000002 gives 1 ^ 2 = 3.
			int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
			y1.h_2 locals = composerImpl.l();
			s_2 materialized = e2.a_2.c(modifier, composerImpl);
			d3.h_2.i.getClass();
			f_2 nodeFactory = g_2.b;
			composerImpl.b0();
			// S selects between k with the node factory and l0. Exactly one of them runs before
			// the setters below.
			if (composerImpl.S) {
				composerImpl.k(nodeFactory);
			} else {
				composerImpl.l0();
			}
			// Row policy, locals, key hash and materialized modifier are written against their g_2
			// keys only after the node step above.
			r_2.F(rowPolicy, composerImpl, g_2.f);
			r_2.F(locals, composerImpl, g_2.e);
			r_2.w(composerImpl, keyHash, g_2.g);
			r_2.B(composerImpl, g_2.h);
			r_2.F(materialized, composerImpl, g_2.d);
			// dirty & 0xe forwards only the title slot bits to the text. The style is field j of
			// the value read for n9_2.a.
			u8_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((m9_2) composerImpl.j(n9_2.a)).j,
					composerImpl, dirty & 0xe, 0, 131070);
			composerImpl.p(true);
		} else {
			composerImpl.R();
		}
		// The restart object holds title, onClick and the original changed rather than dirty, so
		// the row is rebuilt from the caller's own bits.
		n1_2 scope = composerImpl.r();
		if (scope != null) {
			scope.d = new ComposeLambdaWrapper(title, onClick, changed, 12);
		}
	}

	/**
	 * No change check is made on title, so changed alone drives the test. Value 6 from
	 * ScreenContent case 2 gives 6 & 3 = 2, making the second argument to O false.
	 */
	public static final void SectionHeader(String title, m_2 composer, int changed) {
		q_2 composerImpl = (q_2) composer;
		composerImpl.Z(-1593447711);
		if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
			s_2 modifier = g0.m_2.e(i1.b(p_2.b, 0.0F, 38, 1), ColorPalette.Highlight, a0_2.b);
			r0_2 boxPolicy = n_2.d(e2.d_2.y, false);
			long compositeKey = composerImpl.T;
			int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
			y1.h_2 locals = composerImpl.l();
			s_2 materialized = e2.a_2.c(modifier, composerImpl);
			d3.h_2.i.getClass();
			f_2 nodeFactory = g_2.b;
			composerImpl.b0();
			if (composerImpl.S) {
				composerImpl.k(nodeFactory);
			} else {
				composerImpl.l0();
			}
			r_2.F(boxPolicy, composerImpl, g_2.f);
			r_2.F(locals, composerImpl, g_2.e);
			r_2.w(composerImpl, keyHash, g_2.g);
			r_2.B(composerImpl, g_2.h);
			r_2.F(materialized, composerImpl, g_2.d);
			// Locale.ROOT keeps the uppercase form independent of the device locale, so "inne"
			// becomes "INNE" on every device.
			String upperTitle = title.toUpperCase(Locale.ROOT);
			upperTitle.getClass();
			n0_2 textStyle = ((m9_2) composerImpl.j(n9_2.a)).m;
			long spacing = d9.g_2.A(2);
			long fontSize = d9.g_2.A(22);
			long color = ExtendedColors.Grey100;
			u8_2.b(upperTitle, m0.c_2.r(i1.a, 8, 4), color, fontSize, null, null, spacing, null, 0L, 0, false, 0, 0,
					textStyle, composerImpl, 100688304, 0, 130792);
			composerImpl.p(true);
		} else {
			composerImpl.R();
		}
		n1_2 scope = composerImpl.r();
		if (scope != null) {
			// Captures title and the original changed for the restart step.
			scope.d = new TextContentLambda(title, changed, 3);
		}
	}

	public static final void ItemList(List items, o6.n_2 navController, m_2 composer, int changed) {
		// A null navController throws NullPointerException here.
		navController.getClass();
		q_2 composerImpl = (q_2) composer;
		composerImpl.Z(-100198721);
		// Unlike ActionRow, both slot checks run whatever changed holds, and their bits are ORed
		// onto it.
		int dirty = (composerImpl.h(items) ? 4 : 2) | changed | (composerImpl.h(navController) ? 32 : 16);
		if (composerImpl.O(dirty & 1, (dirty & 0x13) != 18)) {
			b0_2 fillModifier = i1.c;
			boolean inputsChanged = composerImpl.h(items) | composerImpl.h(navController);
			Object listContent = composerImpl.L();
			// The dispatcher is rebuilt when either input reports a change or the slot holds the
			// l_2.a marker. Otherwise the stored instance is reused.
			if (inputsChanged || listContent == l_2.a) {
				listContent = new LambdaDispatcher(26, items, navController);
				composerImpl.i0(listContent);
			}
			// LambdaDispatcher case 26 carries items and navController into d9.g_2.e as its
			// Function1, with i1.c as the modifier.
			d9.g_2.e(fillModifier, null, null, null, null, null, false, null, (Function1) listContent, composerImpl, 6, 510);
		} else {
			composerImpl.R();
		}
		n1_2 scope = composerImpl.r();
		if (scope != null) {
			scope.d = new b4.a_2(items, navController, changed, 18);
		}
	}

	public static final void ChooserDialog(List items, m_2 composer, int changed) {
		q_2 composerImpl = (q_2) composer;
		composerImpl.Z(-1786688818);
		int dirty = (composerImpl.h(items) ? 4 : 2) | changed;
		if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
			// The empty p0_2 array becomes a zero-length inputs array for b2.l_2.d.
			p0_2[] navigators = new p0_2[0];
			Context context = (Context) composerImpl.j(e3.p0_2.b);
			Object[] inputs = Arrays.copyOf(navigators, 0);
			u_2 saveState = new u_2(24);
			pm.a_2 restoreState = new pm.a_2(context, 1);
			// saver pairs a u_2(24) save step with a restore step that captures context.
			e1.m_2 saver = new e1.m_2(saveState, restoreState);
			boolean contextChanged = composerImpl.h(context);
			Object controllerFactory = composerImpl.L();
			e_2 empty = l_2.a;
			// The controller factory is recreated only when context changes or the slot holds the
			// marker. b2.l_2.d then yields the d0_2 navController.
			if (contextChanged || controllerFactory == empty) {
				controllerFactory = new NavigationAction(context, 14);
				composerImpl.i0(controllerFactory);
			}
			d0_2 navController = (d0_2) b2.l_2.d(inputs, saver, (Function0) controllerFactory, composerImpl, 0, 4);
			boolean inputsChanged = composerImpl.h(items) | composerImpl.h(navController);
			Object graphBuilder = composerImpl.L();
			// Keyed on both items and navController, so a new controller from above also forces a
			// new LambdaDispatcher case 27.
			if (inputsChanged || graphBuilder == empty) {
				graphBuilder = new LambdaDispatcher(27, items, navController);
				composerImpl.i0(graphBuilder);
			}
			f8.u_2.d(navController, null, null, null, null, null, null, (Function1) graphBuilder, composerImpl, 48);
		} else {
			composerImpl.R();
		}
		n1_2 scope = composerImpl.r();
		if (scope != null) {
			// ScreenLambda takes changed before items, which is the reverse order of the other
			// restart objects.
			scope.d = new ScreenLambda(changed, items);
		}
	}
}
