/*
 * Composes the screens built around EwusHistoryViewModel. ewusEntry keeps a ScreenState, hands it
 * to a TaskLambda through q1.r_2.g, and uses the state's ordinal to show a first-run button, a
 * locked screen that can open confirmDialog, or historyContent. historyContent shows a PIN-entry
 * body fed by the view model's sessionState, plus an optional dialog. patientInfo lays out a
 * CheckResponse as a name line, a status text and expandable details. Each function computes its
 * changed bits, then either draws or skips, and finally stores a restart object in scope.d built
 * from its original arguments.
 */
package app.pin;

import android.content.Context;
import android.content.SharedPreferences;

import b3.r0_2;

import app.ui.compose.ComposeContentLambda;

import e3.p0_2;

import gh.z_2;

import app.garnebex.CheckResponse;

import kotlin.jvm.functions.Function0;

import app.callbacks.m5_2;
import app.callbacks.m9_2;
import app.callbacks.n9_2;
import app.callbacks.u8_2;
import app.callbacks.x0_2;

import l2.q0_2;

import m0.b0_2;
import m0.i1;

import app.feed.NavigationAction;

import o3.n0_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.Utils;

import q1.n1_2;
import q1.w0_2;

import app.compose.screen.ComposeLambda;
import screen.ScreenCallback;
import app.compose.screen.StateFlagAction;

import app.coroutines.TaskLambda;

import app.theme.ExtendedColors;

public abstract class EwusScreens {

    public static final void historyContent(EwusHistoryViewModel viewModel, q1.m_2 composer, int changed) {
        viewModel.getClass();
        q1.q_2 c = (q1.q_2) composer;
        c.Z(557677587);
        // viewModel adds 4 when c.h reports it changed and 2 when not, ORed with changed. For
        // example, changed 0 and an unchanged model give 2, and (2 & 3) == 2, so O gets false as
        // its second argument.
        int i3 = (c.h(viewModel) ? 4 : 2) | changed;
        // When O returns false, nothing is drawn: R runs and the same restart object as at the end
        // is registered. This early return must keep that registration.
        if (!c.O(i3 & 1, (i3 & 3) != 2)) {
            c.R();
            n1_2 scope = c.r();
            if (scope == null) {
                return;
            }
            // The restart object receives changed, not i3, together with kind 0; ewusEntry uses
            // kind 1 for its own.
            scope.d = new ScreenRecomposer(viewModel, changed, 0);
            return;
        }
        // Three holders are created only when the read value is the sentinel empty: pinInputB
        // starts as an empty string, isLoadingB as null and errorMessageB as false.
        Object rememberedPin = c.L();
        q1.e_2 empty = q1.l_2.a;
        if (rememberedPin == empty) {
            rememberedPin = q1.r_2.z("");
            c.i0(rememberedPin);
        }
        w0_2 pinInputB = (w0_2) rememberedPin;
        Object rememberedLoading = c.L();
        if (rememberedLoading == empty) {
            rememberedLoading = q1.r_2.z(null);
            c.i0(rememberedLoading);
        }
        w0_2 isLoadingB = (w0_2) rememberedLoading;
        // isRegisteredB wraps viewModel.sessionState through q1.r_2.m. It goes to PinEntryScreen
        // along with the PIN and loading holders, so the body and this function share them.
        w0_2 isRegisteredB = q1.r_2.m(viewModel.sessionState, c, 0);
        Object rememberedDialog = c.L();
        if (rememberedDialog == empty) {
            rememberedDialog = q1.r_2.z(false);
            c.i0(rememberedDialog);
        }
        w0_2 errorMessageB = (w0_2) rememberedDialog;
        Context context = (Context) c.j(p0_2.b);
        m5_2.a(null, y1.d_2.c(-584785193, new ComposeContentLambda(3, context, errorMessageB), c), null, null, null, 0,
                0L, 0L, null,
                y1.d_2.c(-447165662, new PinEntryScreen(viewModel, context, isRegisteredB, pinInputB, isLoadingB, 0), c),
                c, 805306416, 509);
        // The dialog exists only while errorMessageB holds true, and that same holder is given to
        // the top-bar lambda. The dismiss action is StateFlagAction kind 8 on the flag, built
        // once. The text lambda also gets pinInputB and errorMessageB.
        if (((Boolean) errorMessageB.getValue()).booleanValue()) {
            c.X(844288719);
            Object dismissAction = c.L();
            if (dismissAction == empty) {
                dismissAction = new StateFlagAction(errorMessageB, 8);
                c.i0(dismissAction);
            }
            l1.v_2.a((Function0) dismissAction,
                    EwusComposables.historyDialogButton, null, null,
                    EwusComposables.historyDialogIcon,
                    y1.d_2.c(91237313, new ExpandableListContent(pinInputB, errorMessageB, 1), c),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, c, 1769526, 16284);
            c.p(false);
        } else {
            c.X(845088271);
            c.p(false);
        }
        n1_2 scope = c.r();
        if (scope == null) {
            return;
        }
        scope.d = new ScreenRecomposer(viewModel, changed, 0);
    }

