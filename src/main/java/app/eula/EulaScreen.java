/*
 * Builds the EULA screen for GabinetActivity. Mode 0 wraps a mode-1 instance in
 * MpAppTheme_drOMvmE. Mode 1 reads an accepted flag from EulaDataStore through EulaFlowMapper and
 * keeps a local eulaShown flag. It shows EulaDialog with the text of the eula.html asset whenever
 * the accepted flag is false or eulaShown is true. On every composing pass it then passes
 * ActionList four GabinetMenuAction callbacks (modes 2 to 5) and one ActionItem whose action is a
 * StateFlagAction over eulaShown. Checked exceptions from the asset read leave through
 * sneakyThrow.
 */
package app.eula;

import android.content.Context;

import com.google.android.gms.internal.measurement.a4_2;

import app.coroutines.TaskLambda;
import dialog.EulaDialog;
import e3.p0_2;

import gh.z_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function0;

import pl.mp.empendium.R;
import pl.mp.empendium.gabinet.GabinetActivity;
import pl.mp.library.appbase.compose.ActionItem;
import pl.mp.library.appbase.compose.theme.ThemeKt;

import q1.n2_2;
import q1.q_2;
import q1.r_2;
import q1.w0_2;

import app.compose.screen.StateFlagAction;

import vh.n_2;

public final class EulaScreen implements n_2 {
    /**
     * 0 selects the themed wrapper, and every other value selects the screen body; the wrapper
     * builds its content as a new mode-1 instance.
     */
    public final int mode;
    public final GabinetActivity activity;

