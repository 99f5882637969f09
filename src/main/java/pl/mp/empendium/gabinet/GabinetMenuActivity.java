/*
 * Shows the office menu in a toolbar screen and, while the preference accepted_eula_gabinet is not
 * true, puts a non-cancelable licence dialog over it. The menu fragment is committed first, so it
 * is in place behind the dialog. The dialog text is read from the eula.html asset, and its two
 * buttons hand the choice to EulaClickListener instances.
 */
package pl.mp.empendium.gabinet;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bo.NavigationClickListener;

import app.eula.EulaClickListener;
import app.eula.MenuFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;

public final class GabinetMenuActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container_toolbar);
		ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));

        setSupportActionBar(toolbar);
        setTitle(R.string.office);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, new MenuFragment(), null);
        transaction.commit();

		// The preference defaults to false, so a first launch with no stored value shows the
		// dialog. This onCreate only reads the preference and never writes it.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("accepted_eula_gabinet", false)) {
			Spanned message;
			try {
				InputStream is = getResources().getAssets().open("eula.html");
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators and none are added back, so text that ends
					// one line is joined directly to the start of the next.
					sb.append(line);
				}
				message = Html.fromHtml(sb.toString());
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure is only logged. The dialog is still shown, with an empty message.
				message = new SpannableString("");
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(GabinetMenuActivity.this);
			builder.setTitle(R.string.eula_title);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setMessage(message);
			// Not cancelable, so back presses and outside taps do not close it, and the user has
			// to pick one of the two buttons.
			builder.setCancelable(false);
			// The second constructor argument (0 here, 1 for decline) is the only difference
			// between the two listeners.
			builder.setPositiveButton(R.string.accept, new app.eula.EulaClickListener(this, 0));
			builder.setNegativeButton(R.string.decline, new app.eula.EulaClickListener(this, 1));
			builder.show();
		}
    }
}
