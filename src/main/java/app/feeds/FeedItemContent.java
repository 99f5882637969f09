/*
 * Renders one Feed in Compose, in two modes. Mode 0, from the one-argument constructor, emits a
 * padded row holding a thumbnail loaded from feed.getThumbnail() and sized by 108 and 72, then a
 * column with the title and the relative date. Mode 1, from the two-argument constructor,
 * delegates to FeedItemView.render. The row and column are emitted by hand with the same
 * node-setup steps, and each is closed with p(true) in reverse order.
 */
package app.feeds;

import android.content.Context;

import e3.p0_2;

import gh.z_2;

import jd.t1_2;

import app.section.SectionTextStyles;

import app.theme.ColorPalette;

import app.callbacks.u8_2;

import m0.b0_2;
import m0.d1_2;
import m0.e1_2;
import m0.i1;

import o3.n0_2;

import pl.mp.library.feeds.Feed;

public final class FeedItemContent implements vh.n_2 {
    public final int mode;
    public final Feed feed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                q1.m_2 composer = (q1.m_2) obj;
                int intValue = (Integer) obj2;
                q1.q_2 composerImpl = (q1.q_2) composer;
                if (!composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.R();
                    return z_2.a;
                }
                // 16 serves as both row paddings and as one side of the thumbnail's padding.
                float padding = 16;
                e2.p_2 baseModifier = e2.p_2.b;
                e2.s_2 rowModifier = m0.c_2.r(baseModifier, padding, padding).h(i1.a);
                e1_2 rowMeasurePolicy = d1_2.a(m0.h_2.a, e2.d_2.B, composerImpl, 0);
                long rowKey = composerImpl.T;
                // Folds the 64-bit composite key into an int by XOR of its two halves; for
                // example, a key of 0x1_00000002 gives 3.
                int rowKeyHash = (int) (rowKey ^ (rowKey >>> 32));
                y1.h_2 rowLocals = composerImpl.l();
                e2.s_2 rowMaterialized = e2.a_2.c(rowModifier, composerImpl);
                d3.h_2.i.getClass();
                d3.f_2 nodeFactory = d3.g_2.b;
                composerImpl.b0();
                // When S is set, a new node is created from the factory; otherwise l0() is called.
                // The setters below run in either case.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                d3.e_2 setMeasurePolicy = d3.g_2.f;
                // The measure policy, locals, key hash and modifier are applied in this order, and
                // the column below repeats the same sequence.
                q1.r_2.F(rowMeasurePolicy, composerImpl, setMeasurePolicy);
                d3.e_2 setLocals = d3.g_2.e;
                q1.r_2.F(rowLocals, composerImpl, setLocals);
                Integer numValueOf = Integer.valueOf(rowKeyHash);
                d3.e_2 setKeyHash = d3.g_2.g;
                q1.r_2.w(composerImpl, numValueOf, setKeyHash);
                d3.d_2 applyKeyHash = d3.g_2.h;
                q1.r_2.B(composerImpl, applyKeyHash);
                d3.e_2 setModifier = d3.g_2.d;
                q1.r_2.F(rowMaterialized, composerImpl, setModifier);
                Context context = (Context) composerImpl.j(p0_2.b);
                h9.e_2 requestBuilder = new h9.e_2(context);
                requestBuilder.c = this.feed.getThumbnail();
                h9.j_2.a(requestBuilder, true);
                h9.i_2 request = requestBuilder.a();
                e2.s_2 imageModifier = m0.c_2.u(i1.c(i1.o(baseModifier, 108), 72), 0.0f, 0.0f, padding, 0.0f, 11);
                e2.k imageAlignment = e2.d_2.w;
                // The image call takes the built request, a loader created from the current
                // Context, and the modifier and alignment set above.
                s8.k.b(request, null, r8.v_2.a((Context) composerImpl.j(p0_2.b)), imageModifier, s8.i_2.N, imageAlignment, b3.h_2.c, composerImpl, 12586032, 0, 0);
                m0.b_2 columnArrangement = m0.h_2.c;
                b0_2 columnModifier = i1.b;
                m0.t_2 columnMeasurePolicy = m0.s_2.a(columnArrangement, e2.d_2.E, composerImpl, 6);
                long columnKey = composerImpl.T;
                int columnKeyHash = (int) (columnKey ^ (columnKey >>> 32));
                y1.h_2 columnLocals = composerImpl.l();
                e2.s_2 columnMaterialized = e2.a_2.c(columnModifier, composerImpl);
                composerImpl.b0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                q1.r_2.F(columnMeasurePolicy, composerImpl, setMeasurePolicy);
                q1.r_2.F(columnLocals, composerImpl, setLocals);
                q1.r_2.w(composerImpl, columnKeyHash, setKeyHash);
                q1.r_2.B(composerImpl, applyKeyHash);
                q1.r_2.F(columnMaterialized, composerImpl, setModifier);
                String title = this.feed.getTitle();
                // A missing title becomes an empty string, so the text call always gets a non-null
                // value.
                if (title == null) {
                    title = "";
                }
                t1_2.a(title, null, SectionTextStyles.titleStyle, false, 0, 0, null, 0L, 0, null, composerImpl, 384, 2042);
                String relativeDateString = this.feed.getRelativeDateString();
                n0_2 dateStyle = SectionTextStyles.dateStyle;
                long j = ColorPalette.Border;
                // The date is drawn in ColorPalette.Border with dateStyle and a padding modifier
                // of 4.
                u8_2.b(relativeDateString, m0.c_2.s(baseModifier, 0.0f, 4, 1), j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, dateStyle, composerImpl, 48, 12582912, 131064);
                // The first p(true) closes the column and the second closes the row; dropping
                // either leaves the node nesting unbalanced.
                composerImpl.p(true);
                composerImpl.p(true);
                return z_2.a;
            }
            default: {
                q1.m_2 composer2 = (q1.m_2) obj;
                ((Integer) obj2).getClass();
                FeedItemView.render(this.feed, composer2, q1.r_2.I(1));
                return z_2.a;
            }
        }
    }

    public FeedItemContent(Feed feed) {
        this.mode = 0;
        this.feed = feed;
    }

    /**
     * The constructor used fixes the mode; the int argument itself is ignored.
     */
    public FeedItemContent(Feed feed, int i) {
        this.mode = 1;
        this.feed = feed;
    }
}
