/*
 * Captures a UpdateDao_Impl and a list; when invoke runs, it casts its argument to l7.a_2 and runs
 * one of three static insert methods with them.
 */
package pl.mp.library.drugs.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs one of the remaining list inserts, chosen by kind.
public final class UpdateListFunction implements Function1 {
    public final int kind;
    public final UpdateDao_Impl dao;
    public final List items;

    public UpdateListFunction(UpdateDao_Impl dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0) {
        // Only kinds 0 and 1 are matched; any other value runs runInsertDescriptionKind.
        switch (kind) {
            case 0:
                return UpdateDao_Impl.runInsertIdentifierKind(this.dao, this.items, (l7.a_2) p0);
            case 1:
                return UpdateDao_Impl.runInsertItemPharmaGroup(this.dao, this.items, (l7.a_2) p0);
            default:
                return UpdateDao_Impl.runInsertDescriptionKind(this.dao, this.items, (l7.a_2) p0);
        }
    }
}
