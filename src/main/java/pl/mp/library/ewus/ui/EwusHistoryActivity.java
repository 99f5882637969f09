/*
 * Shows the history screen by passing setHistoryContent the object made by historyViewModel. That
 * object is created lazily on its first access in onCreate.
 */
package pl.mp.library.ewus.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.pin.CacheRepository;
import app.pin.EwusHistoryScreenKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class EwusHistoryActivity extends ComponentActivity {
  /**
   * NONE skips synchronisation; the value is read only from onCreate.
   */
  public final Object lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> EwusHistoryScreenKt.historyViewModel(this));

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The whole screen comes from EwusHistoryScreen through Compose. No view layout is inflated.
    EwusHistoryScreenKt.setHistoryContent(this, (CacheRepository) ((Lazy) lazyHolder).getValue());
  }
}
