/*
 * Packages one banner write as a function of a database connection: kind 0 inserts the stored
 * banner through the DAO, and any other kind increments that banner's display count. The DAO can
 * then hand this object to code that supplies the connection.
 */
package pl.mp.library.appbase.kotlin;

import kotlin.jvm.functions.Function1;

import sqlconn.DbConnection;

public final class BannerCallback implements Function1 {
    public final BannerDao_Impl dao;
    public final Banner item;
    public final int kind;

    @Override
    public final Object invoke(Object sQLiteConnection) {
        switch (this.kind) {
            case 0:
                return BannerDao_Impl.runInsertBanner(this.dao, this.item, (DbConnection) sQLiteConnection);
            default:
                return BannerDao_Impl.runIncrementDisplay(this.dao, this.item, (DbConnection) sQLiteConnection);
        }
    }

    public BannerCallback(BannerDao_Impl bannerDao_Impl, Banner banner, int kind) {
        this.kind = kind;
        this.dao = bannerDao_Impl;
        this.item = banner;
    }
}
