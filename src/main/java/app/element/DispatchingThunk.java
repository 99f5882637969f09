/*
 * Implements one Function0 that chooses, by kind, among many unrelated zero-argument actions on
 * the captured target. The actions include collecting context-menu items, running a Runnable or
 * Callable, wrapping database instances in repositories, finishing activities, reading an ICD type
 * from intent extras, and delivering pending changes to observers. Each kind casts target to a
 * fixed type, so the target must match its kind or invoke throws ClassCastException. Any
 * Throwable, checked or not, leaves invoke unwrapped through sneakyThrow.
 */
package app.element;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.k1_2;
import androidx.lifecycle.z0_2;
import androidx.room.p0_2;
import androidx.work.Worker;

import app.compose.util.d1_2;
import app.compose.util.z1_2;

import app.norlavan.EwusRepository;

import c2.x_2;
import c2.y_2;

import app.icd.IcdType;

import e1.t_2;

import e7.q_2;

import app.database.queries.DatabaseHolder;

import gh.z_2;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pk.a0_2;

import pl.mp.empendium.feed.Calculators2Activity;
import pl.mp.library.ewus.db.EwusDb_Impl;
import pl.mp.library.icd.Icd2Activity;
import pl.mp.library.icd.TempActivity;
import pl.mp.library.icd.room.IcdDatabase_Impl;

import r8.s_2;

import y.g0_2;

