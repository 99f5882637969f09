/*
 * Hosts one settings fragment at a time in a toolbar screen and picks it from the intent action.
 * onCreate and onNewIntent both pass the action to showFragment, so a re-delivered intent swaps
 * the fragment within the same activity. An action that is null or unrecognised falls back to the
 * main settings fragment. The toolbar's up arrow is routed through the back dispatcher.
 */
package pl.mp.empendium.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.EdgeToEdge;

import kotlin.Pair;

import app.debugmenu.LicencesSettingsFragment;
import app.debugmenu.SettingsPreferenceFragment;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.appbase.pref.PreferencesDiagFragment;
import pl.mp.library.drugs.DrugsSettingsFragment;
import pl.mp.library.drugs.data.MedsPref;

import app.book.BookPreferencesFragment;

import app.book.ui.EditionRegistry;
import app.book.ui.ProgressCompanion;

import androidx.core.os.BundleKt;

import androidx.appcompat.app.ActionBar;

public final class PrefActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
		ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.settings);

        String action = getIntent().getAction();
        // A null action becomes "" because a switch on a null String throws NullPointerException.
        // The "" then reaches the default branch.
        showFragment(action == null ? "" : action);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        showFragment(action == null ? "" : action);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back. The method still returns the superclass result, even for the
            // home item.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showFragment(String action) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = null;
        switch (action) {
            case "pl.mp.empendium.preferences.PreferencesMain":
                fragment = new SettingsPreferenceFragment();
                break;
            case "pl.mp.empendium.preferences.PreferencesBook":
                fragment = new BookPreferencesFragment();
                // Both book actions use BookPreferencesFragment. This one passes the current
                // book_id from EditionRegistry, while the images action passes book=true instead.
                fragment.setArguments(BundleKt.bundleOf(new Pair("book_id", EditionRegistry.getBookId())));
                break;
            case "pl.mp.empendium.preferences.PreferencesBookImages":
                fragment = new BookPreferencesFragment();
                fragment.setArguments(BundleKt.bundleOf(new Pair("book", Boolean.TRUE)));
                break;
            case "pl.mp.empendium.preferences.PreferencesMeds":
                fragment = new DrugsSettingsFragment();
                break;
            case "pl.mp.empendium.preferences.PreferencesLicenses":
                fragment = new LicencesSettingsFragment();
                break;
            case "pl.mp.empendium.preferences.PreferencesEwus":
                // Created by class name through the fragment factory, so there is no compile-time
                // reference. If the class cannot be loaded, instantiate throws
                // Fragment.InstantiationException.
                fragment = supportFragmentManager.getFragmentFactory().instantiate(getClassLoader(), "app.belvilix.EwusHistoryFragment");
                break;
            case "pl.mp.empendium.preferences.PreferencesDiag":
				int bookId = EditionRegistry.getBookId();
				// Example: with date D and URL U the text becomes "DRUGS DATE: D\nBOOK URL: U\n".
				// Both values enter through string concatenation, so a null prints as "null".
				String diagData = "DRUGS DATE: " + MedsPref.INSTANCE.getLastMedsContextDate() + "\n";
				String bookUrl = ProgressCompanion.findProgress(bookId).dbUrl;
				diagData = diagData.concat("BOOK URL: " + bookUrl + "\n");
				fragment = new PreferencesDiagFragment();
				fragment.setArguments(BundleKt.bundleOf(new Pair("extra_data", diagData)));
                break;
            default:
                fragment = new SettingsPreferenceFragment();
        }

        // replace removes whatever fragment is in frame_fragment. The transaction is not added to
        // the back stack, so back does not restore the previous fragment.
        transaction.replace(R.id.frame_fragment, fragment, null);
        transaction.commit();
    }
}
