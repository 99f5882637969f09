/*
 * Dispatches a two-argument call to one of 30 bodies, variants 0 to 28 plus a default, chosen by
 * variant. Most unpack a typed second argument into a value or into a list built by a4_2.p0 or
 * a4_2.L. Several run composable content with a composer as the first argument. Cases 12 and 13
 * resolve a type against a list through tc.b_2 with the module sl.a_2.a. The locals declared
 * before the switch are fresh on each call, so the values that cases 14 to 16 change never carry
 * over.
 */
package app.debugmenu;

import b3.q0_2;

import com.google.android.gms.internal.measurement.a4_2;

import gh.z_2;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.k9_2;
import app.callbacks.t6_2;
import app.callbacks.u6_2;
import app.callbacks.u8_2;

import l2.n0_2;

import o0.u_2;

import o1.t_2;

import o3.d0_2;
import o3.m0_2;

/**
 * Two-argument lambdas merged into one class; {@code variant} selects the body.
 */
public final class ValueMapper
        implements vh.n_2
{
    public final int variant;

    public ValueMapper(int i)
    {
        this.variant = i;
    }

    /**
     * The first argument is ignored; both constructors keep only the variant.
     */
    public ValueMapper(int unused, int variant)
    {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second)
    {
        int variant = this.variant;
        lm.g_2 module = sl.a_2.a;
        float f = -1.0f;
        c4.m_2 ltr = c4.m_2.Ltr;
        z_2 unit = z_2.a;
        int i = 0;
        switch (variant) {
            case 0: {
                q1.m_2 composer = (q1.m_2) first;
                ((Integer) second).getClass();
                // Both composable cases pass q1.r_2.I(1), so flag bit 0 is set; the incoming int
                // is only checked for null.
                SettingsScreens.ShowSectionsColumn(composer, q1.r_2.I(1));
                return unit;
            }
            case 1: {
                q1.m_2 composer = (q1.m_2) first;
                ((Integer) second).getClass();
                AppDataStoreKt.DataStoreContent(composer, q1.r_2.I(1));
                return unit;
            }
            case 2:
                return ((q0_2) first).O(((Integer) second).intValue());
            case 3:
                return ((q0_2) first).o(((Integer) second).intValue());
            case 4:
                return ((q0_2) first).a(((Integer) second).intValue());
            case 5:
                return ((q0_2) first).m(((Integer) second).intValue());
            case 6:
                return (u6_2) ((t6_2) second).c.g.getValue();
            // Cases 7 to 10 repeat cases 2 to 5 in a different order: 7 calls m like 5, 8 calls o
            // like 3, 9 calls O like 2, and 10 calls a like 4.
            case 7:
                return ((q0_2) first).m(((Integer) second).intValue());
            case 8:
                return ((q0_2) first).o(((Integer) second).intValue());
            case 9:
                return ((q0_2) first).O(((Integer) second).intValue());
            case 10:
                return ((q0_2) first).a(((Integer) second).intValue());
            case 11: {
                k9_2 state = (k9_2) second;
                return a4_2.p0(new Float[]{Float.valueOf(state.a), Float.valueOf(state.c.h()), Float.valueOf(state.b.h())});
            }
            case 12: {
                ci.d_2 type = (ci.d_2) first;
                List list = (List) second;
                type.getClass();
                list.getClass();
                ArrayList resolved = tc.b_2.G(module, list, true);
                resolved.getClass();
                // ll.j_2 is given 0 here and 1 in case 13, which also maps a non-null result
                // through d9.g_2.y and returns null as null.
                return tc.b_2.A(type, resolved, new ll.j_2(0, list));
            }
            case 13: {
                ci.d_2 type = (ci.d_2) first;
                List list = (List) second;
                type.getClass();
                list.getClass();
                ArrayList resolved = tc.b_2.G(module, list, true);
                resolved.getClass();
                ll.b_2 result = tc.b_2.A(type, resolved, new ll.j_2(1, list));
                return result != null ? d9.g_2.y(result) : null;
            }
            case 14: {
                int intValue = ((Integer) first).intValue();
                if (((c4.m_2) second) != ltr) {
                    f = 1.0f;
                }
                // f is -1 for Ltr and 1 otherwise, so the result is 0 for Ltr and the whole value
                // otherwise. For example, 7 gives round(0 * 3.5) = 0 for Ltr and round(2 * 3.5) =
                // 7 for the other direction.
                return Integer.valueOf(Math.round((f + 1) * (intValue / 2.0f)));
            }
            case 15: {
                int intValue = ((Integer) first).intValue();
                if (((c4.m_2) second) != ltr) {
                    f = 1.0f;
                }
                // Same as case 14; subtracting 0 leaves the value unchanged.
                return Integer.valueOf(Math.round((f + 1) * ((intValue - 0) / 2.0f)));
            }
            case 16: {
                q1.m_2 composer = (q1.m_2) first;
                int intValue = ((Integer) second).intValue();
                // i becomes 1 unless the low two bits equal 2, and it then goes to O as a boolean,
                // as in DebugScreenContent.
                if ((intValue & 3) != 2) {
                    i = 1;
                }
                q1.q_2 composerImpl = (q1.q_2) composer;
                if (!composerImpl.O(intValue & 1, i != 0)) {
                    composerImpl.R();
                } else {
                    u8_2.b("Testy", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                }
                return unit;
            }
            case 17: {
                u_2 listState = (u_2) second;
                return a4_2.p0(new Integer[]{Integer.valueOf(listState.g()), Integer.valueOf(listState.h())});
            }
            case 18:
                return (Float) ((t_2) second).a.d();
            case 19: {
                b2.c_2 scope = (b2.c_2) first;
                o3.g_2 value = (o3.g_2) second;
                return a4_2.L(value.t, d0_2.a(value.s, d0_2.a, scope));
            }
            case 20:
                return ((a4.l_2) second).a;
            case 21: {
                a4.p_2 transform = (a4.p_2) second;
                return a4_2.L(new Float[]{Float.valueOf(transform.a), Float.valueOf(transform.b)});
            }
            case 22: {
                b2.c_2 scope = (b2.c_2) first;
                a4.q_2 indent = (a4.q_2) second;
                long firstValue = indent.a;
                return a4_2.L(d0_2.a(new c4.o_2(firstValue), d0_2.v, scope), d0_2.a(new c4.o_2(indent.b), d0_2.v, scope));
            }
            case 23:
                return ((s3.d0_2) second).s;
            case 24: {
                b2.c_2 scope = (b2.c_2) first;
                o3.l_2 value = (o3.l_2) second;
                return a4_2.L(value.a, d0_2.a(value.b, d0_2.i, scope));
            }
            case 25:
                return ((a4.a_2) second).a;
            case 26: {
                b2.c_2 scope = (b2.c_2) first;
                List list = (List) second;
                ArrayList arrayList = new ArrayList(list.size());
                // The output list is sized up front and filled by index, in input order.
                for (int index = 0, size = list.size(); index < size; index++) {
                    arrayList.add(d0_2.a((o3.e_2) list.get(index), d0_2.b, scope));
                }
                return arrayList;
            }
            case 27: {
                m0_2 range = (m0_2) second;
                long packed = range.a;
                // The high 32 bits come first and the low 32 second. For example, packed (3L <<
                // 32) | 5 gives [3, 5], and a low half of 2^31 or more becomes negative after the
                // int cast.
                return a4_2.L(new Integer[]{Integer.valueOf((int) (packed >> 32)), Integer.valueOf((int) (packed & 4294967295L))});
            }
            case 28: {
                b2.c_2 scope = (b2.c_2) first;
                n0_2 value = (n0_2) second;
                return a4_2.L(d0_2.a(new l2.t_2(value.a), d0_2.p, scope), d0_2.a(new k2.b_2(value.b), d0_2.x, scope), value.c);
            }
            default:
                // Any variant outside 0 to 28, negatives included, lands here.
                return ((a4.k) second).a;
        }
    }
}