    public EulaScreen(GabinetActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            z_2 unit = z_2.a;
            GabinetActivity activity = this.activity;
            switch (this.mode) {
                case 0:
                    q1.m_2 composer = (q1.m_2) obj;
                    int intValue = (Integer) obj2;
                    // With an intValue of 2 this flag is false; with 0, 1 or 3 it is true.
                    boolean shouldCompose = (intValue & 3) != 2;
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.O(intValue & 1, shouldCompose)) {
                        // The new EulaScreen in mode 1, wrapped by y1.d_2.c, becomes the theme's
                        // content, so the default branch below runs inside MpAppTheme_drOMvmE.
                        ThemeKt.MpAppTheme_drOMvmE(false, false, null, y1.d_2.c(-1300301900, new EulaScreen(activity, 1), composerImpl), composerImpl, 3072, 7);
                    } else {
                        composerImpl.R();
                    }
                    return unit;
                default:
                    q1.m_2 composer2 = (q1.m_2) obj;
                    int intValue2 = (Integer) obj2;
                    boolean shouldCompose2 = true;
                    if ((intValue2 & 3) == 2) {
                        shouldCompose2 = false;
                    }
                    q_2 composerImpl2 = (q_2) composer2;
                    if (composerImpl2.O(intValue2 & 1, shouldCompose2)) {
                        Context context = (Context) composerImpl2.j(p0_2.b);
                        final s5.c_2 acceptedKey = EulaPreferences.EULA_ACCEPTED_KEY;
                        context.getClass();
                        sk.i_2 data = ((o5.f_2) EulaDataStore.dataStore.a(context, EulaDataStore.delegatedProperties[0])).getData();
                        // Boolean.TRUE is passed alongside the flow mapped by EulaFlowMapper;
                        // while the state reads TRUE, the dialog below stays hidden unless
                        // eulaShown is true.
                        n2_2 acceptedState = r_2.l(new EulaFlowMapper(data, 0), Boolean.TRUE, null, composerImpl2, 48, 2);
                        Object remembered = composerImpl2.L();
                        q1.e_2 empty = q1.l_2.a;
                        // When L() returns the q1.l_2.a marker, a new FALSE state is built with
                        // r_2.z and stored with i0; otherwise the object L() returned is reused.
                        if (remembered == empty) {
                            remembered = r_2.z(Boolean.FALSE);
                            composerImpl2.i0(remembered);
                        }
                        w0_2 eulaShown = (w0_2) remembered;
                        Boolean accepted = (Boolean) acceptedState.getValue();
                        // Unboxing here throws a NullPointerException if the state holds null.
                        accepted.booleanValue();
                        boolean acceptedChanged = composerImpl2.f(acceptedState);
                        Object effect = composerImpl2.L();
                        // The TaskLambda over acceptedState and eulaShown is rebuilt when
                        // f(acceptedState) is true or nothing is stored yet, and r_2.g receives it
                        // keyed by the current accepted value.
                        if (acceptedChanged || effect == empty) {
                            effect = new TaskLambda(acceptedState, eulaShown, null, 10);
                            composerImpl2.i0(effect);
                        }
                        r_2.g(accepted, composerImpl2, (n_2) effect);
                        // The EULA dialog is shown until accepted, or again when requested from the menu
                        if (!((Boolean) acceptedState.getValue()).booleanValue() || ((Boolean) eulaShown.getValue()).booleanValue()) {
                            composerImpl2.X(-983454670);
                            // The asset is read again on each pass that reaches this branch; if it
                            // is missing, open() throws an IOException that reaches the outer
                            // catch and is rethrown unchecked.
                            InputStream inputStream = activity.getAssets().open("eula.html");
                            inputStream.getClass();
                            Charset charset = lk.a_2.a;
                            charset.getClass();
                            StringBuilder sb = new StringBuilder();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
                            try {
                                String line = bufferedReader.readLine();
                                // Each line gets a trailing "\n", so a file with lines "a" and "b"
                                // becomes "a\nb\n", and an empty file gives an empty string.
                                while (line != null) {
                                    sb.append(line);
                                    sb.append("\n");
                                    line = bufferedReader.readLine();
                                }
                            } catch (Throwable e) {
                                // On a read failure, the reader and the error go to no.a_2.l
                                // before the error is rethrown; the close() below runs only when
                                // reading finishes.
                                no.a_2.l(bufferedReader, e);
                                throw e;
                            }
                            bufferedReader.close();
                            String html = sb.toString();
                            boolean changed = composerImpl2.h(activity);
                            Object declineAction = composerImpl2.L();
                            // A callback object is reused from L() unless h(activity) is true or
                            // L() returns the q1.l_2.a marker. In either of those cases a new
                            // GabinetMenuAction is built and stored with i0, and every action
                            // below follows the same rule.
                            if (changed || declineAction == empty) {
                                declineAction = new GabinetMenuAction(activity, 0);
                                composerImpl2.i0(declineAction);
                            }
                            Function0 onDecline = (Function0) declineAction;
                            boolean changed2 = composerImpl2.h(activity);
                            Object acceptAction = composerImpl2.L();
                            if (changed2 || acceptAction == empty) {
                                acceptAction = new GabinetMenuAction(activity, 1);
                                composerImpl2.i0(acceptAction);
                            }
                            Function0 onAccept = (Function0) acceptAction;
                            // The dialog gets mode 0 as its decline action and mode 1 as its
                            // accept action, while ActionList gets modes 2 to 5.
                            EulaDialog.EulaDialog(html, onDecline, onAccept, composerImpl2, 0);
                            composerImpl2.p(false);
                        } else {
                            composerImpl2.X(-983027986);
                            composerImpl2.p(false);
                        }
                        boolean changed3 = composerImpl2.h(activity);
                        Object backAction = composerImpl2.L();
                        if (changed3 || backAction == empty) {
                            backAction = new GabinetMenuAction(activity, 2);
                            composerImpl2.i0(backAction);
                        }
                        Function0 onBack = (Function0) backAction;
                        boolean changed4 = composerImpl2.h(activity);
                        Object declineAction2 = composerImpl2.L();
                        if (changed4 || declineAction2 == empty) {
                            declineAction2 = new GabinetMenuAction(activity, 3);
                            composerImpl2.i0(declineAction2);
                        }
                        Function0 onDecline2 = (Function0) declineAction2;
                        boolean changed5 = composerImpl2.h(activity);
                        Object acceptAction2 = composerImpl2.L();
                        if (changed5 || acceptAction2 == empty) {
                            acceptAction2 = new GabinetMenuAction(activity, 4);
                            composerImpl2.i0(acceptAction2);
                        }
                        Function0 onAccept2 = (Function0) acceptAction2;
                        boolean changed6 = composerImpl2.h(activity);
                        Object discardAction = composerImpl2.L();
                        if (changed6 || discardAction == empty) {
                            discardAction = new GabinetMenuAction(activity, 5);
                            composerImpl2.i0(discardAction);
                        }
                        Function0 onDiscard = (Function0) discardAction;
                        String title = lc.c_2.S(composerImpl2, R.string.eula_title);
                        Object showAction = composerImpl2.L();
                        // This action is built only when nothing is stored, with no check on
                        // activity, because it captures only eulaShown.
                        if (showAction == empty) {
                            showAction = new StateFlagAction(eulaShown, 11);
                            composerImpl2.i0(showAction);
                        }
                        Function0 onShowEula = (Function0) showAction;
                        // The single ActionItem carries the R.string.eula_title text and
                        // onShowEula. ActionItem.$stable shifted left by 12 lands in the position
                        // of ActionList's pages bit group. The other groups stay zero, so
                        // ActionList checks h itself for the four callbacks.
                        ActionList.ActionList(onBack, onDecline2, onAccept2, onDiscard, a4_2.o0(new ActionItem(title, null, false, onShowEula, 2, null)), composerImpl2, ActionItem.$stable << 12);
                    } else {
                        composerImpl2.R();
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every throwable, including an IOException from the asset read, is rethrown
            // unchanged; sneakyThrow never returns, so the throw keyword here only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (asset I/O) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates.
        throw (T) thrown;
    }
}
