/*
 * Binds one image to a DAO write run on a supplied connection: kind 0 calls the row insert, and
 * any other kind calls the full image insert, so an unexpected kind takes the second path instead
 * of failing.
 */
package pl.mp.library.appbase.kotlin;

import kotlin.jvm.functions.Function1;

import sqlconn.DbConnection;

public final class ImageCallback implements Function1 {
    public final BannerDao_Impl dao;
    public final Image item;
    public final int kind;

    @Override
    public final Object invoke(Object sQLiteConnection) {
        switch (this.kind) {
            case 0:
                return BannerDao_Impl.runInsertImageRow(this.dao, this.item, (DbConnection) sQLiteConnection);
            default:
                return BannerDao_Impl.runInsertImage(this.dao, this.item, (DbConnection) sQLiteConnection);
        }
    }

    public ImageCallback(BannerDao_Impl bannerDao_Impl, Image image, int kind) {
        this.kind = kind;
        this.dao = bannerDao_Impl;
        this.item = image;
    }
}
