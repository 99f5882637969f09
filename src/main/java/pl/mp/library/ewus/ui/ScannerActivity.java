package pl.mp.library.ewus.ui;

import android.os.Bundle;

import activity.BaseActivity;

import app.pin.ScannerComposables;

import app.backhandler.ComposeActivityHost;

import runtime.ComposableLambda;

public final class ScannerActivity extends BaseActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen comes entirely from ScannerComposables through Compose. No view layout is
    // inflated.
    ComposeActivityHost.setComposeContent(this, new ComposableLambda(
        1746092306, true, new ScannerComposables(this, 0)));
  }
}
