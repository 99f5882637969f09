/*
 * Builds a Compose settings screen from three SettingsItem entries. Each entry pairs an id, a
 * Polish label and a screen from SettingsScreens. The entries are hosted through a ScreenLambda
 * wrapped in a ComposableLambda, with edge-to-edge drawing enabled before the base onCreate.
 */
package pl.mp.empendium.preferences;

import android.os.Bundle;

import c.ComposeActivity;
import c.EdgeToEdge;

import com.google.android.gms.internal.measurement.a4_2;

import d.ContentHost;

import java.util.List;

import app.debugmenu.ScreenLambda;
import app.debugmenu.SettingsScreens;

import app.dialogs.SettingsItem;

import y1.ComposableLambda;

public final class SettingsActivity extends ComposeActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);

        List<SettingsItem> settingsItems = a4_2.p0(new SettingsItem[]{
        		new SettingsItem("drugs", "Leki", SettingsScreens.drugsScreen),
                new SettingsItem("book", "Podręcznik", SettingsScreens.bookScreen),
                new SettingsItem("ewus", "eWUŚ", SettingsScreens.ewusScreen)
        });

        ScreenLambda content = new ScreenLambda(settingsItems, 0, (byte) 0);
        ContentHost.setContent(this, new ComposableLambda(1474976357, true, content));
    }
}
