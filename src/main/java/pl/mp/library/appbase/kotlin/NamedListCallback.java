/*
 * Adapts static DAO helpers that take a key string and a list into the one-argument connection
 * function form. The stored key and list are passed unchanged to whichever helper kind selects,
 * together with the connection cast to DbConnection. Kinds 0 to 3 delete banner images, banners,
 * files and promo items not in the list, kind 4 deletes history items, and kinds 5 to 7 run
 * medicines queries, with 7 also catching every unlisted kind.
 */
package pl.mp.library.appbase.kotlin;

import java.util.List;

import kotlin.jvm.functions.Function1;

import pl.mp.library.appbase.local.AppDbDao_Impl;
import pl.mp.library.drugs.room.MedsDao_Impl;

import sqlconn.DbConnection;

public final class NamedListCallback implements Function1 {
    public final int kind;
    /**
     * The key and list references are kept as given and reused on every invocation, so changes
     * made to the list after construction show up in later calls.
     */
    public final String $param_key;
    public final List $param_list;

    @Override
    public final Object invoke(Object sQLiteConnection) {
        switch (this.kind) {
            case 0:
                return BannerDao_Impl.runDeleteImagesNotIn(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 1:
                return BannerDao_Impl.runDeleteBannersNotIn(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 2:
                return BannerDao_Impl.runDeleteFilesNotIn(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 3:
                return HighlightedDao_Impl.runDeletePromoItemsNotIn(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 4:
                return AppDbDao_Impl.runDeleteHistoryItems(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 5:
                return MedsDao_Impl.queryAtcItemCount(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            case 6:
                return MedsDao_Impl.queryAllItemsByAtcIds(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
            default:
                return MedsDao_Impl.queryItemsOldIdForAtcGroups(this.$param_key, this.$param_list, (DbConnection) sQLiteConnection);
        }
    }

    public NamedListCallback(int kind, String key, List list) {
        this.kind = kind;
        this.$param_key = key;
        this.$param_list = list;
    }
}