    public static final void ewusEntry(EwusHistoryViewModel viewModel, q1.m_2 composer, int changed) {
        viewModel.getClass();
        q1.q_2 c = (q1.q_2) composer;
        c.Z(2024692064);
        // Uses the same flag scheme as historyContent: 4 or 2 for viewModel, and O gets false only
        // when the low two bits equal 2.
        int i3 = changed | (c.h(viewModel) ? 4 : 2);
        if (c.O(i3 & 1, (i3 & 3) != 2)) {
            Context context = (Context) c.j(p0_2.b);
            Object rememberedState = c.L();
            q1.e_2 empty = q1.l_2.a;
            if (rememberedState == empty) {
                // The screen state starts as ScreenState.Locked the first time and then stays in
                // the same holder across passes.
                rememberedState = q1.r_2.z(ScreenState.Locked);
                c.i0(rememberedState);
            }
            w0_2 screenStateB = (w0_2) rememberedState;
            w0_2 isRegisteredB = q1.r_2.m(viewModel.confirmDialogVisible, c, 0);
            boolean changedA = c.h(viewModel);
            Object rememberedTask = c.L();
            if (changedA || rememberedTask == empty) {
                // TaskLambda is rebuilt when viewModel changes. It receives screenStateB and is
                // handed to q1.r_2.g with z_2.a as the first argument.
                rememberedTask = new TaskLambda(viewModel, screenStateB, null, 2);
                c.i0(rememberedTask);
            }
            vh.n_2 onRegistered = (vh.n_2) rememberedTask;
            q1.r_2.g(z_2.a, c, onRegistered);
            // Dispatch uses the enum ordinal, so reordering ScreenState constants changes which
            // screen each value shows. Ordinal 0 is the first-run button, 1 the locked screen and
            // 2 historyContent. Any other ordinal calls tn.n_2.f() and returns before a restart is
            // registered.
            int ordinal = ((ScreenState) screenStateB.getValue()).ordinal();
            if (ordinal == 0) {
                c.X(-918735222);
                b0_2 c2 = i1.c;
                r0_2 r0 = m0.n_2.d(e2.d_2.w, false);

                long compositeKey = c.T;
                // Folds the 64-bit key into an int by XORing its high half into its low half. For
                // example, 0x0000000100000002 gives 1 ^ 2 = 3.
                int keyHash = (int) (compositeKey ^ (compositeKey >>> 32));
                y1.h_2 node = c.l();
                e2.s_2 s = e2.a_2.c(c2, c);
                d3.h_2.i.getClass();
                d3.f_2 b1 = d3.g_2.b;
                c.b0();
                // c.S chooses between c.k(b1) and c.l0(). After either call, the five q1.r_2 calls
                // use the d3.g_2 slots f, e, g, h and d in that order, and the c.p(true) after the
                // button closes this block.
                if (c.S) {
                    c.k(b1);
                } else {
                    c.l0();
                }
                q1.r_2.F(r0, c, d3.g_2.f);
                q1.r_2.F(node, c, d3.g_2.e);
                Integer varG = Integer.valueOf(keyHash);
                q1.r_2.w(c, varG, d3.g_2.g);
                q1.r_2.B(c, d3.g_2.h);
                q1.r_2.F(s, c, d3.g_2.d);
                boolean changedB = c.h(context);
                Object rememberedNavigation = c.L();
                if (changedB || rememberedNavigation == empty) {
                    // NavigationAction kind 1 is rebuilt when the context changes and becomes the
                    // button's action.
                    rememberedNavigation = new NavigationAction(context, 1);
                    c.i0(rememberedNavigation);
                }
                l1.v_2.b((Function0) rememberedNavigation, null, false, null, null, null, null, null,
                        EwusComposables.firstRunButtonContent, c, 805306368, 510);
                c.p(true);

                // firstEwusRun is written as false on every pass through this branch, not only the
                // first. apply() updates the in-memory preferences at once and writes to disk in
                // the background.
                SharedPreferences preferences = viewModel.getPrefs();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("firstEwusRun", false);
                edit.apply();
                c.p(false);
            } else if (ordinal == 1) {
                c.X(-918230046);
                m5_2.a(null, y1.d_2.c(1209492421, new AppBarLambda(context, 0), c), null, null, null, 0, 0L, 0L, null,
                        EwusComposables.lockedScreenContent, c, 805306416, 509);
                // The confirm dialog appears only on the locked screen, and only while
                // viewModel.confirmDialogVisible holds true.
                if (((Boolean) isRegisteredB.getValue()).booleanValue()) {
                    c.X(-917909382);
                    boolean changedC = c.h(viewModel) | c.h(context);
                    Object rememberedRegister = c.L();
                    if (changedC || rememberedRegister == empty) {
                        // ScreenCallback kind 6 carries the context and is rebuilt if the view
                        // model or the context changes. Kind 7 carries screenStateB and is rebuilt
                        // only when the view model changes.
                        rememberedRegister = new ScreenCallback(6, viewModel, context);
                        c.i0(rememberedRegister);
                    }
                    Function0 onRegisterB = (Function0) rememberedRegister;
                    boolean changedD = c.h(viewModel);
                    Object rememberedSuccess = c.L();
                    if (changedD || rememberedSuccess == empty) {
                        rememberedSuccess = new ScreenCallback(7, viewModel, screenStateB);
                        c.i0(rememberedSuccess);
                    }
                    Function0 onSuccessB = (Function0) rememberedSuccess;
                    // Kind 6 goes in as onConfirm and kind 7 as onCancel. i3 & 0xe passes on only
                    // viewModel's bits 2, 4 and 8.
                    confirmDialog(viewModel, onRegisterB, onSuccessB, c, i3 & 0xe);
                    c.p(false);
                } else {
                    c.X(-917501918);
                    c.p(false);
                }
                c.p(false);
            } else if (ordinal != 2) {
                c.X(108909983);
                c.p(false);
                tn.n_2.f();
                return;
            } else {
                c.X(-917461618);
                historyContent(viewModel, c, i3 & 0xe);
                c.p(false);
            }
        } else {
            c.R();
        }
        n1_2 scope = c.r();
        if (scope == null) {
            return;
        }
        scope.d = new ScreenRecomposer(viewModel, changed, 1);
    }

