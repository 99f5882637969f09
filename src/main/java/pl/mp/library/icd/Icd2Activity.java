/*
 * Hosts the ICD Compose screen: onCreate installs EmptyPayload on the activity before the
 * superclass call. It then sets as content a composable lambda wrapping IcdScreenContent, which
 * receives a result created with SyncMode.NONE around a DispatchFunction bound to this activity
 * and an ElementBinder.
 */
package pl.mp.library.icd;

import app.element.ElementBinder;

import app.lambda.DispatchFunction;

import android.os.Bundle;

import c.ComponentActivity;
import c.EmptyPayload;

import d.ContentHost;

import app.icd.IcdScreenContent;

import gh.ResultUtil;
import gh.SyncMode;

import y1.ComposableLambda;

public final class Icd2Activity extends ComponentActivity {
    public static final int zero;

    public Icd2Activity() {
    }

    static {
        zero = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EmptyPayload.install(this);
        super.onCreate(savedInstanceState);
        ElementBinder one = new ElementBinder(18, this);
        ContentHost.setContent(this, new ComposableLambda(-151478788, true,
                new IcdScreenContent(ResultUtil.create(SyncMode.NONE, new DispatchFunction(3, this, one)), this, 0)));
    }
}
