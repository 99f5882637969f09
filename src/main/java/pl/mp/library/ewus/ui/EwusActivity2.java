package pl.mp.library.ewus.ui;

import lambda.LazyLambda;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import activity.BaseActivity;

import app.pin.EwusActivityContent;
import app.pin.EwusHistoryViewModel;

import app.backhandler.ComposeActivityHost;

import lazy.ResultUtil;
import lazy.LazyValue;
import lazy.LazyMode;

import runtime.ComposableLambda;

public final class EwusActivity2 extends BaseActivity {

  /**
   * The lambda produces the value on first getValue. onCreate casts that value to
   * EwusHistoryViewModel.
   */
  public final Object prefsHolder = ResultUtil.create(LazyMode.NONE, new LazyLambda(1, this));

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EwusHistoryViewModel viewModel = (EwusHistoryViewModel) ((LazyValue) prefsHolder).getValue();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // The view model must hold the default preferences before the Compose content is set, because
    // that content reads them.
    viewModel.prefs = prefs;
    
    ComposeActivityHost.setComposeContent(this, new ComposableLambda(
        1966170642, true, new EwusActivityContent(this, 0)));
  }
}
