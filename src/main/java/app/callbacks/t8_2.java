/*
 * Implements a single Function1 whose behaviour is chosen by the number s given at construction.
 * On each invoke it switches on s, casts the stored target t and the argument to the types that
 * case expects, and runs one of thirty callbacks: cases 0 to 28 plus a default. Some cases only
 * forward to a method of the target or to a static helper. Others build values, write a
 * length-prefixed hello message into a buffer, or apply a scroll delta to a mutable state object.
 * Any Throwable is rethrown unchanged through sneakyThrow, including a ClassCastException when s
 * is paired with the wrong kind of target.
 */
package app.callbacks;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import pl.mp.library.appbase.auth.DoctorApi;
import pl.mp.library.appbase.auth.TokenApi;
import pl.mp.library.appbase.auth.TokenRequest;
import pl.mp.library.appbase.local.AppDbDao_Impl;
import pl.mp.library.drugs.AtcFragment;
import pl.mp.library.drugs.ItemDetailsFragment;
import pl.mp.library.drugs.SearchActivity;
import pl.mp.library.drugs.room.model.custom.CustomItem;
import pl.mp.library.feeds.FeedDetailsFragment;
import pl.mp.library.feeds.FeedFragment;

public final class t8_2 implements Function1 {
    /**
     * Picks the switch case in invoke. It must agree with the runtime type of t, because every
     * case casts t without checking it first.
     */
    public final int s;
    /**
     * The object the selected case works on. It is cast again on every call, so one instance
     * always serves a single case.
     */
    public final Object t;

