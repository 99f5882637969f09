/*
 * Shows a version screen with the app version and the ICD-10, ICD-9 and ewus version labels, all
 * filled in onCreate.
 */
package pl.mp.empendium.preferences;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.VersionActivity;

public class GabinetVersionActivity extends VersionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById lookups below, because those lookups
        // search the views it creates.
        setContentView(R.layout.fragment_gabinet_version);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.title_gabinet_version);

        // Enables the toolbar's up arrow and home display.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView appVersionView = (TextView) findViewById(R.id.tv_app_version);
        TextView icd10VersionView = (TextView) findViewById(R.id.icd10_version_label);
        TextView icd9VersionView = (TextView) findViewById(R.id.icd9_version_label);
        TextView ewusVersionView = (TextView) findViewById(R.id.ewus_version_label);

        appVersionView.setText(appVersion());
        // The three data versions come from fixed string resources, not from values recorded by
        // downloads, so they change only with the resources.
        icd10VersionView.setText(getString(R.string.icd10_version));
        icd9VersionView.setText(getString(R.string.icd9_version));
        ewusVersionView.setText(getString(R.string.ewus_version));
    }


}
