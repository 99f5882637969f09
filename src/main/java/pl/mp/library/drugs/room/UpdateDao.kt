/*
 * Room DAO that writes an update file into the database. updateFromFile hands the parsed file to
 * applyUpdate inside one Room transaction, passing this DAO so that applyUpdate can call the bulk
 * insert methods. Each insert method takes a whole list of one entity type. Tradename rows replace
 * stored rows that have the same key, while every other entity list skips rows whose key already
 * exists. deleteItems runs caller-built SQL and returns integers read from its result rows.
 */
package pl.mp.library.drugs.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.Content
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.Description
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.DescriptionKind
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.DosageIngredient
import pl.mp.library.drugs.room.model.Firm
import pl.mp.library.drugs.room.model.FirmKind
import pl.mp.library.drugs.room.model.Form
import pl.mp.library.drugs.room.model.IdentifierKind
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.ItemAtc
import pl.mp.library.drugs.room.model.ItemDescription
import pl.mp.library.drugs.room.model.ItemDosage
import pl.mp.library.drugs.room.model.ItemFirm
import pl.mp.library.drugs.room.model.ItemIdentifier
import pl.mp.library.drugs.room.model.ItemPharmaGroup
import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.SubstanceAtc
import pl.mp.library.drugs.room.model.SubstanceDescription
import pl.mp.library.drugs.room.model.SubstanceIngredient
import pl.mp.library.drugs.room.model.SubstancePharmaGroup
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.Unit
import pl.mp.library.drugs.room.model.UpdateRoot

@Dao
interface UpdateDao {

    /**
     * Room runs this default method in a transaction, so the cleanDb handling and every insert
     * applyUpdate makes through this DAO commit together. If anything throws, all of it is rolled
     * back and the stored data stays as it was.
     */
    @Transaction
    fun updateFromFile(file: UpdateRoot, cleanDb: Boolean) {
        applyUpdate(this, file, cleanDb)
    }

    /**
     * With REPLACE, an incoming tradename whose primary or unique key already exists causes the
     * old row to be deleted and the new one inserted. Tradenames sent again in a later update
     * therefore overwrite the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTradename(firmKinds: List<Tradename>)


    /**
     * With IGNORE, SQLite skips any row whose key already exists and keeps the stored row, and the
     * rest of the list is still inserted. For example, inserting ids 1 and 2 when 1 is present
     * adds only 2, and the old row 1 is left unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAtc(atcs: List<Atc>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertContent(firmKinds: List<Content>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDecree(firmKinds: List<Decree>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDescription(firmKinds: List<Description>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDescriptionDefinition(firmKinds: List<DescriptionDefinition>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDescriptionEntry(firmKinds: List<DescriptionEntry>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDescriptionKind(firmKinds: List<DescriptionKind>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDisease(firmKinds: List<Disease>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDosageIngredient(firmKinds: List<DosageIngredient>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFirm(firmKinds: List<Firm>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFirmKind(firmKinds: List<FirmKind>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertForm(firmKinds: List<Form>)

    /**
     * Follows the same IGNORE rule as the other lists, so an empty list inserts nothing and leaves
     * the table unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIdentifierKind(identifierKinds: List<IdentifierKind>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItem(firmKinds: List<Item>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemAtc(firmKinds: List<ItemAtc>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemDescription(firmKinds: List<ItemDescription>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemDosage(firmKinds: List<ItemDosage>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemFirm(firmKinds: List<ItemFirm>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemIdentifier(firmKinds: List<ItemIdentifier>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemPharmaGroup(firmKinds: List<ItemPharmaGroup>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItemProperty(firmKinds: List<ItemProperty>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPharmaGroup(firmKinds: List<PharmaGroup>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertProperty(firmKinds: List<Property>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPropertyValue(firmKinds: List<PropertyValue>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRefund(firmKinds: List<Refund>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRefundKind(firmKinds: List<RefundKind>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubstance(firmKinds: List<Substance>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubstanceAtc(firmKinds: List<SubstanceAtc>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubstanceDescription(firmKinds: List<SubstanceDescription>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubstanceIngredient(firmKinds: List<SubstanceIngredient>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubstancePharmaGroup(firmKinds: List<SubstancePharmaGroup>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUnit(firmKinds: List<Unit>)

    @RawQuery
    fun deleteItems(query: SupportSQLiteQuery): List<Int>

}