    public static final void confirmDialog(EwusHistoryViewModel viewModel, Function0 onConfirm, Function0 onCancel, q1.m_2 composer, int changed) {
        viewModel.getClass();
        onConfirm.getClass();
        onCancel.getClass();
        q1.q_2 c = (q1.q_2) composer;
        c.Z(-1733709580);
        // Each argument gets two bits: viewModel 2 or 4, onConfirm 16 or 32, onCancel 128 or 256.
        // Mask 147 takes bit 1 plus each argument's low pair, and 146 means all three are marked
        // unchanged. For example, 2 | 16 | 128 = 146, so O gets false.
        int i3 = changed | (c.h(viewModel) ? 4 : 2) | (c.h(onConfirm) ? 32 : 16) | (c.h(onCancel) ? 256 : 128);
        if (c.O(i3 & 1, (i3 & 147) != 146)) {
            // The holders start as an empty PIN and two false flags. They belong to this dialog
            // and are separate from those in historyContent.
            Object rememberedPin = c.L();
            q1.e_2 empty = q1.l_2.a;
            if (rememberedPin == empty) {
                rememberedPin = q1.r_2.z("");
                c.i0(rememberedPin);
            }
            w0_2 pinInputB = (w0_2) rememberedPin;
            Object rememberedLoading = c.L();
            if (rememberedLoading == empty) {
                rememberedLoading = q1.r_2.z(false);
                c.i0(rememberedLoading);
            }
            w0_2 isLoadingB = (w0_2) rememberedLoading;
            Object rememberedError = c.L();
            if (rememberedError == empty) {
                rememberedError = q1.r_2.z(false);
                c.i0(rememberedError);
            }
            w0_2 errorMessageB = (w0_2) rememberedError;
            Context context = (Context) c.j(p0_2.b);
            // Shifting by 3 moves onConfirm's 16 or 32 to 2 or 4, and i4 & 0xe keeps those bits;
            // for example, 32 becomes 4. The result is ORed with 0x1b0030 for l1.v_2.a.
            int i4 = i3 >> 3;
            // onConfirm is passed directly. onCancel reaches only the ConfirmDialogButton lambda,
            // which also gets the view model, context, PIN and loading holders. The text lambda
            // gets the PIN, loading and error holders.
            l1.v_2.a(onConfirm,
                    y1.d_2.c(1465260460, new ConfirmDialogButton(viewModel, context, onCancel, pinInputB, isLoadingB, 0), c),
                    null, null, EwusComposables.confirmDialogIcon,
                    y1.d_2.c(3331335, new ComposeLambda(pinInputB, isLoadingB, errorMessageB, 2), c),
                    null, 0L, 0L, 0L, 0L, 0.0F, null,
                    c, i4 & 0xe | 0x1b0030, 16284);
        } else {
            c.R();
        }
        n1_2 scope = c.r();
        if (scope == null) {
            return;
        }
        // This restart object is ComposeLambda kind 3, carrying all three original arguments and
        // changed.
        scope.d = new ComposeLambda(viewModel, onConfirm, onCancel, changed, 3);
    }

