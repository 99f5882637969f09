/*
 * Composable bodies over a list. Variant 0 draws it with SettingsScreens.ShowHeaderList and
 * variant 1 with ShowSettingsList. Any other value passes the list, flags and the incoming int to
 * MpToolbarKt.invokeActionsRow and returns its result.
 */
package app.debugmenu;

import gh.z_2;

import java.util.List;

import pl.mp.library.appbase.compose.MpToolbarKt;

/**
 * Recomposition bodies for list content; {@code variant} selects which one runs.
 */
public final class ToolbarContent
        implements vh.n_2
{
    public final int variant;
    public final List items;
    public final int flags;

    /**
     * The arguments come as list, flags, variant, which differs from the field order; swapping the
     * two ints changes the chosen body.
     */
    public ToolbarContent(List list, int i, int variant)
    {
        this.variant = variant;
        this.items = list;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object first, Object second)
    {
        int variant = this.variant;
        q1.m_2 composer = (q1.m_2) first;
        Integer num = (Integer) second;
        switch (variant) {
            case 0: {
                num.getClass();
                // Bit 0 is forced on before q1.r_2.I; for example, flags 6 become 7.
                int changedFlags = q1.r_2.I(this.flags | 1);
                SettingsScreens.ShowHeaderList(this.items, composer, changedFlags);
                return z_2.a;
            }
            case 1: {
                num.getClass();
                int changedFlags = q1.r_2.I(this.flags | 1);
                SettingsScreens.ShowSettingsList(this.items, composer, changedFlags);
                return z_2.a;
            }
            default:
                return MpToolbarKt.invokeActionsRow(this.items, this.flags, composer, num.intValue());
        }
    }
}
