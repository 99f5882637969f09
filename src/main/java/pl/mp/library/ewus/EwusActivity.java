/*
 * Hosts a toolbar screen whose content is an EwusFragment. onCreate builds the toolbar and
 * fragment, then shows the MFA notice dialog when the ewus_pref flag allows it. The options menu
 * opens preferences or history, reopens the same notice, or navigates up.
 */
package pl.mp.library.ewus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;

import bo.NavigationClickListener;

import pl.mp.empendium.R;
import pl.mp.library.appbase.Utils;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;

import app.belvilix.EwusFragment;

public final class EwusActivity extends BaseActivity {
    /**
     * Created in onCreate and null until then, which is why onOptionsItemSelected checks it before
     * clearing the fragment's ewusRequest.
     */
    public EwusFragment contentFragment;
    /**
     * User-facing notice for showMfaInfoDialog; its link becomes tappable only through the
     * conversion and movement method applied there.
     */
    public final String mfaInfoMessage =
        "Począwszy od 24.11.2025 komunikacja z serwisami NFZ wymaga dodatkowego zabezpieczenia w postaci jednorazowych kodów. " +
        "Aplikacja eMPendium będzie mogła samodzielnie generować kody po uprzednim wprowadzeniu kodu MFA w ustawieniach. \n\n" +
        "Więcej informacji na stronie: \n" +
        "https://www.publisher.example/aktualnosci/392232,zmiany-w-logowaniu-do-uslugi-ewus";

    /**
     * The message view is looked up only after show(), once the dialog has built its content. It
     * gets LinkMovementMethod so taps on the converted links are handled; without it the links
     * would render but not respond. The OK button only dismisses the dialog.
     */
    public final void showMfaInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Zmiany w logowaniu do serwisów NFZ");
        builder.setMessage(Utils.INSTANCE.getTextWithClickableLinks(this, mfaInfoMessage));
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();

        TextView textView =
            dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Writes the title to the support action bar. Before setSupportActionBar that bar is null and
     * the title is silently dropped, so onCreate installs the toolbar first.
     */
    @Override
    public final void setTitle(int id) {
        var actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(id);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_toolbar);
        // Insets are applied only after setContentView, once the views they act on exist.
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
        }
        setSupportActionBar(toolbar);
        setTitle(R.string.ewus);
        contentFragment = new EwusFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, contentFragment, null);
        transaction.commit();
        SharedPreferences prefs =
            getSharedPreferences("ewus_pref", 0);
        // The default of true means a first launch sees the dialog; writing false afterwards
        // (saved in the background by apply) stops later launches from showing it.
        boolean showInfo =
            prefs.getBoolean("ewus_mfa_info", true);
        // The MFA notice is shown automatically only once
        if (showInfo) {
            showMfaInfoDialog();
            prefs.edit().putBoolean("ewus_mfa_info", false).apply();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.ewus_menu_items,
            menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home branch returns true directly; the preferences, history and MFA items act
        // and then fall through to super.onOptionsItemSelected.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_preferences) {
            if (contentFragment != null) {
                contentFragment.ewusRequest = null;
            }
            Intent intent =
                new Intent("pl.mp.empendium.preferences.PreferencesEwus");
            intent.setPackage(intent.getPackage());
            startActivity(intent);
        } else if (itemId == R.id.menu_history) {
            var intent =
                new Intent().setClassName(this, "pl.mp.library.ewus.EwusHistoryActivity");
            startActivity(intent);
        } else if (itemId == R.id.menu_mfa) {
            showMfaInfoDialog();
        } else if (itemId == android.R.id.home) {
            // Goes up to the parent declared for this activity when one exists, otherwise behaves
            // like Back.
            if (NavUtils.getParentActivityIntent(this) != null) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
