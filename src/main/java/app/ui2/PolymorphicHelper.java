/*
 * An instance plays one of several roles, chosen by kind, and keeps in delegate the object that
 * role works on. Roles include crash-report handling driven by settings, uncaught exceptions and
 * analytics breadcrumbs, window-inset listening for app bar layouts, soft-keyboard and focus
 * handling for a view, popup position calculation, node visitors that build property objects, and
 * writing CR LF-terminated lines into a byte buffer. Constructors set kind and usually build or
 * store the delegate. Methods cast delegate to the type their role expects without checking kind,
 * so calling one on an instance built for another role throws ClassCastException.
 */
package app.ui2;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import j$.util.Objects;

import java.util.Arrays;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

// The kind selects which role the instance plays and what the delegate holds
public class PolymorphicHelper implements z1.d_2, eb.f_2, ed.b_2, fd.a_2, ed.a_2, li.l_2, eb.h_2, g4.a0_2, h9.c_2, e5.w_2 {
    /**
     * Fixed at construction; only K, n and the int constructor branch on it.
     */
    public final int kind;
    /**
     * Mutable: f() replaces it with a breadcrumb handler, and its type otherwise depends on which
     * constructor and kind were used.
     */
    public Object delegate;
    
    /**
     * On API 30 and later the view goes into an e5.e0_2 of kind 2, with u also set to the view.
     * Below that, a kind-2 helper wraps the view, so that inner helper's delegate is the View that
     * hideKeyboard and requestViewFocus cast to.
     */
    public PolymorphicHelper(final View delegate) {
        super();
        this.kind = 3;
        if (Build.VERSION.SDK_INT >= 30) {
            final e5.e0_2 helper = new e5.e0_2(2, delegate);
            helper.u = delegate;
            this.delegate = helper;
        } else {
            this.delegate = new PolymorphicHelper(2, (Object)delegate);
        }
    }
    
    /**
     * source is only checked for null, which throws NullPointerException, and is not stored; the
     * second helper becomes the delegate.
     */
    public PolymorphicHelper(final PolymorphicHelper source, final PolymorphicHelper delegate) {
        super();
        this.kind = 5;
        this.delegate = delegate;
        Objects.requireNonNull(source);
    }
    
    /**
     * Stores any object as delegate with no check that it fits the kind.
     */
    public PolymorphicHelper(final int n, final Object o) {
        super();
        this.kind = n;
        this.delegate = o;
    }
    
    /**
     * The boolean is ignored and delegate stays null, so hideKeyboard and requestViewFocus do
     * nothing and g drops events until f registers a handler.
     */
    public PolymorphicHelper(final int kind, final boolean b) {
        super();
        this.kind = kind;
    }
    
    /**
     * Kind 16 is the case K uses for this gd.k delegate; the string argument is ignored.
     */
    public PolymorphicHelper(final gd.k delegate, final String s) {
        super();
        this.kind = 16;
        this.delegate = delegate;
    }
    
    /**
     * The content holder depends on the API level: g5.f_2 from 25 on, vf.c_2 before.
     */
    public PolymorphicHelper(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        super();
        this.kind = 14;
        this.delegate = ((Build.VERSION.SDK_INT >= 25) ? new g5.f_2(uri, clipDescription, uri2) : new vf.c_2(uri, clipDescription, uri2, 16));
    }
    
