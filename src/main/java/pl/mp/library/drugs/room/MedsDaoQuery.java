/*
 * Holds a MedsDao_Impl and an l7.a_2; when invoke runs, it casts its argument to p_2 and forwards
 * all three to one of five static MedsDao_Impl fetch methods.
 */
package pl.mp.library.drugs.room;

import kotlin.jvm.functions.Function1;

import y.p_2;

// Fetches one of the item relations, chosen by kind.
public final class MedsDaoQuery implements Function1 {
    public final int kind;
    public final MedsDao_Impl dao;
    public final l7.a_2 db;

    /**
     * Parameters arrive as (kind, db, dao), which differs from the field order.
     */
    public MedsDaoQuery(int kind, l7.a_2 db, MedsDao_Impl dao) {
        this.kind = kind;
        this.dao = dao;
        this.db = db;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 0 to 3 are matched one by one; any other value, not just 4, selects
        // fetchPropertyValueRelation.
        switch (kind) {
            case 0:
                return MedsDao_Impl.fetchDiseaseRelation(this.dao, this.db, (p_2) p0);
            case 1:
                return MedsDao_Impl.fetchDecreeRelation(this.dao, this.db, (p_2) p0);
            case 2:
                return MedsDao_Impl.fetchRefundKindRelation(this.dao, this.db, (p_2) p0);
            case 3:
                return MedsDao_Impl.fetchPropertyRelation(this.dao, this.db, (p_2) p0);
            default:
                return MedsDao_Impl.fetchPropertyValueRelation(this.dao, this.db, (p_2) p0);
        }
    }
}
