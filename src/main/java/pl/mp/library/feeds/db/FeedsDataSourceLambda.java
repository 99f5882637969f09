/*
 * Has the same shape as FeedsDataSourceIndexedLambda but carries a String argument. It binds the
 * string and a FeedsLocalDataSource_Impl into a function that is later invoked with a
 * DatabaseHandle.
 */
package pl.mp.library.feeds.db;

import kotlin.jvm.functions.Function1;

import sqlite.DatabaseHandle;

public final class FeedsDataSourceLambda implements Function1 {

  // Selects which statement this function runs
  public final int variant;

  public final String arg;

  public final FeedsLocalDataSource_Impl receiver;

  public FeedsDataSourceLambda(String s, FeedsLocalDataSource_Impl receiver, int variant) {
    this.variant = variant;
    this.arg = s;
    this.receiver = receiver;
  }

  @Override
  public final Object invoke(Object p0) {
    // Variant 0 calls findArticleByGuidStatement and any other value calls
    // runArticleGuidStatement. Both receive the stored string, the receiver and the handle cast
    // from p0.
    switch (variant) {
      case 0:
        {
          FeedsLocalDataSource_Impl feedsLocalDataSource = this.receiver;
          DatabaseHandle db = (DatabaseHandle) p0;
          return FeedsLocalDataSource_Impl.findArticleByGuidStatement(arg, feedsLocalDataSource, db);
        }
      default:
        {
          FeedsLocalDataSource_Impl feedsLocalDataSource = this.receiver;
          DatabaseHandle db = (DatabaseHandle) p0;
          return FeedsLocalDataSource_Impl.runArticleGuidStatement(arg, feedsLocalDataSource, db);
        }
    }
  }
}
