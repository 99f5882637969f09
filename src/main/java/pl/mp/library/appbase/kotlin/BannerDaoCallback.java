/*
 * Wraps a DAO banner operation that needs only a connection: kind 0 queries all images, and any
 * other kind deletes orphaned files, with the argument cast to DbConnection when invoked.
 */
package pl.mp.library.appbase.kotlin;

import kotlin.jvm.functions.Function1;

import sqlconn.DbConnection;

public final class BannerDaoCallback implements Function1 {
    public final BannerDao_Impl dao;
    public final int kind;

    @Override
    public final Object invoke(Object sQLiteConnection) {
        switch (this.kind) {
            case 0:
                return BannerDao_Impl.queryAllImages(this.dao, (DbConnection) sQLiteConnection);
            default:
                return BannerDao_Impl.runDeleteOrphanedFiles(this.dao, (DbConnection) sQLiteConnection);
        }
    }

    public BannerDaoCallback(BannerDao_Impl bannerDao_Impl, int kind) {
        this.kind = kind;
        this.dao = bannerDao_Impl;
    }
}
