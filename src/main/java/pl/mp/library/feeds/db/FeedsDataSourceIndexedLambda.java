/*
 * Binds one int argument and a FeedsLocalDataSource_Impl into a one-argument function over a
 * DatabaseHandle. A database call can then be handed around as a function and later run against a
 * connection.
 */
package pl.mp.library.feeds.db;

import kotlin.jvm.functions.Function1;

import sqlite.DatabaseHandle;

public final class FeedsDataSourceIndexedLambda implements Function1 {

  // Selects which statement this function runs
  public final int variant;

  public final int arg;

  public final FeedsLocalDataSource_Impl receiver;

  public FeedsDataSourceIndexedLambda(int i, FeedsLocalDataSource_Impl receiver, int variant) {
    this.variant = variant;
    this.arg = i;
    this.receiver = receiver;
  }

  @Override
  public final Object invoke(Object p0) {
    // Variant 0 runs findArticleByIdStatement and every other value runs runArticleIdStatement. An
    // argument that is not a DatabaseHandle fails with ClassCastException.
    switch (variant) {
      case 0:
        {
          FeedsLocalDataSource_Impl feedsLocalDataSource = this.receiver;
          DatabaseHandle connection = (DatabaseHandle) p0;
          return FeedsLocalDataSource_Impl.findArticleByIdStatement(arg, feedsLocalDataSource, connection);
        }
      default:
        {
          FeedsLocalDataSource_Impl feedsLocalDataSource = this.receiver;
          DatabaseHandle connection = (DatabaseHandle) p0;
          return FeedsLocalDataSource_Impl.runArticleIdStatement(arg, feedsLocalDataSource, connection);
        }
    }
  }
}
