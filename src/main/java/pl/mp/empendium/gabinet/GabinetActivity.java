/*
 * Starts a Compose screen that hosts an EulaScreen built for this activity, with edge-to-edge
 * drawing enabled before the base onCreate runs.
 */
package pl.mp.empendium.gabinet;

import android.os.Bundle;

import c.ComposeActivity;
import c.EdgeToEdge;

import d.ContentHost;

import app.eula.EulaScreen;

import y1.ComposableLambda;

public final class GabinetActivity extends ComposeActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);

    	EulaScreen content = new EulaScreen(this, 0);
    	ContentHost.setContent(this, new ComposableLambda(-1415888241, true, content));
    }
}
