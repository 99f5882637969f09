/*
 * Creates its view model lazily on first access in onCreate, gives it the default
 * SharedPreferences, then sets the screen content. The prefs are assigned before setEwusContent so
 * the content receives a view model that already has them.
 */
package pl.mp.library.ewus.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.activity.ComponentActivity;

import app.pin.EwusHistoryViewModel;
import app.pin.EwusScreenKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class EwusActivity2 extends ComponentActivity {

  public final Object prefsHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> EwusScreenKt.ewusViewModel(this));

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EwusHistoryViewModel viewModel = (EwusHistoryViewModel) ((Lazy) prefsHolder).getValue();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    viewModel.prefs = prefs;
    
    EwusScreenKt.setEwusContent(this, viewModel);
  }
}