public final class DispatchingThunk implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 27 have dedicated cases, 28 has its own, and any other
     * value takes the default.
     */
    public final int kind;
    /**
     * Captured receiver whose required runtime type depends on kind.
     */
    public final Object target;

    public DispatchingThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object result = null;
            switch (kind) {
                case 0:
                    {
                        ContextMenuDelegate delegate = (ContextMenuDelegate) this.target;
                        // An inactive delegate gets the empty x0.c_2.b instead of a traversal.
                        return delegate.F ? ContextMenuUtils.collectHits(delegate) : x0.c_2.b;
                    }
                case 1:
                    // Returns the target itself, so this kind only supplies a fixed value.
                    return (a4.o_2) this.target;
                case 2:
                    return z0_2.g((k1_2) this.target);
                case 3:
                    {
                        p0_2 db = ((androidx.room.l_2) this.target).a;
                        // True unless the database is in compatibility mode and not yet open
                        // internally.
                        return !db.inCompatibilityMode() || db.isOpenInternal$room_runtime();
                    }
                case 4:
                    ((Runnable) this.target).run();
                    // Side-effect kinds return z_2.a as their value.
                    return z_2.a;
                case 5:
                    // Checked exceptions from call() reach the caller unchanged through the catch
                    // below.
                    return ((Callable) this.target).call();
                case 6:
                    ((go.l_2) this.target).e(new androidx.room.i_2(21));
                    return z_2.a;
                case 7:
                    {
                        ((Function1) this.target).invoke("");
                        return z_2.a;
                    }
                case 8:
                    return b0.d_2.m(((a0_2) this.target).getCoroutineContext());
                case 9:
                    {
                        d1_2 holder = (d1_2) this.target;
                        z1_2 source = holder.w;
                        // Copies the source's current value into x as a long, or 0 when no source
                        // is set.
                        holder.x = source != null ? ((Number) source.l.getValue()).longValue() : 0L;
                        return z_2.a;
                    }
                case 10:
                    {
                        b2.c_2 cleaner = (b2.c_2) this.target;
                        b2.k policy = cleaner.s;
                        Object value = cleaner.v;
                        // Calls the policy with the cleaner and its value only once v is set;
                        // otherwise h3.a_2.m receives the message and null is returned if control
                        // comes back.
                        if (value != null) {
                            result = policy.b(cleaner, value);
                        } else {
                            h3.a_2.m("Value should be initialized");
                        }
                        return result;
                    }
                case 11:
                    {
                        i7.f_2 writer = ((b2.j_2) this.target).u;
                        if (writer != null) {
                            // Starts from an empty bundle and lets the writer fill it. The bundle
                            // is returned only if the writer added entries, so a null writer or an
                            // empty write both yield null.
                            Bundle bundle = wm.c_2.g(Arrays.copyOf(new gh.k[0], 0));
                            writer.c(bundle);
                            if (!bundle.isEmpty()) {
                                result = bundle;
                            }
                        }
                        return result;
                    }
                case 12:
                    {
                        bm.p_2 connection = (bm.p_2) this.target;
                        connection.getClass();
                        try {
                            // An IOException from the write is not thrown; it is reported to the
                            // connection with PROTOCOL_ERROR as both codes, together with the
                            // cause.
                            connection.O.v(2, 0, false);
                        } catch (IOException e) {
                            bm.b_2 flag = bm.b_2.PROTOCOL_ERROR;
                            connection.a(flag, flag, e);
                        }
                        return z_2.a;
                    }
                case 13:
                    {
                        EwusDb_Impl db = (EwusDb_Impl) this.target;
                        // Builds a new repository on every call; nothing is cached here.
                        return new EwusRepository(db);
                    }
                case 14:
                    {
                        y_2 observers = (y_2) this.target;
                        // Deliver pending changes to each observer, repeating while more are pending
                        retry: do {
                            synchronized (observers.g) {
                                if (!observers.c) {
                                    observers.c = true;
                                    Throwable error;
                                    Object[] entries;
                                    int count;
                                    int index;
                                    try {
                                        s1.e_2 list = observers.f;
                                        entries = list.s;
                                        count = list.u;
                                        index = 0;
                                    } catch (Throwable caught) {
                                        error = caught;
                                        observers.c = false;
                                        throw error;
                                    }
                                    while (true) {
                                        if (index < count) {
                                            g0_2 set;
                                            Function1 callback;
                                            Object[] keys;
                                            long[] metadata;
                                            int metadataLength;
                                            try {
                                                // Each entry pairs callback a with set g of changed
                                                // keys; the callback runs once per key found, and
                                                // then the set is cleared.
                                                x_2 entry = (x_2) entries[index];
                                                set = entry.g;
                                                callback = entry.a;
                                                keys = set.b;
                                                metadata = set.a;
                                                metadataLength = metadata.length;
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break;
                                            }
                                            int last = metadataLength - 2;
                                            if (last >= 0) {
                                                int group = 0;
                                                while (true) {
                                                    long bits;
                                                    try {
                                                        bits = metadata[group];
                                                    } catch (Throwable caught) {
                                                        error = caught;
                                                        observers.c = false;
                                                        throw error;
                                                    }
                                                    // Only groups that fail this mask test are scanned
                                                    // slot by slot. A slot whose low metadata byte is
                                                    // below 128 yields the key at index group*8 + slot;
                                                    // for example group 2, slot 3 reads keys[19].
                                                    if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                                                        // Gives 8 for each group before last and 7 when
                                                        // group equals last: for group < last, ~(negative)
                                                        // is non-negative and shifts to 0, and for group ==
                                                        // last, ~0 shifts to 1.
                                                        int slots = 8 - (~(group - last) >>> 31);
                                                        for (int slot = 0; slot < slots; slot++) {
                                                            if ((bits & 0xffL) < 128L) {
                                                                int keyIndex = (group << 3) + slot;
                                                                try {
                                                                    callback.invoke(keys[keyIndex]);
                                                                } catch (Throwable caught) {
                                                                    error = caught;
                                                                    observers.c = false;
                                                                    throw error;
                                                                }
                                                            }
                                                            bits >>= 8;
                                                        }
                                                        // Only the last group is short, so the scan of this
                                                        // set ends here.
                                                        if (slots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (group == last) {
                                                        break;
                                                    }
                                                    group++;
                                                }
                                            }
                                            try {
                                                // Clears the set after all its keys were delivered,
                                                // then moves to the next entry; a failure here exits
                                                // the loop and rethrows once c is reset.
                                                set.b();
                                                index++;
                                                continue;
                                            } catch (Throwable caught) {
                                                error = caught;
                                            }
                                            break;
                                        }
                                        observers.c = false;
                                        continue retry;
                                    }
                                    observers.c = false;
                                    throw error;
                                }
                            }
                        } while (observers.c());
                        return z_2.a;
                    }
                case 15:
                    {
                        byte[] bytes = (byte[]) this.target;
                        il.a_2 sink = new il.a_2();
                        // Writes bytes 0 through length-1 of the array into a new sink, which
                        // becomes the result.
                        bh.a_2.g(sink, bytes, 0, bytes.length);
                        return sink;
                    }
                case 16:
                    {
                        Activity activity = (Calculators2Activity) this.target;
                        int defaultValue = Calculators2Activity.DEFAULT_VALUE;
                        // Kinds 16 and 19 differ only in the activity type they cast to, and both
                        // return z_2.a.
                        activity.finish();
                        return z_2.a;
                    }
                case 17:
                    return (v8.f_2) ((s_2) this.target).a.e.getValue();
                case 18:
                    {
                        Activity activity = (Icd2Activity) this.target;
                        int zeroValue = Icd2Activity.zero;
                        Bundle extras = activity.getIntent().getExtras();
                        if (extras != null) {
                            // From API 34 the extras are read through f5.c_2.c; older versions
                            // read the "icd_version" serializable and keep it only if it is an
                            // IcdType.
                            if (Build.VERSION.SDK_INT >= 34) {
                                result = f5.c_2.c(extras);
                            } else {
                                Class<IcdType> versionClass = IcdType.class;
                                Serializable serializable = extras.getSerializable("icd_version");
                                if (versionClass.isInstance(serializable)) {
                                    result = serializable;
                                }
                            }
                        }
                        IcdType icdType = (IcdType) result;
                        // Missing extras or a value of the wrong type default to ICD9.
                        return so.m_2.C(icdType == null ? IcdType.ICD9 : icdType);
                    }
                case 19:
                    {
                        Activity activity = (TempActivity) this.target;
                        int zeroValue = TempActivity.zero;
                        activity.finish();
                        return z_2.a;
                    }
                case 20:
                    {
                        Object systemService = ((View) ((e1.m_2) this.target).s).getContext()
                                .getSystemService("input_method");
                        // getClass makes a missing service fail at once with NullPointerException
                        // before the cast.
                        systemService.getClass();
                        return (InputMethodManager) systemService;
                    }
                case 21:
                    {
                        t_2 inputTarget = (t_2) this.target;
                        // false is the standard fullEditor argument of this Android constructor.
                        return new BaseInputConnection(inputTarget.a, false);
                    }
                case 22:
                    return ((e1.m_2) this.target).o(":memory:");
                case 23:
                    {
                        q_2 request = (q_2) this.target;
                        return request.s.o(request.t);
                    }
                case 24:
                    return ((Worker) this.target).a();
                case 25:
                    {
                        IcdDatabase_Impl db = (IcdDatabase_Impl) this.target;
                        // Like kind 13, builds a new holder around the database on each call.
                        return new DatabaseHolder(db);
                    }
                case 26:
                    {
                        f1.l_2 node = (f1.l_2) this.target;
                        // Kinds 26 and 27 clear one field on their node and call the same three
                        // d3.l_2 helpers in the same order before returning true.
                        node.W = null;
                        d3.l_2.m(node);
                        d3.l_2.l(node);
                        d3.l_2.k(node);
                        return Boolean.TRUE;
                    }
                case 27:
                    {
                        f1.p_2 node = (f1.p_2) this.target;
                        node.R = null;
                        d3.l_2.m(node);
                        d3.l_2.l(node);
                        d3.l_2.k(node);
                        return Boolean.TRUE;
                    }
                case 28:
                    n8.b_2.a((f8.n_2) this.target);
                    return z_2.a;
                default:
                    // Any kind without its own case reaches here, assumes target is gl.h_2 and
                    // returns this message with its b() text appended.
                    return "Unexpected end of input: yet to parse ".concat(((gl.h_2) this.target).b());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Type erasure makes the cast unchecked, so any Throwable is rethrown as-is, with no wrapping
     * and no throws clause; the declared RuntimeException return lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
