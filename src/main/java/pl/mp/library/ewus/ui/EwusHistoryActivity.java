package pl.mp.library.ewus.ui;

import lambda.LazyLambda;

import android.os.Bundle;

import activity.BaseActivity;

import app.pin.EwusHistoryContent;

import app.backhandler.ComposeActivityHost;

import lazy.ResultUtil;
import lazy.LazyMode;

import runtime.ComposableLambda;

public final class EwusHistoryActivity extends BaseActivity {
  public final Object lazyHolder = ResultUtil.create(LazyMode.NONE, new LazyLambda(2, this));

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The whole screen comes from EwusHistoryContent through Compose. No view layout is inflated.
    ComposeActivityHost.setComposeContent(this, new ComposableLambda(
        21799250, true, new EwusHistoryContent(this, 0)));
  }
}
