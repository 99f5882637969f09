/*
 * Builds the settings screen from preferencesewus and loads each preference into a field. It fills
 * summaries from the stored values and attaches a ClearHistoryListener to each preference, with
 * indices 0 to 6 matching that class's branches. Those listeners read the fields back and call
 * showCredentialsDialog, which inflates fresh views into the input fields and stores the dialog in
 * binding. The scanner is started from that dialog's scan button, and its result lands in qrInput
 * through onActivityResult.
 */
package app.belvilix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import dialogs.DialogClickHandler;
import androidx.appcompat.app.AlertDialog;

import pl.mp.empendium.R;
import pl.mp.library.ewus.ui.ScannerActivity;

public class EwusHistoryFragment extends PreferenceFragmentCompat {

    /**
     * Shared by every credentials dialog built here; EwusDialogShowListener attaches it to the OK
     * button each time a dialog is shown.
     */
    public final DialogClickHandler clickListener = new DialogClickHandler(6,this);

    /**
     * Holds the most recent credentials dialog; each call of showCredentialsDialog replaces it
     * together with the input fields below.
     */
    public AlertDialog binding;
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
        // 33 is the request code used when the scanner is started, and -1 is Activity.RESULT_OK,
        // so a cancelled scan leaves the field unchanged.
        if (requestCode == 33 && resultCode == -1) {
            String status = data.getStringExtra("scanned_qr_code");
            this.qrInput.setText(status);
        }
    }

    /**
     * The credentials dialog: the NFZ password, the PIN when the PIN lock is (turned) on, and the MFA
     * secret, typed or scanned from its QR code (ScannerActivity, request 33). OK (clickListener,
     * wired on show) stores them encrypted.
     */
    public final void showCredentialsDialog(boolean usePin) {
        View view = getLayoutInflater().inflate(R.layout.dialog_ewus_credentials, null);
        identInput = view.findViewById(R.id.identInput);
        pinInput = view.findViewById(R.id.pinInput);
        qrInput = view.findViewById(R.id.qrInput);
        statusText = view.findViewById(R.id.statusText);
        // GONE hides the PIN field without reserving space for it unless the caller asks for the
        // field.
        pinInput.setVisibility(usePin ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.scanButton).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), ScannerActivity.class), 33));
        // The positive button gets a null listener here, and the real one is set on show. A
        // listener set directly on the button replaces the dialog's own handler, so pressing OK
        // does not close the dialog automatically.
        binding = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ewus)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        binding.setOnShowListener(new EwusDialogShowListener(this));
        binding.show();
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String s) {

        requireActivity().setTitle(R.string.ewus);

        addPreferencesFromResource(R.xml.preferencesewus);

        this.identPreference = (EditTextPreference) findPreference("ewusSwiadIdentPref");
        // An unset text gives an empty summary instead of null.
        String key = this.identPreference.getText();
        this.identPreference.setSummary(key == null ? "" : key);

        this.loginPreference = (EditTextPreference) findPreference("ewusLoginPref");
        String key2 = this.loginPreference.getText();
        this.loginPreference.setSummary(key2==null ? "" : key2);

        this.passDurationPreference = (ListPreference) findPreference("ewusPassDurationPref");

        this.owPreference = (ListPreference) findPreference("ewusOWPref");
        // The first entry value serves as the default, and a null stored value is replaced with
        // it, so the summary lookup below has a value to match.
        owPreference.setDefaultValue(owPreference.getEntryValues()[0]);
        String str = owPreference.getValue();
        if (str == null) {
            owPreference.setValue((String) owPreference.getEntryValues()[0]);
            str = this.owPreference.getValue();
        }

        // Values shorter than two characters get an empty summary; longer values show the label of
        // the matching entry.
        if (str.length() < 2) {
            this.owPreference.setSummary("");
        } else {
            this.owPreference.setSummary(this.owPreference.getEntries()[this.owPreference.findIndexOfValue(str)]);
        }

        this.owPreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 0));

        this.typePreference = (ListPreference) findPreference("ewusTypePref");
        typePreference.setDefaultValue(typePreference.getEntryValues()[0]);
        String typeStr = typePreference.getValue();
        if (typeStr == null) {
            typePreference.setValue((String) typePreference.getEntryValues()[0]);
            typeStr = this.typePreference.getValue();
        }
        // A missing type, or one shorter than three characters, is overwritten with "LEK" and
        // saved.
        if (typeStr == null || typeStr.length() < 3) {
            typePreference.setValue("LEK");
            typeStr = "LEK";
        }
        typePreference.setSummary(typePreference.getEntries()[this.typePreference.findIndexOfValue(typeStr)]);
        this.identPreference.setEnabled(true);
        // Entry index 1 selects the alternative identifier title; ClearHistoryListener applies the
        // same rule again when the type changes.
        if (this.typePreference.findIndexOfValue(typeStr) == 1) {
            this.identPreference.setTitle("Identyfikator świadczeniodawcy");
        } else {
            this.identPreference.setTitle("Kod personelu");
        }

        this.typePreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 1));
        this.identPreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 2));
        this.loginPreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 3));

        this.passPreference = (CheckBoxPreference) findPreference("ewusPassPref");
        this.passPreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 4));
        // The duration list is usable only while the PIN lock checkbox is checked; branch 4 of
        // ClearHistoryListener keeps the two in step.
        this.passDurationPreference.setEnabled(this.passPreference.isChecked());
        passDurationPreference.setDefaultValue(passDurationPreference.getEntryValues()[0]);
        String str2 = passDurationPreference.getValue();
        if (str2 == null) {
            // A missing duration is stored as the third entry value, not the first value that was
            // set as the default just above.
            passDurationPreference.setValue((String) passDurationPreference.getEntryValues()[2]);
            str2 = this.passDurationPreference.getValue();
        }
        // An empty value shows a fixed text, "0" shows the fixed text for that value, and any
        // other value shows the entry label with "co " stripped, the same way branch 5 of
        // ClearHistoryListener does.
        if (str2.length() < 1) {
            this.passDurationPreference.setSummary("Pamiętaj wprowadzony PIN przez 8 godzin");
        } else if (str2.equals("0")) {
            this.passDurationPreference.setSummary("Zawsze pytaj o PIN");
        } else {
            this.passDurationPreference.setSummary("Pamiętaj wprowadzony PIN przez " + ((String) this.passDurationPreference.getEntries()[this.passDurationPreference.findIndexOfValue(str2)]).replace("co ", ""));
        }

        this.passDurationPreference.setOnPreferenceChangeListener(new ClearHistoryListener(this, 5));
        Preference ewusExportPref = findPreference("ewusExportPref");
        // The export entry is the only preference here with a click listener; index 6 routes it to
        // archiving in ClearHistoryListener.
        ewusExportPref.setOnPreferenceClickListener(new ClearHistoryListener(this, 6));

    }
}
