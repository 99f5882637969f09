package pl.mp.library.ewus.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.pin.ScannerScreenKt;

public final class ScannerActivity extends ComponentActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen comes entirely from ScannerScreen through Compose. No view layout is
    // inflated.
    ScannerScreenKt.setScannerContent(this);
  }
}
