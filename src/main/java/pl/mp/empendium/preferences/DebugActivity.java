package pl.mp.empendium.preferences;

import android.os.Bundle;

import c.EdgeToEdge;

import d.ContentHost;

import app.debugmenu.DebugScreenContent;

import pl.mp.library.appbase.custom.ComposeBaseActivity;

import y1.ComposableLambda;

/**
 * Debug menu hosted as Compose content; edge-to-edge is enabled before super.onCreate, as in the
 * other screens.
 */
public final class DebugActivity extends ComposeBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	EdgeToEdge.enable(this);
    	super.onCreate(savedInstanceState);

    	DebugScreenContent content = new DebugScreenContent(this, 0);
    	ContentHost.setContent(this, new ComposableLambda(-1672215157, true, content));
    }
}
