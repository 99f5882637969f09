/*
 * Binds a DAO and a numeric id into a connection-taking function that runs one of four lookups
 * chosen by kind: 0 the image, 1 the image with its file, 2 the banner with its image, and any
 * other value the plain banner.
 */
package pl.mp.library.appbase.kotlin;

import kotlin.jvm.functions.Function1;

import sqlconn.DbConnection;

public final class BannerDaoQuery implements Function1 {
    public final BannerDao_Impl dao;
    public final int id;
    public final int kind;

    @Override
    public final Object invoke(Object sQLiteConnection) {
        switch (this.kind) {
            case 0:
                return BannerDao_Impl.queryImage(this.dao, this.id, (DbConnection) sQLiteConnection);
            case 1:
                return BannerDao_Impl.queryImageWithFile(this.dao, this.id, (DbConnection) sQLiteConnection);
            case 2:
                return BannerDao_Impl.queryBannerWithImage(this.dao, this.id, (DbConnection) sQLiteConnection);
            default:
                return BannerDao_Impl.queryBanner(this.dao, this.id, (DbConnection) sQLiteConnection);
        }
    }

    public BannerDaoQuery(BannerDao_Impl bannerDao_Impl, int id, int kind) {
        this.kind = kind;
        this.dao = bannerDao_Impl;
        this.id = id;
    }

    /**
     * Sets the same fields as the other constructor, with id and DAO swapped in the parameter
     * list, so a call shaped (int, dao, int) resolves here and behaves identically.
     */
    public BannerDaoQuery(int id, BannerDao_Impl bannerDao_Impl, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = bannerDao_Impl;
    }
}