    public static final void patientInfo(e2.s_2 modifier, CheckResponse checkResponseA, q1.m_2 composer, int changed) {
        q1.q_2 c = (q1.q_2) composer;
        c.Z(51536644);
        // 6 is always ORed in for modifier, and checkResponseA adds 32 or 16. With changed 0 and
        // an unchanged response, i3 = 22 and 22 & 19 = 18, so O gets false. A changed response
        // gives 38 & 19 = 2, so O gets true.
        int i3 = changed | 6 | (c.h(checkResponseA) ? 32 : 16);
        n1_2 scope;
        StateRefresher restart;
        e2.s_2 modifierB;
        if (c.O(i3 & 1, (i3 & 19) != 18)) {
            Object rememberedExpanded = c.L();
            q1.e_2 empty = q1.l_2.a;
            if (rememberedExpanded == empty) {
                rememberedExpanded = q1.r_2.z(false);
                c.i0(rememberedExpanded);
            }
            // expandedB starts false, so details are first drawn in their short form.
            w0_2 expandedB = (w0_2) rememberedExpanded;
            // Drawing uses defaultModifier rather than the modifier argument; the incoming
            // modifier reaches the restart object only when drawing is skipped.
            e2.p_2 defaultModifier = e2.p_2.b;
            // A null response draws nothing. The restart is registered with defaultModifier and
            // kind 0, and the function returns before the column block opens, so there is no
            // closing c.p(true) to match.
            if (checkResponseA == null) {
                scope = c.r();
                if (scope != null) {
                    restart = new StateRefresher(defaultModifier, checkResponseA, changed, 0);
                    scope.d = restart;
                    return;
                }
                return;
            }
            String lastName = checkResponseA.lastName;
            String firstName = checkResponseA.firstName;
            String details = checkResponseA.details;
            String insuranceFlag = checkResponseA.insuranceFlag;
            b0_2 fillWidth = i1.a;
            e2.s_2 paddedModifier = m0.c_2.q(fillWidth, 16);
            m0.t_2 columnPolicy = m0.s_2.a(m0.h_2.c, e2.d_2.E, c, 0);

            long compositeKey = c.T;
            int keyHash = (int) (compositeKey ^ (compositeKey >>> 32));
            y1.h_2 node = c.l();
            e2.s_2 drawCell = e2.a_2.c(paddedModifier, c);
            d3.h_2.i.getClass();
            d3.f_2 b1 = d3.g_2.b;
            c.b0();
            if (c.S) {
                c.k(b1);
            } else {
                c.l0();
            }
            d3.e_2 setPolicy = d3.g_2.f;
            q1.r_2.F(columnPolicy, c, setPolicy);
            d3.e_2 setNode = d3.g_2.e;
            q1.r_2.F(node, c, setNode);
            Integer varG = Integer.valueOf(keyHash);
            d3.e_2 setKey = d3.g_2.g;
            q1.r_2.w(c, varG, setKey);
            d3.d_2 applyKey = d3.g_2.h;
            q1.r_2.B(c, applyKey);
            d3.e_2 setModifier = d3.g_2.d;
            q1.r_2.F(drawCell, c, setModifier);
            // The name line joins firstName, a space and lastName. When F0 accepts the joined
            // text, the enter_pesele_number string is shown instead, and the m0.c_2.d call with
            // i1.c(modifierB, 8) that follows the name is skipped.
            if (!lk.i_2.F0(firstName + " " + lastName)) {
                c.X(-1313609948);
                String fullName = firstName + " " + lastName;
                n0_2 styleA = ((m9_2) c.j(n9_2.a)).e;
                modifierB = defaultModifier;
                u8_2.b(fullName, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 2, 0,
                        styleA, c, 0, 24960, 110590);
                m0.c_2.d(i1.c(modifierB, 8), c);
                c.p(false);
            } else {
                modifierB = defaultModifier;
                c.X(-1313321524);
                u8_2.b(lc.c_2.S(c, R.string.enter_pesele_number), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        ((m9_2) c.j(n9_2.a)).e, c, 0, 24960, 110590);
                c.p(false);
            }
            // The status block appears only when insuranceFlag is non-null and F0 rejects it. A
            // null status leaves statusText empty, and that empty text is still drawn, followed by
            // the 12 step.
            if (insuranceFlag != null && !lk.i_2.F0(insuranceFlag)) {
                c.X(-1313013756);
                String statusA = checkResponseA.status;
                String statusText = "";
                if (statusA != null) {
                    // Known status codes get a fixed message; any other code reports the insurance flag
                    switch (statusA) {
                        case "0":
                            statusText = "Brak danych o ubezpieczeniu";
                            break;
                        case "-1":
                            statusText = "Podany numer PESEL jest nieaktualny";
                            break;
                        case "-99":
                            statusText = "B\u0142\u0105d: " + Utils.fromHtml(checkResponseA.errorMessage)
                                    + "\r\nSprawd\u017a swoje po\u0142\u0105czenie internetowe i ustawienia aplikacji";
                            break;
                        default:
                            if (insuranceFlag.equals("0")) {
                                statusText = "PACJENT NIEUBEZPIECZONY";
                            } else {
                                // In the fallback, insuranceFlag "0" yields "PACJENT
                                // NIEUBEZPIECZONY". Otherwise a non-null, non-empty marking is
                                // appended on a new line. For example, marking "X" gives the
                                // insured text, a newline, then "Oznaczenie: X".
                                String oznaczenieB = checkResponseA.marking;
                                if (oznaczenieB != null && oznaczenieB.length() > 0) {
                                    statusText = "\nOznaczenie: ".concat(oznaczenieB);
                                }
                                statusText = "PACJENT UBEZPIECZONY" + statusText;
                            }
                            break;
                    }
                }
                u8_2.b(statusText, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        ((m9_2) c.j(n9_2.a)).h, c, 0, 24960, 110590);
                m0.c_2.d(i1.c(modifierB, 12), c);
                c.p(false);
            } else {
                c.X(-1312752364);
                c.p(false);
            }
            // Details appear only when non-null and rejected by F0; expandedB then picks between
            // the framed box and the tappable short form.
            if (details != null && !lk.i_2.F0(details)) {
                c.X(-1312616739);
                if (((Boolean) expandedB.getValue()).booleanValue()) {
                    c.X(-1312549500);
                    // The expanded form is a box built through i1.d(fillWidth, 80, 200) and
                    // g0.m_2.n. It holds details framed by g0.u_2 with width 4, frameColor and
                    // shape t0.f_2.a(12), and it repeats the key and node steps using the slots
                    // read for the column.
                    e2.s_2 overlayModifier = g0.m_2.n(i1.d(fillWidth, 80, 200), g0.m_2.m(c), true);
                    r0_2 boxPolicy = m0.n_2.d(e2.d_2.s, false);

                    long boxKey = c.T;
                    int boxKeyHash = (int) (boxKey ^ (boxKey >>> 32));
                    y1.h_2 boxNode = c.l();
                    e2.s_2 overlayScopeModifier = e2.a_2.c(overlayModifier, c);
                    c.b0();
                    if (c.S) {
                        c.k(b1);
                    } else {
                        c.l0();
                    }
                    q1.r_2.F(boxPolicy, c, setPolicy);
                    q1.r_2.F(boxNode, c, setNode);
                    q1.r_2.w(c, boxKeyHash, setKey);
                    q1.r_2.B(c, applyKey);
                    q1.r_2.F(overlayScopeModifier, c, setModifier);
                    long frameColor = ExtendedColors.frameColor;
                    t0.e_2 shape = t0.f_2.a(12);
                    q0_2 frameBrush = new q0_2(frameColor);
                    u8_2.b(details, new g0.u_2(4, frameBrush, shape), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((m9_2) c.j(n9_2.a)).k, c, 0, 0, 131068);
                    c.p(true);
                    e2.s_2 collapseModifier = m0.c_2.u(modifierB, 0.0F, 8, 0.0F, 0.0F, 13);
                    Object collapseAction = c.L();
                    if (collapseAction == empty) {
                        // The text under the box passes StateFlagAction kind 4 on expandedB to
                        // g0.m_2.h, while the short form below passes kind 5; each is built once.
                        collapseAction = new StateFlagAction(expandedB, 4);
                        c.i0(collapseAction);
                    }
                    u8_2.b("Zwi\u0144", g0.m_2.h(collapseModifier, false, null, (Function0) collapseAction, 15),
                            ((l1.w0_2) c.j(x0_2.a)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262136);
                    c.p(false);
                } else {
                    c.X(-1311475815);
                    n0_2 patientInfoStyle = ((m9_2) c.j(n9_2.a)).k;
                    Object expandAction = c.L();
                    if (expandAction == empty) {
                        expandAction = new StateFlagAction(expandedB, 5);
                        c.i0(expandAction);
                    }
                    u8_2.b(details, g0.m_2.h(modifierB, false, null, (Function0) expandAction, 15), 0L, 0L, null, null, 0L,
                            null, 0L, 2, false, 3, 0, patientInfoStyle, c, 0, 24960, 110588);
                    c.p(false);
                }
                c.p(false);
            } else {
                c.X(-1311180044);
                c.p(false);
            }
            c.p(true);
        } else {
            c.R();
            modifierB = modifier;
        }
        scope = c.r();
        if (scope == null) {
            return;
        }
        // Uses kind 1 here and kind 0 on the null path; both carry the original changed.
        restart = new StateRefresher(modifierB, checkResponseA, changed, 1);
        scope.d = restart;
    }
}
