/*
 * Hosts the debug menu as Compose content supplied by DebugScreens.debugScreenContent, with no
 * parent composition and with edge-to-edge drawing enabled before the base onCreate runs.
 */
package pl.mp.empendium.preferences;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import app.debugmenu.DebugScreens;

import pl.mp.library.appbase.custom.ComposeBaseActivity;

public final class DebugActivity extends ComposeBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);

    	ComponentActivityKt.setContent(this, null, DebugScreens.debugScreenContent(this));
    }
}