    public t8_2(int kind, Object target) {
        s = kind;
        t = target;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            int kind = this.s;
            // Holds the consumed scroll amount for cases 9 and 17. It stays 0 when the delta is
            // rejected, so those cases then return -0.0F, which compares equal to zero.
            float ret = 0.0F;
            // Running sum of the extension buffer sizes in case 6, written out ahead of the
            // buffers themselves.
            int totalExtLen = 0;
            p0.p_2 scrolledLayoutResult = null;
            o0.n_2 scrolledMeasureResult = null;
            // Stays null unless a case assigns it. Case 6 sets it to unit only after every
            // extension is written, so a null return there means the message was cut short. Cases
            // 9 and 17 use it as the flag that a shifted result was accepted.
            Object result = null;
            // Shared return value for the cases that produce no other result.
            gh.z_2 unit = gh.z_2.a;
            Object target = this.t;
            switch (kind) {
                case 0:
                    {
                        o3.l0_2 curr = (o3.l0_2) target;
                        o3.e_2 entry = (o3.e_2) arg;
                        o3.b_2 current = (o3.b_2) entry.a;
                        // Attaches curr only while the current value's b slot is still empty, so
                        // curr is never overwritten. An o3.l_2 returns its replacement at once,
                        // while an o3.k replaces entry and falls through to the common return. Any
                        // other type, or a filled b, returns entry as it came in.
                        if (current instanceof o3.l_2) {
                            o3.l_2 loading = (o3.l_2) current;
                            if (loading.b == null) {
                                String name = loading.a;
                                // Builds the replacement with o3.e_2.a from the old entry and a
                                // new o3.l_2, passing the constants 0 and 14. The new o3.l_2 keeps
                                // the old name a and takes curr as b.
                                return o3.e_2.a(entry, new o3.l_2(name, curr), 0, 14);
                            }
                        }
                        if (current instanceof o3.k) {
                            o3.k pendingDownload = (o3.k) current;
                            if (pendingDownload.b == null) {
                                String name = pendingDownload.a;
                                entry = o3.e_2.a(entry, new o3.k(name, curr), 0, 14);
                            }
                        }
                        return entry;
                    }
                case 1:
                    return ((lk.f_2) target).d((Integer) arg);
                case 2:
                    {
                        ll.e_2 tagSerializer = (ll.e_2) target;
                        nl.a_2 encoder = (nl.a_2) arg;
                        // Declares two elements in order: "type" with pl.q1_2.b, then "value". The
                        // descriptor for "value" is built with nl.g_2.d and no child descriptors,
                        // and its name embeds tagSerializer.a.e() inside
                        // kotlinx.serialization.Polymorphic<...>.
                        encoder.a("type", pl.q1_2.b);
                        encoder.a("value",
                                ci.g0_2.m("kotlinx.serialization.Polymorphic<" + tagSerializer.a.e() + ">", nl.g_2.d,
                                new nl.e_2[0]));
                        encoder.b = hh.r_2.s;
                        return unit;
                    }
                case 3:
                    {
                        f9 state = (f9) target;
                        q1.h0_2 weight = (q1.h0_2) arg;
                        // Builds b1.h_2 from the stored state with 6 as its first argument. Case
                        // 28 and the default build the same type with 7 and 9.
                        return new b1.h_2(6, state);
                    }
                case 4:
                    {
                        me.i0_2 repository = (me.i0_2) target;
                        o5.b_2 exception = (o5.b_2) arg;
                        // Logs the exception under the FirebaseSessions tag. It then returns a new
                        // me.h0_2 built from repository.a.a(null) with two null fields.
                        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
                        return new me.h0_2(repository.a.a(null), null, null);
                    }
                case 5:
                    {
                        b0.m1_2 mapper = (b0.m1_2) target;
                        // Maps arg through the stored function first, and the result must be an
                        // sk.i_2 or the cast fails. That value is wrapped in eo.k with 2, then
                        // paired with a new mn.b_2(3, 0, null) inside sk.y_2.
                        sk.i_2 source = (sk.i_2) mapper.invoke(arg);
                        eo.k mapped = new eo.k(source, 2);
                        mn.b_2 transform = new mn.b_2(3, 0, null);
                        return new sk.y_2(mapped, transform);
                    }
                case 6:
                    {
                        // Writes the hello body: version, random, session id, suites, compression, then extensions.
                        ng.a0_2 clientHello = (ng.a0_2) target;
                        il.a_2 buf = (il.a_2) arg;
                        // Reads the entry list and the host name from clientHello.s. A null
                        // hostname only leaves out the name extension further down.
                        ad.x_2 cache = clientHello.s;
                        List curves = (List) cache.w;
                        byte[] ecdhKey = clientHello.w;
                        byte[] zeros = new byte[32];
                        String hostname = (String) cache.x;
                        // The fixed leading short comes first. The ecdhKey bytes follow with no
                        // length prefix, so their count is whatever clientHello.w holds.
                        buf.H((short) 771);
                        bh.a_2.g(buf, ecdhKey, 0, ecdhKey.length);
                        // A length byte of 32, then exactly 32 zero bytes.
                        buf.F((byte) 32);
                        bh.a_2.g(buf, zeros, 0, 32);
                        // Each entry's a goes in as one short, so the list length is two per
                        // entry; 3 entries give 6.
                        buf.H((short) (curves.size() * 2));
                        for (ng.b_2 suite : (List<ng.b_2>) curves) {
                            buf.H(suite.a);
                        }
                        // A count byte of 1, followed by a single zero byte.
                        buf.F((byte) 1);
                        buf.F((byte) 0);
                        // Each extension is built in its own buffer so its size is known before
                        // the total length, which must come ahead of all of them.
                        ArrayList extensions = new ArrayList<>();
                        List supportedCurves = pg.h_2.a;
                        il.a_2 curvesBuf2 = new il.a_2();
                        curvesBuf2.H((short) 13);
                        int curveCount2 = supportedCurves.size() * 2;
                        // The outer length adds 2 for the inner length short. With 4 pairs the
                        // inner length is 8 and the outer length is 10.
                        curvesBuf2.H((short) (curveCount2 + 2));
                        curvesBuf2.H((short) curveCount2);
                        for (pg.b_2 pair : (List<pg.b_2>) supportedCurves) {
                            // Each pair adds two bytes, the s of its a part and then of its b
                            // part, which matches the count of two per pair.
                            curvesBuf2.F(pair.a.s);
                            curvesBuf2.F(pair.b.s);
                        }
                        extensions.add(curvesBuf2);
                        List formatValues = pg.d_2.a;
                        il.a_2 extDataBuf = new il.a_2();
                        // The cap keeps groupsLength + 2 within a short. 16382 entries give 32764
                        // + 2 = 32766, but 16383 would give 32768 and wrap negative. Above the
                        // cap, the message text goes to h3.a_2.m and result stays null.
                        if (formatValues.size() <= 16382) {
                            extDataBuf.H((short) 10);
                            int groupsLength = formatValues.size() * 2;
                            extDataBuf.H((short) (groupsLength + 2));
                            extDataBuf.H((short) groupsLength);
                            Iterator formatIter = formatValues.iterator();
                            while (formatIter.hasNext()) {
                                extDataBuf.H(((pg.c_2) formatIter.next()).s);
                            }
                            extensions.add(extDataBuf);
                            List algorithms = pg.f_2.a;
                            il.a_2 sigAlgoBuf = new il.a_2();
                            sigAlgoBuf.H((short) 11);
                            int algorithmCount = algorithms.size();
                            // Entries here are single bytes, so the data length is one count byte
                            // plus one byte per entry. Three algorithms give a length of 4,
                            // followed by a count byte of 3.
                            sigAlgoBuf.H((short) (algorithmCount + 1));
                            sigAlgoBuf.F((byte) algorithmCount);
                            Iterator algoIter = algorithms.iterator();
                            while (algoIter.hasNext()) {
                                sigAlgoBuf.F(((pg.e_2) algoIter.next()).s);
                            }
                            extensions.add(sigAlgoBuf);
                            if (hostname != null) {
                                il.a_2 serverNameBuf = new il.a_2();
                                // The limit keeps hostname.length() + 5 within a short: 32761
                                // characters give 32766. At or above the limit, the message goes
                                // to h3.a_2.m and the still-null result is returned.
                                if (hostname.length() >= 32762) {
                                    h3.a_2.m("Server name length limit exceeded: at most 32762 characters allowed");
                                    return result;
                                }
                                serverNameBuf.H((short) 0);
                                // The outer length covers the list-length short, the type byte and
                                // the name-length short (2 + 1 + 2 = 5) plus the name. The list
                                // length covers the last two (3) plus the name. A 9-character name
                                // gives 14, 12, a 0 byte, then 9.
                                serverNameBuf.H((short) (hostname.length() + 5));
                                serverNameBuf.H((short) (hostname.length() + 3));
                                serverNameBuf.F((byte) 0);
                                serverNameBuf.H((short) hostname.length());
                                bh.a_2.i(serverNameBuf, hostname, 0, 14);
                                extensions.add(serverNameBuf);
                            }
                            // Sums what bh.a_2.c returns for each buffer and writes that sum as
                            // the extensions length. The buffers are then appended in insertion
                            // order: pair list, value list, algorithm list, and the name when
                            // present.
                            for (il.i_2 extension : (ArrayList<il.i_2>) extensions) {
                                totalExtLen += (int) bh.a_2.c(extension);
                            }
                            buf.H((short) totalExtLen);
                            Iterator extIter2 = extensions.iterator();
                            while (extIter2.hasNext()) {
                                Object extValue = extIter2.next();
                                buf.r((il.i_2) extValue);
                            }
                            result = unit;
                        } else {
                            h3.a_2.m("Too many named curves provided: at most 16382 could be provided");
                        }
                        return result;
                    }
                case 7:
                    {
                        ng.q0_2 unsignedSession = (ng.q0_2) target;
                        Throwable exception = (Throwable) arg;
                        // Closes the session's t whether or not a Throwable was passed in.
                        unsignedSession.t.close();
                        return unit;
                    }
                case 8:
                    {
                        o0.k flow = (o0.k) target;
                        int first = (Integer) arg;
                        // Passes the target's own v as the first argument to H0 and the incoming
                        // Integer as the second.
                        return flow.H0(flow.v, first);
                    }
                case 9:
                    {
                        // Applies the scroll delta and returns the amount consumed.
                        o0.u_2 scrollState = (o0.u_2) target;
                        // The argument is negated on entry and the consumed amount negated again
                        // on return. Callers therefore get back a value in the same sign
                        // convention they passed in.
                        float delta = -((Float) arg);
                        // Proceeds only when the direction is allowed: a negative delta needs c()
                        // true and a positive one needs b() true. A zero delta always passes, and
                        // a rejected delta leaves ret at 0.
                        if ((!(delta < 0.0F) || scrollState.c()) && (!(delta > 0.0F) || scrollState.b())) {
                            // h carries the fractional scroll left over between calls. At most 0.5
                            // is expected on entry, and a larger value sends a message to l0.b_2.c
                            // before the work continues.
                            if (!(Math.abs(scrollState.h) <= 0.5F)) {
                                l0.b_2.c("entered drag with non-zero pending scroll");
                            }
                            scrollState.d = true;
                            // Acts only once the accumulated amount exceeds 0.5. Two deltas of
                            // -0.3 add up to -0.6 before anything is rounded.
                            if (Math.abs(scrollState.h += delta) > 0.5F) {
                                float pending = scrollState.h;
                                int rounded = Math.round(pending);
                                // Rounds the pending amount and asks the current value of f for a
                                // result shifted by it, passing the inverse of b as the flag.
                                o0.n_2 candidate = ((o0.n_2) scrollState.f.getValue()).f(rounded, !scrollState.b);
                                if (candidate != null) {
                                    o0.n_2 approach = scrollState.c;
                                    // When an approach result c exists, it must accept the same
                                    // shift too. If it returns null, result stays null and the
                                    // fallback branch runs even though candidate was found.
                                    if (approach != null) {
                                        o0.n_2 approachCandidate = approach.f(rounded, true);
                                        if (approachCandidate != null) {
                                            scrollState.c = approachCandidate;
                                            scrolledMeasureResult = candidate;
                                            result = scrolledMeasureResult;
                                        }
                                    } else {
                                        scrolledMeasureResult = candidate;
                                        result = scrolledMeasureResult;
                                    }
                                } else {
                                    scrolledMeasureResult = candidate;
                                    result = scrolledMeasureResult;
                                }
                                // On success the shifted result is applied and v is set to unit. j
                                // then gets the difference between the pending amount captured
                                // earlier and h now, together with the new result.
                                if (result != null) {
                                    scrollState.f(scrolledMeasureResult, scrollState.b, true);
                                    scrollState.v.setValue(unit);
                                    scrollState.j(pending - scrollState.h, scrolledMeasureResult);
                                } else {
                                    // Without an accepted shift, l() is called on the job in k_2
                                    // when there is one. j then gets the same difference with the
                                    // value of i().
                                    d3.h0_2 job = scrollState.k_2;
                                    if (job != null) {
                                        job.l();
                                    }
                                    scrollState.j(pending - scrollState.h, scrollState.i());
                                }
                            }
                            // Leftover beyond 0.5 counts as not consumed: it is taken off delta
                            // and cleared. A delta of -3.0 with -1.0 left becomes -2.0 and is
                            // returned as 2.0. Leftover of 0.5 or less stays in h for the next
                            // call.
                            if (!(Math.abs(scrollState.h) <= 0.5F)) {
                                delta -= scrollState.h;
                                scrollState.h = 0.0F;
                            }
                            ret = delta;
                        }
                        return -ret;
                    }
                case 10:
                    {
                        m1.b0_2 layout = (m1.b0_2) target;
                        l3.a0_2 route = (l3.a0_2) arg;
                        // Writes only when the layout value is positive; zero or negative leaves
                        // route untouched. invoke() is called twice, once for the test and once
                        // for the l3.i_2, so the stored value is a second read.
                        if (layout.invoke() > 0.0F) {
                            l3.i_2 path = new l3.i_2(layout.invoke(), new bi.c_2(1.0F));
                            ci.u_2[] properties = l3.y_2.a;
                            l3.z_2 progressKey = l3.w_2.c;
                            ci.u_2 level = l3.y_2.a[1];
                            route.b(progressKey, path);
                        }
                        return unit;
                    }
                case 11:
                    {
                        o5.x_2 pipeline = (o5.x_2) target;
                        gh.o_2 bootSource = pipeline.j;
                        Throwable exception = (Throwable) arg;
                        // A non-null Throwable is first passed to pipeline.h wrapped in o5.g0_2,
                        // and then the source's value is closed. The close happens only when b()
                        // is true, so getValue is not reached otherwise.
                        if (exception != null) {
                            pipeline.h.c(new o5.g0_2(exception));
                        }
                        if (bootSource.b()) {
                            ((o5.d0_2) bootSource.getValue()).close();
                        }
                        return unit;
                    }
                case 12:
                    {
                        hg.a_2 builder = (hg.a_2) target;
                        File dir = (File) arg;
                        // Pairs builder.t with the given directory.
                        return new o5.o0_2(builder.t, dir);
                    }
                case 13:
                    {
                        uf.x_2 box2d = (uf.x_2) target;
                        of.c_2 world = (of.c_2) arg;
                        // Gets a cache from world.A under uf.y_2.a, passing a new h2_2(20) along
                        // with the key. It then looks up the creator for box2d's key in world.C.b
                        // and builds the new value through box2d.f. box2d.i receives that value
                        // with world before it is stored in the cache under the same key.
                        ug.f_2 cache = (ug.f_2) world.A.a(uf.y_2.a, new h2_2(20));
                        Object creator = world.C.b.get(box2d.getKey());
                        Object newBox = box2d.f((Function1) creator);
                        box2d.i(newBox, world);
                        cache.f(box2d.getKey(), newBox);
                        return unit;
                    }
                case 14:
                    {
                        Closeable closeable = (rf.d_2) target;
                        Throwable throwable = (Throwable) arg;
                        // close() declares IOException. Such a failure is caught below and
                        // rethrown unchanged through sneakyThrow.
                        closeable.close();
                        return unit;
                    }
                case 15:
                    {
                        og.a_2 version = (og.a_2) target;
                        il.a_2 buf = (il.a_2) arg;
                        // Copies the whole array from version.c.getIV() into buf with no length
                        // prefix of its own.
                        byte[] iv = version.c.getIV();
                        bh.a_2.g(buf, iv, 0, iv.length);
                        return unit;
                    }
                case 16:
                    return ((p0.v_2) target).d((Integer) arg);
                case 17:
                    {
                        // Applies the scroll delta and returns the amount consumed.
                        p0.x_2 scrollState = (p0.x_2) target;
                        float delta = -((Float) arg);
                        if ((!(delta < 0.0F) || scrollState.c()) && (!(delta > 0.0F) || scrollState.b())) {
                            if (!(Math.abs(scrollState.g) <= 0.5F)) {
                                l0.b_2.c("entered drag with non-zero pending scroll");
                            }
                            if (Math.abs(scrollState.g += delta) > 0.5F) {
                                float pending = scrollState.g;
                                int rounded = xh.a_2.S(pending);
                                p0.p_2 candidate = ((p0.p_2) scrollState.e.getValue()).f(rounded, !scrollState.b);
                                if (candidate != null) {
                                    p0.p_2 approach = scrollState.c;
                                    if (approach != null) {
                                        p0.p_2 approachCandidate = approach.f(rounded, true);
                                        if (approachCandidate != null) {
                                            scrollState.c = approachCandidate;
                                            scrolledLayoutResult = candidate;
                                            result = scrolledLayoutResult;
                                        }
                                    } else {
                                        scrolledLayoutResult = candidate;
                                        result = scrolledLayoutResult;
                                    }
                                } else {
                                    scrolledLayoutResult = candidate;
                                    result = scrolledLayoutResult;
                                }
                                if (result != null) {
                                    scrollState.f(scrolledLayoutResult, scrollState.b, true);
                                    scrollState.r.setValue(unit);
                                    scrollState.h(pending - scrollState.g, scrolledLayoutResult);
                                } else {
                                    d3.h0_2 job = scrollState.j;
                                    if (job != null) {
                                        job.l();
                                    }
                                    scrollState.h(pending - scrollState.g, scrollState.g());
                                }
                            }
                            // As in case 9, only leftover beyond 0.5 is returned as unconsumed and
                            // cleared from g.
                            if (!(Math.abs(scrollState.g) <= 0.5F)) {
                                delta -= scrollState.g;
                                scrollState.g = 0.0F;
                            }
                            ret = delta;
                        }
                        return -ret;
                    }
                case 18:
                    {
                        int index = (Integer) arg;
                        nl.e_2 descriptor = (nl.e_2) target;
                        // Builds the text as f(index), then a colon and a space, then a() of the
                        // descriptor from h(index).
                        return descriptor.f(index) + ": " + descriptor.h(index).a();
                    }
                case 19:
                    {
                        pl.r1_2 triple = (pl.r1_2) target;
                        nl.a_2 encoder = (nl.a_2) arg;
                        // Declares three elements in a fixed order, taken from the triple's a, b
                        // and c descriptors.
                        encoder.a("first", triple.a.getDescriptor());
                        encoder.a("second", triple.b.getDescriptor());
                        encoder.a("third", triple.c.getDescriptor());
                        return unit;
                    }
                case 20:
                    // Cases 20 to 27 only cast target and arg, forward them to static helpers on
                    // the named classes, and return the helpers' results.
                    return DoctorApi.Factory.configureClient((ul.p_2) target, (sf.b_2) arg);
                case 21:
                    return TokenApi.applyTokenRequest((TokenRequest) target, (cg.a_2) arg);
                case 22:
                    return AppDbDao_Impl.runInConnection((AppDbDao_Impl) target, (l7.a_2) arg);
                case 23:
                    return AtcFragment.onAtcListChanged((AtcFragment) target, (List) arg);
                case 24:
                    return ItemDetailsFragment.onCustomItemChanged((ItemDetailsFragment) target, (CustomItem) arg);
                case 25:
                    return SearchActivity.onSearchResultsChanged((SearchActivity) target, (List) arg);
                case 26:
                    return FeedDetailsFragment.handleCallback((FeedDetailsFragment) target, (c.c0_2) arg);
                case 27:
                    return FeedFragment.onFeedListChanged((FeedFragment) target, (List) arg);
                case 28:
                    {
                        q0.u_2 state = (q0.u_2) target;
                        q1.h0_2 weight = (q1.h0_2) arg;
                        return new b1.h_2(7, state);
                    }
                default:
                    {
                        q0.f0_2 state = (q0.f0_2) target;
                        q1.h0_2 weight = (q1.h0_2) arg;
                        // Handles every s not listed above, including negative values and values
                        // above 28, and treats target as q0.f0_2.
                        return new b1.h_2(9, state);
                    }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. This throw only satisfies the compiler, and the
            // original Throwable, checked or not, propagates without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
