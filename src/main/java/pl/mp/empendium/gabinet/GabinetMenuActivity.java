package pl.mp.empendium.gabinet;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.room.c0_2;

import bo.NavigationClickListener;
import bo.ToolbarActivity;

import c.EdgeToEdge;

import app.eula.EulaClickListener;
import app.eula.MenuFragment;

import j.AlertParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;

/**
 * Settings-style container that shows MenuFragment and, until the EULA is accepted, a blocking
 * acceptance dialog on every creation.
 */
public final class GabinetMenuActivity extends ToolbarActivity {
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
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.f(R.id.content, new MenuFragment(), null);
        transaction.j();

		// The dialog only appears while "accepted_eula_gabinet" is false; a missing preference
		// counts as not accepted.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("accepted_eula_gabinet", false)) {
			Spanned message;
			try {
				InputStream is = getResources().getAssets().open("eula.html");
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
				StringBuilder sb = new StringBuilder();
				String line;
				// readLine drops line breaks, which HTML rendering ignores anyway, so lines are
				// joined without separators.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				message = Html.fromHtml(sb.toString());
			} catch (IOException e) {
				e.printStackTrace();
				message = new SpannableString("");
			}
			c0_2 builder = new c0_2(GabinetMenuActivity.this);
			builder.r(R.string.eula_title);
			AlertParams params = (AlertParams) builder.u;
			params.mIconId = android.R.drawable.ic_dialog_info;
			params.mMessage = message;
			// Not cancelable, so the user must choose accept or decline; back or outside taps
			// cannot dismiss it.
			params.mCancelable = false;
			builder.o(R.string.accept, new app.eula.EulaClickListener(this, 0));
			builder.n(R.string.decline, new app.eula.EulaClickListener(this, 1));
			builder.s();
		}
    }
}
