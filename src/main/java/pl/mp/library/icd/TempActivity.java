package pl.mp.library.icd;

import android.os.Bundle;

import c.ComponentActivity;

import d.ContentHost;

import app.icd.DismissClickListener;

import y1.ComposableLambda;

/**
 * Shows composable content whose listener is bound to this activity.
 */
public final class TempActivity extends ComponentActivity {
    public static final int zero;

    public TempActivity() {
    }

    static {
        zero = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set after super.onCreate, so the activity is already initialised.
        ContentHost.setContent(this, new ComposableLambda(-484486876, true,
                new DismissClickListener(this, 0)));
    }
}
