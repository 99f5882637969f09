/*
 * Holds an item id and a MedsDao_Impl; when invoke runs, it casts the argument to l7.a_2 and
 * passes all three to a static MedsDao_Impl query.
 */
package pl.mp.library.drugs.room;

import kotlin.jvm.functions.Function1;

// Runs one of the id-based item queries, chosen by kind.
public final class MedsDaoBatch implements Function1 {
    public final int kind;
    public final int id;
    public final MedsDao_Impl dao;

    public MedsDaoBatch(int id, MedsDao_Impl dao, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object p0) {
        // Only kind 0 calls queryItemProperties; every other value calls queryRefundsForItem.
        switch (kind) {
            case 0:
                return MedsDao_Impl.queryItemProperties(this.id, (l7.a_2) p0, this.dao);
            default:
                return MedsDao_Impl.queryRefundsForItem(this.id, (l7.a_2) p0, this.dao);
        }
    }
}
