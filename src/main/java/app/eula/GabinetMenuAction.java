/*
 * A no-argument callback bound to a GabinetActivity, where the int given at construction picks
 * what invoking it does. Code 0 stores EULA acceptance, 1 and 2 close the activity, 3 and 4 open
 * the ICD lookup screen for ICD-9 or ICD-10, and anything else opens the eWUS screen. One class
 * thus stands in for several callbacks, each instance carrying a fixed action code, and every call
 * returns Unit.
 */
package app.eula;

import android.content.Intent;

import app.icd.IcdType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import pl.mp.empendium.gabinet.GabinetActivity;
import pl.mp.library.ewus.ui.EwusActivity2;
import pl.mp.library.icd.Icd2Activity;

public final class GabinetMenuAction implements Function0<Unit> {

    public final GabinetActivity activity;
    public final int action;

    public GabinetMenuAction(GabinetActivity gabinetActivity, int action) {
        this.action = action;
        this.activity = gabinetActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The code is read from the final field, so an instance always performs the same action.
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        GabinetActivity gabinetActivity = this.activity;
        // Each branch reads a static field of GabinetActivity only to make sure the class is initialized.
        switch (action) {
            case 0: {
                int trigger = GabinetActivity.clinitTrigger;
                // Stores the accepted flag in the activity's lifecycle scope, so it is tied to that
                // lifecycle.
                EulaDataStore.acceptEula(gabinetActivity);
                return unit;
            }
            case 1: {
                int trigger = GabinetActivity.clinitTrigger;
                // Codes 1 and 2 behave identically, both finishing the activity.
                gabinetActivity.finish();
                return unit;
            }
            case 2: {
                int trigger = GabinetActivity.clinitTrigger;
                gabinetActivity.finish();
                return unit;
            }
            case 3: {
                int trigger = GabinetActivity.clinitTrigger;
                Intent intent = new Intent(gabinetActivity, Icd2Activity.class);
                // Icd2Activity learns which classification to show from the icd_version extra;
                // case 4 differs only in passing ICD10.
                intent.putExtra("icd_version", IcdType.ICD9);
                gabinetActivity.startActivity(intent);
                return unit;
            }
            case 4: {
                int trigger = GabinetActivity.clinitTrigger;
                Intent intent2 = new Intent(gabinetActivity, Icd2Activity.class);
                intent2.putExtra("icd_version", IcdType.ICD10);
                gabinetActivity.startActivity(intent2);
                return unit;
            }
            // Any code outside 0 to 4, negative ones included, lands here and opens EwusActivity2.
            default: {
                int trigger = GabinetActivity.clinitTrigger;
                gabinetActivity.startActivity(new Intent(gabinetActivity, EwusActivity2.class));
                return unit;
            }
        }
    }
}
