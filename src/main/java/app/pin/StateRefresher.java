/*
 * Re-invokes EwusScreens.patientInfo with the stored modifier and patient data each time it is
 * called with a composer. Both variants run the same call and return Unit.
 */
package app.pin;

import ewus.PatientData;

import fn.Function2;

import lang.Unit2;

import modifier.UiModifier;

import runtime.Composables;
import runtime.Composer;

public final class StateRefresher implements Function2 {

    public final int variant;
    public final UiModifier modifier;
    public final PatientData viewModel;

    public StateRefresher(UiModifier modifier, PatientData viewModel, int changed, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                {
                    // The flags come from updateChangedFlags(1) rather than from the second
                    // argument, so patientInfo receives the same flag word on every call.
                    int flags = Composables.updateChangedFlags(1);
                    EwusScreens.patientInfo(this.modifier, this.viewModel, composer, flags);
                    break;
                }
            default:
                {
                    int flags = Composables.updateChangedFlags(1);
                    EwusScreens.patientInfo(this.modifier, this.viewModel, composer, flags);
                    break;
                }
        }
        return Unit2.INSTANCE;
    }
}