    /**
     * Builds an object with "name" set to s and "parameters" holding every bundle entry; for
     * example, name "x" with a=1 gives name "x" and parameters {"a":1}. A value JSONObject rejects
     * throws JSONException to the caller.
     */
    public static String eventToJson(final Bundle bundle, final String s) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        for (final String key : bundle.keySet()) {
            jsonObject2.put(key, bundle.get(key));
        }
        jsonObject.put("name", (Object)s);
        jsonObject.put("parameters", (Object)jsonObject2);
        return jsonObject.toString();
    }
    
    @Override
    public eb.s_2 K(final Object o) {
        switch (this.kind) {
            case 16: {
                final od.b_2 settings = (od.b_2)o;
                final gd.k delegate = (gd.k)this.delegate;
                final gd.m_2 e = delegate.e;
                eb.s_2 task;
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
                    task = d9.g_2.v(null);
                }
                else {
                    // Both elements are evaluated here while the array is built, so gd.m_2.a(e)
                    // and e.m.j run before d9.g_2.R receives the list.
                    task = d9.g_2.R(Arrays.asList(new eb.i_2[]{gd.m_2.a(e), e.m.j(null, e.e.a)}));
                }
                return task;
            }
            default: {
                final od.b_2 settings = (od.b_2)o;
                final dg.k multiTypeHolder = (dg.k)this.delegate;
                eb.s_2 task;
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
                    task = d9.g_2.v(null);
                }
                else {
                    // The controller comes from the u field of the dg.k delegate.
                    final gd.m_2 controller = (gd.m_2)multiTypeHolder.u;
                    gd.m_2.a(controller);
                    // Unlike case 16, the results of these calls are not part of the returned
                    // task, which is d9.g_2.v(null) whatever they return.
                    controller.m.j(null, controller.e.a);
                    controller.q_3.c(null);
                    task = d9.g_2.v(null);
                }
                return task;
            }
        }
    }
    
    @Override
    public pk.f0_2 a() {
        // delegate must be a pk.g0_2, or the cast fails.
        return (pk.g0_2)this.delegate;
    }
    
    @Override
    public void e(final Object o) {
        ((eb.j_2)((PolymorphicHelper)this.delegate).delegate).a.o();
    }
    
    @Override
    public e5.j2_2 n(final View view, final e5.j2_2 windowInsetsCompat) {
        switch (this.kind) {
            case 24: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.delegate;
                final boolean fitsSystemWindows = appBarLayout.getFitsSystemWindows();
                e5.j2_2 newInsets = null;
                if (fitsSystemWindows) {
                    newInsets = windowInsetsCompat;
                }
                if (!Objects.equals(appBarLayout.y, newInsets)) {
                    appBarLayout.y = newInsets;
                    // The layout keeps drawing only when P is set and the top inset is positive;
                    // otherwise setWillNotDraw(true) lets the view skip onDraw.
                    appBarLayout.setWillNotDraw(!(appBarLayout.P != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
            default: {
                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)this.delegate;
                final boolean fitsSystemWindows2 = collapsingToolbarLayout.getFitsSystemWindows();
                e5.j2_2 newInsets = null;
                if (fitsSystemWindows2) {
                    newInsets = windowInsetsCompat;
                }
                if (!Objects.equals(collapsingToolbarLayout.W, newInsets)) {
                    collapsingToolbarLayout.W = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                return windowInsetsCompat.a.c();
            }
        }
    }
    
    public f5.f_2 createDefaultHandler(final int n) {
        return null;
    }
    
    public f5.f_2 createRequestHandler(final int n) {
        return null;
    }
    
    /**
     * A null entry throws before the delegate is touched; the wg.c_2 delegate comes from the
     * kind-12 constructor.
     */
    public void dispatch(final go.d_2 entry) {
        Objects.requireNonNull((Object)entry);
        pn.b_2.J(((wg.c_2)this.delegate).a(entry));
    }
    
    public boolean handleCommand(final int n, final int n2, final Bundle bundle) {
        return false;
    }
    
    /**
     * Locking on the controller makes concurrent crashes take turns. The debug message appears
     * only when DEBUG logging (level 3) is enabled for the tag. A timeout or any other exception
     * is logged and swallowed, so control returns normally to the caller.
     */
    public void handleUncaughtException(final od.c_2 provider, final Thread thread, final Throwable ex) {
        final gd.m_2 controller = (gd.m_2)this.delegate;
        synchronized (controller) {
            final String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, (Throwable)null);
            }
            no.a_2.I();
            // The time is taken before the work is queued, so gd.k gets the moment handling began
            // rather than when its job runs.
            final long currentTimeMillis = System.currentTimeMillis();
            final eb.s_2 task = controller.e.a.b(new gd.k(controller, currentTimeMillis, ex, thread, provider));
            try {
                gd.a0_2.a(task);
            }
            catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable)null);
            }
            catch (Exception obj) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", (Throwable)obj);
            }
        }
    }
    
    /**
     * Does nothing when there is no view; otherwise asks the InputMethodManager to hide the
     * keyboard for the view's window, with flags 0.
     */
    public void hideKeyboard() {
        final View view = (View)this.delegate;
        if (view != null) {
            ((InputMethodManager)view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    @Override
    public long c(final c4.k anchor, final long outerSize, final c4.m_2 direction, final long innerSize) {
        // The Function0 delegate runs on every call, so the newest offset is used; its a field
        // packs x and y like the sizes.
        final long offset = ((c4.j_2)((Function0)this.delegate).invoke()).a;
        // x goes into the high 32 bits, y into the low 32 bits
        return (long)h0.b_2.a(anchor.a + (int)(offset >> 32), (int)(innerSize >> 32), (int)(outerSize >> 32), direction == c4.m_2.Ltr) << 32 | h0.b_2.a(anchor.b + (int)(offset & 0xFFFFFFFFL), (int)(innerSize & 0xFFFFFFFFL), (int)(outerSize & 0xFFFFFFFFL), true) & 0xFFFFFFFFL;
    }
    
    /**
     * Hands the bundle to the delegate's a together with the fixed strings "clx" and "_ae".
     */
    @Override
    public void o(final Bundle bundle) {
        ((xc.c_2)(xc.b_2)this.delegate).a("clx", "_ae", bundle);
    }
    
    /**
     * Events are dropped silently until f has registered a handler. Each one becomes "$A$:"
     * followed by its JSON, with the time since recorder.d, for example 1500 - 1000 = 500, queued
     * as a gd.p_2 on recorder.o.a. A serialization failure logs a warning and drops the event.
     */
    @Override
    public void g(final Bundle bundle, final String s) {
        final gd.q_2 handler = (gd.q_2)this.delegate;
        if (handler != null) {
            try {
                final String breadcrumb = "$A$:" + eventToJson(bundle, s);
                final gd.r_2 recorder = handler.a;
                final long elapsed = System.currentTimeMillis() - recorder.d;
                recorder.o.a.a(new gd.p_2(recorder, elapsed, breadcrumb, 0));
                return;
            }
            catch (JSONException ex) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
                return;
            }
        }
    }
    
    public void onSessionEvent(final int n, final f5.f_2 info, final String s, final Bundle bundle) {
    }
    
    /**
     * A view in edit mode, or one that reports itself as a text editor, is given focus and
     * targeted directly. Otherwise the target is whatever currently has focus in the view's root,
     * and then the root's content view.
     */
    public void requestViewFocus() {
        final View view = (View)this.delegate;
        if (view != null) {
            View target;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                target = view.getRootView().findFocus();
            }
            else {
                view.requestFocus();
                target = view;
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }
            // The e5.c0_2 work is posted to the target's queue, and only when the target's window
            // has focus; otherwise nothing is posted.
            if (target != null && target.hasWindowFocus()) {
                target.post(new e5.c0_2(target, 0));
            }
        }
    }
    
    /**
     * Overwrites whatever delegate held with the handler that g later reads.
     */
    @Override
    public void f(final gd.q_2 handler) {
        this.delegate = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    @Override
    public Object d(final oi.c0_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object q(final oi.f_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object l(final li.t_2 node, final Object o) {
        // Builds an fi.j0 over the fi.h0_2 delegate; w, j and A route through here as well.
        return new fi.j0((fi.h0_2)this.delegate, node);
    }
    
    @Override
    public Object m(final oi.h_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object x(final oi.i0_2 node, final Object o) {
        final fi.h0_2 container = (fi.h0_2)this.delegate;
        // Calling getClass makes a null node throw NullPointerException right away.
        node.getClass();
        final int n = (node.M != null) ? 1 : 0;
        int n2;
        if (node.L != null) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        // Counts how many of M and L are set, from 0 to 2, and together with the x flag this picks
        // the class; for example, x true, M set and L null gives count 1 and an fi.n0_2.
        final int count = n + n2;
        if (node.x) {
            if (count == 0) {
                return new fi.l0_2(container, node);
            }
            if (count == 1) {
                return new fi.n0_2(container, node);
            }
            if (count == 2) {
                return new fi.p0_2(container, node);
            }
        }
        else {
            if (count == 0) {
                return new fi.b1_2(container, node);
            }
            if (count == 1) {
                return new fi.e1_2(container, node);
            }
            if (count == 2) {
                return new fi.h1_2(container, node);
            }
        }
        ei.a_2.c(node, "Unsupported property: ");
        return null;
    }
    
    @Override
    public Object w(final oi.i_2 node, final Object o) {
        return this.l(node, o);
    }
    
    @Override
    public Object j(final oi.k0_2 node, final Object o) {
        return this.l(node, o);
    }
    
    @Override
    public Object A(final oi.j0 node, final Object o) {
        return this.l(node, o);
    }
    
    @Override
    public Object h(final oi.q0_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object k(final oi.v_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object b(final oi.x_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object t(final oi.z_2 node, final Object o) {
        return null;
    }
    
    @Override
    public Object p(final Object o, final oi.a0_2 node) {
        return null;
    }
    
    /**
     * Writes method.a, s and s2 separated by spaces and ends with CR LF, so "X", "y", "z" becomes
     * "X y z\r\n" in the il.a_2 buffer built for kind 26.
     */
    public void writeHeaderLine(final gg.u_2 method, final String s, final String s2) {
        method.getClass();
        Objects.requireNonNull((Object)s);
        final il.a_2 buffer = (il.a_2)this.delegate;
        bh.a_2.i(buffer, method.a, 0, 14);
        buffer.F((byte)32);
        bh.a_2.i(buffer, s, 0, 14);
        buffer.F((byte)32);
        bh.a_2.i(buffer, s2, 0, 14);
        buffer.F((byte)13);
        buffer.F((byte)10);
    }
    
    /**
     * Both null checks run before any byte is written, so a null key or value leaves the buffer
     * untouched; otherwise it appends "key: value\r\n".
     */
    public void writeKeyValue(final String s, final String s2) {
        s.getClass();
        s2.getClass();
        final il.a_2 buffer = (il.a_2)this.delegate;
        bh.a_2.a(buffer, s);
        bh.a_2.a(buffer, ": ");
        bh.a_2.a(buffer, s2);
        buffer.F((byte)13);
        buffer.F((byte)10);
    }
    
    /**
     * Kinds 4, 6, 10, 12, 18 and 26 each build their own delegate, and every other kind creates
     * and sets up a z1.c_2 store.
     */
    public PolymorphicHelper(final int kind) {
        super();
        this.kind = kind;
        switch (this.kind) {
            case 4: {
                this.delegate = new PolymorphicHelper(6);
                return;
            }
            case 6: {
                this.delegate = new eb.s_2();
                return;
            }
            case 10: {
                // kind is already assigned when this is handed to the handler; API 26 and later
                // use f5.h_2, earlier versions f5.g_2.
                this.delegate = ((Build.VERSION.SDK_INT >= 26) ? new f5.h_2(this) : new f5.g_2(this));
                return;
            }
            case 12: {
                this.delegate = new wg.c_2();
                return;
            }
            case 18: {
                this.delegate = new dg.k(14);
                return;
            }
            case 26: {
                this.delegate = new il.a_2();
                return;
            }
            default: {
                final z1.c_2 delegate = new z1.c_2();
                this.delegate = delegate;
                // Setup runs only while t is false. If u is already true, the message is reported
                // through a2.a_2.a before a() runs again; a first install goes straight to a() and
                // then sets u.
                if (!delegate.t) {
                    if (delegate.u) {
                        a2.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    delegate.a();
                    delegate.u = true;
                }
                return;
            }
        }
    }
}
