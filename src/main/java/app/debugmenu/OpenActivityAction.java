/*
 * Starts GabinetActivity when variant is 0 and TempActivity for any other value, always returning
 * Unit.INSTANCE. DebugScreenContent stores these objects as the actions of its two list items.
 */
package app.debugmenu;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import pl.mp.empendium.gabinet.GabinetActivity;
import pl.mp.empendium.preferences.DebugActivity;
import pl.mp.library.icd.TempActivity;

/**
 * Opens one of the debug target screens; {@code variant} selects which one.
 */
public final class OpenActivityAction
        implements Function0
{
    public final int variant;
    public final DebugActivity activity;

    public OpenActivityAction(DebugActivity activity, int i)
    {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // The DebugActivity serves as the Context, so the new activity joins its task without
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = this.activity;
        switch (variant) {
            case 0: {
                context.startActivity(new Intent(context, GabinetActivity.class));
                break;
            }
            default: {
                context.startActivity(new Intent(context, TempActivity.class));
                break;
            }
        }
        return unit;
    }
}
