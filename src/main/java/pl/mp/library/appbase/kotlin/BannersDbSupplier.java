/*
 * Produces a DAO from the database on demand: each invoke calls the database's factory, giving the
 * banner DAO for kind 0 and the highlighted DAO for any other kind.
 */
package pl.mp.library.appbase.kotlin;

import kotlin.jvm.functions.Function0;

public final class BannersDbSupplier implements Function0 {
    public final BannersDb_Impl database;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BannersDb_Impl.newBannerDao(this.database);
            default:
                return BannersDb_Impl.newHighlightedDao(this.database);
        }
    }

    public BannersDbSupplier(BannersDb_Impl bannersDb_Impl, int kind) {
        this.kind = kind;
        this.database = bannersDb_Impl;
    }
}
