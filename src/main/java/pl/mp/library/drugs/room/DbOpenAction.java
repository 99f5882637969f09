/*
 * Defers a choice between two factory calls on a Db_Impl until invoke runs, then returns the
 * created object as a plain Object.
 */
package pl.mp.library.drugs.room;

import kotlin.jvm.functions.Function0;

// Creates one of the database's DAOs, chosen by kind.
public final class DbOpenAction implements Function0 {
    public final int kind;
    public final Db_Impl impl;

    public DbOpenAction(Db_Impl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects createUpdateDao; every other value, negatives included, selects
        // createMedsDao.
        switch (kind) {
            case 0:
                return Db_Impl.createUpdateDao(this.impl);
            default:
                return Db_Impl.createMedsDao(this.impl);
        }
    }
}
