/*
 * Captures a UpdateDao_Impl and a list so that a later invoke, given an l7.a_2 argument, runs one
 * of thirty static insert methods on UpdateDao_Impl with that list. The argument is cast only
 * inside the chosen case, so a wrong argument type fails when invoke runs, not at construction.
 * invoke returns whatever the selected insert method returns, typed as Object.
 */
package pl.mp.library.drugs.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Runs one of the list inserts, chosen by kind.
public final class UpdateDaoFunction implements Function1 {
    /**
     * Kinds 0 to 28 each name one insert; any other value, including negatives and 29 or above,
     * runs runInsertPropertyValue. UpdateListFunction numbers its own inserts, so the same kind
     * selects a different insert there.
     */
    public final int kind;
    public final UpdateDao_Impl dao;
    /**
     * A raw List whose element type is not checked here; the constructor keeps the reference, so
     * changes made to the list before invoke runs are what get inserted.
     */
    public final List items;

    /**
     * Parameters arrive as (dao, items, kind), which differs from the field order.
     */
    public UpdateDaoFunction(UpdateDao_Impl dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0) {
        // Example: kind 7 runs runInsertItem, while kind 30 and kind 29 both reach the default and
        // run runInsertPropertyValue.
        switch (kind) {
            case 0:
                return UpdateDao_Impl.runInsertPharmaGroup(this.dao, this.items, (l7.a_2) p0);
            case 1:
                return UpdateDao_Impl.runInsertSubstanceAtc(this.dao, this.items, (l7.a_2) p0);
            case 2:
                return UpdateDao_Impl.runInsertItemDosage(this.dao, this.items, (l7.a_2) p0);
            case 3:
                return UpdateDao_Impl.runInsertItemDescription(this.dao, this.items, (l7.a_2) p0);
            case 4:
                return UpdateDao_Impl.runInsertRefundKind(this.dao, this.items, (l7.a_2) p0);
            case 5:
                return UpdateDao_Impl.runInsertForm(this.dao, this.items, (l7.a_2) p0);
            case 6:
                return UpdateDao_Impl.runInsertDecree(this.dao, this.items, (l7.a_2) p0);
            case 7:
                return UpdateDao_Impl.runInsertItem(this.dao, this.items, (l7.a_2) p0);
            case 8:
                return UpdateDao_Impl.runInsertDescriptionEntry(this.dao, this.items, (l7.a_2) p0);
            case 9:
                return UpdateDao_Impl.runInsertSubstanceDescription(this.dao, this.items, (l7.a_2) p0);
            case 10:
                return UpdateDao_Impl.runInsertTradename(this.dao, this.items, (l7.a_2) p0);
            case 11:
                return UpdateDao_Impl.runInsertSubstanceIngredient(this.dao, this.items, (l7.a_2) p0);
            case 12:
                return UpdateDao_Impl.runInsertItemIdentifier(this.dao, this.items, (l7.a_2) p0);
            case 13:
                return UpdateDao_Impl.runInsertDosageIngredient(this.dao, this.items, (l7.a_2) p0);
            case 14:
                return UpdateDao_Impl.runInsertSubstancePharmaGroup(this.dao, this.items, (l7.a_2) p0);
            case 15:
                return UpdateDao_Impl.runInsertFirmKind(this.dao, this.items, (l7.a_2) p0);
            case 16:
                return UpdateDao_Impl.runInsertItemFirm(this.dao, this.items, (l7.a_2) p0);
            case 17:
                return UpdateDao_Impl.runInsertProperty(this.dao, this.items, (l7.a_2) p0);
            case 18:
                return UpdateDao_Impl.runInsertDescription(this.dao, this.items, (l7.a_2) p0);
            case 19:
                return UpdateDao_Impl.runInsertAtc(this.dao, this.items, (l7.a_2) p0);
            case 20:
                return UpdateDao_Impl.runInsertUnit(this.dao, this.items, (l7.a_2) p0);
            case 21:
                return UpdateDao_Impl.runInsertFirm(this.dao, this.items, (l7.a_2) p0);
            case 22:
                return UpdateDao_Impl.runInsertContent(this.dao, this.items, (l7.a_2) p0);
            case 23:
                return UpdateDao_Impl.runInsertItemProperty(this.dao, this.items, (l7.a_2) p0);
            case 24:
                return UpdateDao_Impl.runInsertDisease(this.dao, this.items, (l7.a_2) p0);
            case 25:
                return UpdateDao_Impl.runInsertRefund(this.dao, this.items, (l7.a_2) p0);
            case 26:
                return UpdateDao_Impl.runInsertItemAtc(this.dao, this.items, (l7.a_2) p0);
            case 27:
                return UpdateDao_Impl.runInsertSubstance(this.dao, this.items, (l7.a_2) p0);
            case 28:
                return UpdateDao_Impl.runInsertDescriptionDefinition(this.dao, this.items, (l7.a_2) p0);
            // Because this is the default rather than a case 29, an out-of-range kind inserts
            // property values instead of failing.
            default:
                return UpdateDao_Impl.runInsertPropertyValue(this.dao, this.items, (l7.a_2) p0);
        }
    }
}
