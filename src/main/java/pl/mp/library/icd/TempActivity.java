/*
 * Shows a single Compose screen whose content is a composable lambda built around a
 * DismissClickListener bound to this activity.
 */
package pl.mp.library.icd;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.icd.DismissClickListener;

import kotlin.jvm.functions.Function2;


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
        // The null argument gives no parent composition context, so the content starts a fresh
        // composition for this activity.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-484486876, true,
                new DismissClickListener(this, 0)));
    }
}
