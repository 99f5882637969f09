/*
 * Displays the shared DefaultContent.content composition through ContentHost right after the
 * superclass has finished its own creation.
 */
package pl.mp.library.shared;

import android.os.Bundle;

import c.ComponentActivity;

import d.ContentHost;

import gp.DefaultContent;

public final class TestActivity extends ComponentActivity {

    public TestActivity() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentHost.setContent(this, DefaultContent.content);
    }
}
