package app.belvilix;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.x_2;

import dialogs.DialogClickHandler;
import dialogs.InputDialog;

import pl.mp.empendium.R;

/**
 * Preference screen from R.xml.preferencesewus. Each preference's displayed value and listener are
 * set once, in onCreatePreferences.
 */
public class EwusHistoryFragment extends x_2 {

    public final DialogClickHandler clickListener = new DialogClickHandler(6,this);

    public InputDialog binding;
    public EditText pinInput;
    public TextView statusText;

    public EditText identInput;
    public EditText qrInput;

    public EditTextPreference identPreference;
    public EditTextPreference loginPreference;
    public ListPreference passDurationPreference;
    public ListPreference owPreference;
    public ListPreference typePreference;

    public CheckBoxPreference passPreference;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 33 with RESULT_OK (-1) copies the scanned text into qrInput. Other results
        // are ignored.
        if (requestCode == 33 && resultCode == -1) {
            String status = data.getStringExtra("scanned_qr_code");
            this.qrInput.setText(status);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String s) {

        requireActivity().setTitle(R.string.ewus);

        addPreferencesFromResource(R.xml.preferencesewus);

        this.identPreference = (EditTextPreference) findPreference("ewusSwiadIdentPref");
        String key = this.identPreference.l0;
        // A null l0 becomes an empty string before being passed on.
        this.identPreference.w(key == null ? "" : key);

        this.loginPreference = (EditTextPreference) findPreference("ewusLoginPref");
        String key2 = this.loginPreference.l0;
        this.loginPreference.w(key2==null ? "" : key2);

        this.passDurationPreference = (ListPreference) findPreference("ewusPassDurationPref");

        this.owPreference = (ListPreference) findPreference("ewusOWPref");
        owPreference.L = owPreference.m0[0];
        String str = owPreference.n0;
        // A null n0 gets the first entry through B, then n0 is read again.
        if (str == null) {
            owPreference.B((String) owPreference.L);
            str = this.owPreference.n0;
        }

        // Values shorter than two characters, including the empty string, get "" instead of the
        // entry at index A(str).
        if (str.length() < 2) {
            this.owPreference.w("");
        } else {
            this.owPreference.w(this.owPreference.l0[this.owPreference.A(str)]);
        }

        this.owPreference.w = new ClearHistoryListener(this, 0);

        this.typePreference = (ListPreference) findPreference("ewusTypePref");
        typePreference.L = typePreference.m0[0];
        String typeStr = typePreference.n0;
        if (typeStr == null) {
            typePreference.B((String) typePreference.L);
            typeStr = this.typePreference.n0;
        }
        // A null type, or one shorter than three characters, is replaced by "LEK" both through B
        // and locally. The lookups below therefore always get "LEK" or a longer value.
        if (typeStr == null || typeStr.length() < 3) {
            typePreference.B("LEK");
            typeStr = "LEK";
        }
        typePreference.w(typePreference.l0[this.typePreference.A(typeStr)]);
        this.identPreference.u(true);
        // Only entry index 1 titles the identifier "Identyfikator świadczeniodawcy". Every other
        // index gives "Kod personelu".
        if (this.typePreference.A(typeStr) == 1) {
            this.identPreference.x("Identyfikator świadczeniodawcy");
        } else {
            this.identPreference.x("Kod personelu");
        }

        this.typePreference.w = new ClearHistoryListener(this, 1);
        this.identPreference.w = new ClearHistoryListener(this, 2);
        this.loginPreference.w = new ClearHistoryListener(this, 3);

        this.passPreference = (CheckBoxPreference) findPreference("ewusPassPref");
        this.passPreference.w = new ClearHistoryListener(this, 4);
        this.passDurationPreference.u(this.passPreference.f0);
        passDurationPreference.L = passDurationPreference.m0[0];
        String str2 = passDurationPreference.n0;
        if (str2 == null) {
            // A missing duration falls back to m0[2], the third entry, so the list needs at least
            // three entries.
            passDurationPreference.B((String) passDurationPreference.m0[2]);
            str2 = this.passDurationPreference.n0;
        }
        // Empty gives the 8-hour text and "0" asks every time. Otherwise the entry label is
        // appended with "co " removed, so a label "co X" yields "…przez X".
        if (str2.length() < 1) {
            this.passDurationPreference.w("Pamiętaj wprowadzony PIN przez 8 godzin");
        } else if (str2.equals("0")) {
            this.passDurationPreference.w("Zawsze pytaj o PIN");
        } else {
            this.passDurationPreference.w("Pamiętaj wprowadzony PIN przez " + ((String) this.passDurationPreference.l0[this.passDurationPreference.A(str2)]).replace("co ", ""));
        }

        this.passDurationPreference.w = new ClearHistoryListener(this, 5);
        Preference ewusExportPref = findPreference("ewusExportPref");
        ewusExportPref.x = new ClearHistoryListener(this, 6);

    }
}
