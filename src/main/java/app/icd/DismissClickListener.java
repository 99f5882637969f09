/*
 * Acts as both the composable content of TempActivity and its close action. The two-argument
 * invoke renders TempScreen and passes this object as onClose. Pressing the button therefore calls
 * the no-argument invoke, which finishes the activity given to the constructor.
 */
package app.icd;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import pl.mp.library.icd.TempActivity;

/**
 * Content of TempActivity (kind 0): the temporary debug screen, whose close action finishes the
 * activity. As a Lambda of arity 2 it passes the composable lambda's arity check, which would
 * otherwise take it for a Function0.
 */
public final class DismissClickListener extends Lambda<Unit> implements Function2<Composer, Integer, Unit>, Function0<Unit> {
    public final TempActivity activity;
    public final int kind;

    public DismissClickListener(TempActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        TempScreenKt.TempScreen(this, composer, changed & 1);
        return Unit.INSTANCE;
    }

    /** The close action. */
    @Override
    public Unit invoke() {
        int zeroValue = TempActivity.zero;
        activity.finish();
        return Unit.INSTANCE;
    }
}
