/*
 * Writes update data into the drug database and runs one caller-supplied query that returns
 * integer ids. Each supported table gets an insert adapter, built once in the constructor. An
 * adapter pairs an INSERT OR REPLACE statement with a bind function that copies entity fields into
 * the placeholders in column order. Every insertX method passes its list to the matching adapter
 * on a connection opened in a transaction, so a failure rolls back the whole batch. updateFromFile
 * wraps the interface's own import logic in one such transaction. deleteItems runs the caller's
 * SQL and collects column 0 of each row as an Int.
 */
package pl.mp.library.drugs.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.KClass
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

/**
 * Implements UpdateDao over a single RoomDatabase. The imported model class Unit shadows
 * kotlin.Unit inside this file, so every method's return type must spell out kotlin.Unit in full;
 * a bare Unit would mean the table entity.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED")
public class UpdateDao_Impl(
  __db: RoomDatabase,
) : UpdateDao {
  /**
   * Every method below opens its connection through this database. It is assigned first in init,
   * before the adapters are built.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter field is created once in init and reused by every call to its insert method. An
   * adapter holds only its SQL text and bind logic, with no connection or per-call state of its
   * own.
   */
  private val __insertAdapterOfIdentifierKind: EntityInsertAdapter<IdentifierKind>

  private val __insertAdapterOfFirmKind: EntityInsertAdapter<FirmKind>

  private val __insertAdapterOfRefundKind: EntityInsertAdapter<RefundKind>

  private val __insertAdapterOfPharmaGroup: EntityInsertAdapter<PharmaGroup>

  private val __insertAdapterOfDescription: EntityInsertAdapter<Description>

  private val __insertAdapterOfDescriptionEntry: EntityInsertAdapter<DescriptionEntry>

  private val __insertAdapterOfSubstance: EntityInsertAdapter<Substance>

  private val __insertAdapterOfSubstanceAtc: EntityInsertAdapter<SubstanceAtc>

  private val __insertAdapterOfSubstanceDescription: EntityInsertAdapter<SubstanceDescription>

  private val __insertAdapterOfSubstanceIngredient: EntityInsertAdapter<SubstanceIngredient>

  private val __insertAdapterOfSubstancePharmaGroup: EntityInsertAdapter<SubstancePharmaGroup>

  private val __insertAdapterOfTradename: EntityInsertAdapter<Tradename>

  private val __insertAdapterOfContent: EntityInsertAdapter<Content>

  private val __insertAdapterOfFirm: EntityInsertAdapter<Firm>

  private val __insertAdapterOfForm: EntityInsertAdapter<Form>

  private val __insertAdapterOfItem: EntityInsertAdapter<Item>

  private val __insertAdapterOfItemAtc: EntityInsertAdapter<ItemAtc>

  private val __insertAdapterOfItemDescription: EntityInsertAdapter<ItemDescription>

  private val __insertAdapterOfItemDosage: EntityInsertAdapter<ItemDosage>

  private val __insertAdapterOfItemFirm: EntityInsertAdapter<ItemFirm>

  private val __insertAdapterOfItemIdentifier: EntityInsertAdapter<ItemIdentifier>

  private val __insertAdapterOfItemPharmaGroup: EntityInsertAdapter<ItemPharmaGroup>

  private val __insertAdapterOfItemProperty: EntityInsertAdapter<ItemProperty>

  private val __insertAdapterOfAtc: EntityInsertAdapter<Atc>

  private val __insertAdapterOfDecree: EntityInsertAdapter<Decree>

  private val __insertAdapterOfDisease: EntityInsertAdapter<Disease>

  private val __insertAdapterOfRefund: EntityInsertAdapter<Refund>

  private val __insertAdapterOfProperty: EntityInsertAdapter<Property>

  private val __insertAdapterOfPropertyValue: EntityInsertAdapter<PropertyValue>

  private val __insertAdapterOfDescriptionKind: EntityInsertAdapter<DescriptionKind>

  private val __insertAdapterOfDescriptionDefinition: EntityInsertAdapter<DescriptionDefinition>

  private val __insertAdapterOfUnit: EntityInsertAdapter<Unit>

  private val __insertAdapterOfDosageIngredient: EntityInsertAdapter<DosageIngredient>
  /**
   * Every adapter binds placeholders 1-based in exactly the order of its column list. When a
   * column is added or moved, the VALUES placeholders and the bind indices must change together,
   * or values land in the wrong columns or fail their type or constraint checks.
   */
  init {
    this.__db = __db
    // Binds Name to placeholder 1 and Id to placeholder 2, matching the column list.
    this.__insertAdapterOfIdentifierKind = object : EntityInsertAdapter<IdentifierKind>() {
      // OR REPLACE means that when a new row clashes with an existing row on a unique or primary
      // key, SQLite deletes the old row and inserts the new one whole. Re-sending a kind with the
      // same key and a changed Name therefore overwrites it instead of raising a constraint error.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `IdentifierKind` (`Name`,`Id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IdentifierKind) {
        statement.bindText(1, entity.name)
        // Widening the Int id to Long loses nothing, since every Int value fits in a Long.
        statement.bindLong(2, entity.id.toLong())
      }
    }
    // Same two-column shape as IdentifierKind: Name at 1, Id at 2.
    this.__insertAdapterOfFirmKind = object : EntityInsertAdapter<FirmKind>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `FirmKind` (`Name`,`Id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FirmKind) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.id.toLong())
      }
    }
    // Both text fields are non-null and go straight to bindText: Description at 1, Name at 2, then
    // Id at 3.
    this.__insertAdapterOfRefundKind = object : EntityInsertAdapter<RefundKind>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RefundKind` (`Description`,`Name`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RefundKind) {
        statement.bindText(1, entity.description)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Binds the singular and plural names as separate text columns, then the Id.
    this.__insertAdapterOfPharmaGroup = object : EntityInsertAdapter<PharmaGroup>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PharmaGroup` (`Name`,`NamePlural`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PharmaGroup) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.namePlural)
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Binds three integer columns after the name: KindId, OldIdx and Id, at placeholders 2 to 4.
    this.__insertAdapterOfDescription = object : EntityInsertAdapter<Description>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Description` (`Name`,`KindId`,`OldIdx`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Description) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.kindId.toLong())
        statement.bindLong(3, entity.oldIdx.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Ties an entry to its parent Description through DescriptionId at placeholder 3, with
    // EntryKindId at placeholder 2.
    this.__insertAdapterOfDescriptionEntry = object : EntityInsertAdapter<DescriptionEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DescriptionEntry` (`Content`,`EntryKindId`,`DescriptionId`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DescriptionEntry) {
        // Content is nullable. bindText needs a non-null String, so a null value is written as SQL
        // NULL through bindNull on the same index.
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpContent)
        }
        statement.bindLong(2, entity.entryKindId.toLong())
        statement.bindLong(3, entity.descriptionId.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Six columns: two required names, one optional Latin name, a flag, OldIdx and Id.
    this.__insertAdapterOfSubstance = object : EntityInsertAdapter<Substance>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Substance` (`Name`,`NameIn`,`NameLa`,`Psycho`,`OldIdx`,`Id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Substance) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.nameIn)
        // A null Latin name is stored as NULL at placeholder 3. Otherwise the text is bound there
        // unchanged.
        val _tmpNameLa: String? = entity.nameLa
        if (_tmpNameLa == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNameLa)
        }
        // The Boolean flag is stored as an integer: true binds 1 and false binds 0 at placeholder
        // 4. Queries on Psycho must compare against those two numbers.
        val _tmp: Int = if (entity.psycho) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.oldIdx.toLong())
        statement.bindLong(6, entity.id.toLong())
      }
    }
    // A link row between a substance and an ATC entry. Only numeric keys are bound: SubstanceId at
    // 1, AtcId at 2, and the row's own Id at 3.
    this.__insertAdapterOfSubstanceAtc = object : EntityInsertAdapter<SubstanceAtc>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SubstanceAtc` (`SubstanceId`,`AtcId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubstanceAtc) {
        statement.bindLong(1, entity.substanceId.toLong())
        statement.bindLong(2, entity.atcId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // A link row between a substance and a description, in the same SubstanceId, DescriptionId, Id
    // order.
    this.__insertAdapterOfSubstanceDescription = object :
        EntityInsertAdapter<SubstanceDescription>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SubstanceDescription` (`SubstanceId`,`DescriptionId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubstanceDescription) {
        statement.bindLong(1, entity.substanceId.toLong())
        statement.bindLong(2, entity.descriptionId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Both foreign keys point at Substance. Placeholder 1 is the base substance and placeholder 2
    // the ingredient, so swapping the two bind calls would invert the relation without raising any
    // error.
    this.__insertAdapterOfSubstanceIngredient = object : EntityInsertAdapter<SubstanceIngredient>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SubstanceIngredient` (`BaseSubstanceId`,`IngredientSubstanceId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubstanceIngredient) {
        statement.bindLong(1, entity.baseSubstanceId.toLong())
        statement.bindLong(2, entity.ingredientSubstanceId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // A link row between a substance and a pharmacological group, bound as SubstanceId,
    // PharmaGroupId, Id.
    this.__insertAdapterOfSubstancePharmaGroup = object :
        EntityInsertAdapter<SubstancePharmaGroup>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SubstancePharmaGroup` (`SubstanceId`,`PharmaGroupId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubstancePharmaGroup) {
        statement.bindLong(1, entity.substanceId.toLong())
        statement.bindLong(2, entity.pharmaGroupId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Order is an SQL keyword. The backtick quoting used for every column name lets it appear as a
    // column here.
    this.__insertAdapterOfTradename = object : EntityInsertAdapter<Tradename>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Tradename` (`Name`,`NameSuffix`,`Order`,`OldIdx`,`Id`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Tradename) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.nameSuffix)
        // The order field is bound as an integer at placeholder 3, between the two names and
        // OldIdx.
        statement.bindLong(3, entity.order.toLong())
        statement.bindLong(4, entity.oldIdx.toLong())
        statement.bindLong(5, entity.id.toLong())
      }
    }
    // Content has a single value column, which may be NULL, plus its Id.
    this.__insertAdapterOfContent = object : EntityInsertAdapter<Content>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Content` (`Value`,`Id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Content) {
        // A null value binds NULL at placeholder 1. A value such as "10 tabl." is bound as that
        // exact text.
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpValue)
        }
        statement.bindLong(2, entity.id.toLong())
      }
    }
    // Firm is the only table here whose OldIdx may be absent.
    this.__insertAdapterOfFirm = object : EntityInsertAdapter<Firm>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Firm` (`Name`,`OldIdx`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Firm) {
        statement.bindText(1, entity.name)
        // The nullable Int is checked before binding: null writes NULL at placeholder 2, and 17
        // writes 17 as a Long.
        val _tmpOldIdx: Int? = entity.oldIdx
        if (_tmpOldIdx == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpOldIdx.toLong())
        }
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Binds Name at 1 and Id at 2.
    this.__insertAdapterOfForm = object : EntityInsertAdapter<Form>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Form` (`Name`,`Id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Form) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.id.toLong())
      }
    }
    // Item has sixteen columns. The bind calls below run from 1 to 16 in the same order as the
    // list and end with Id, so an inserted column shifts every later index by one.
    this.__insertAdapterOfItem = object : EntityInsertAdapter<Item>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Item` (`FormId`,`Pack`,`PackItemsCount`,`PackUnit`,`DosageText`,`DosageProducerText`,`DosageUnified4Order`,`SubstanceProducerText`,`Price`,`UnitPrice`,`SubstanceId`,`TradenameId`,`ContentId`,`StatusId`,`OldIdx`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Item) {
        statement.bindLong(1, entity.formId.toLong())
        statement.bindText(2, entity.pack)
        statement.bindLong(3, entity.packItemsCount.toLong())
        statement.bindText(4, entity.packUnit)
        // dosageText and dosageProducerText are the only nullable Item fields. Each becomes NULL
        // on its own index when absent, while all other columns are always bound with a value.
        val _tmpDosageText: String? = entity.dosageText
        if (_tmpDosageText == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDosageText)
        }
        val _tmpDosageProducerText: String? = entity.dosageProducerText
        if (_tmpDosageProducerText == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDosageProducerText)
        }
        // The unified dosage text and the substance producer text are non-null and bound as given,
        // at 7 and 8.
        statement.bindText(7, entity.dosageUnified4Order)
        statement.bindText(8, entity.substanceProducerText)
        // Both prices are Doubles bound as SQLite REAL. No rounding or currency conversion happens
        // on the way in.
        statement.bindDouble(9, entity.price)
        statement.bindDouble(10, entity.unitPrice)
        // Placeholders 11 to 15 hold the Item's integer references and OldIdx, each widened from
        // Int to Long.
        statement.bindLong(11, entity.substanceId.toLong())
        statement.bindLong(12, entity.tradenameId.toLong())
        statement.bindLong(13, entity.contentId.toLong())
        statement.bindLong(14, entity.statusId.toLong())
        statement.bindLong(15, entity.oldIdx.toLong())
        statement.bindLong(16, entity.id.toLong())
      }
    }
    // A link row between an item and an ATC entry, bound as ItemId, AtcId, Id.
    this.__insertAdapterOfItemAtc = object : EntityInsertAdapter<ItemAtc>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemAtc` (`ItemId`,`AtcId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemAtc) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.atcId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // A link row between an item and a description, bound as ItemId, DescriptionId, Id.
    this.__insertAdapterOfItemDescription = object : EntityInsertAdapter<ItemDescription>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemDescription` (`ItemId`,`DescriptionId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemDescription) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.descriptionId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // Seven columns, two of them free text, with the row's own Id last.
    this.__insertAdapterOfItemDosage = object : EntityInsertAdapter<ItemDosage>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemDosage` (`ItemId`,`ContentId`,`IsDosagePerUnit`,`ProducerText`,`UnifiedText`,`OrderNo`,`Id`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemDosage) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.contentId.toLong())
        // isDosagePerUnit is stored as 1 for true and 0 for false at placeholder 3, the same
        // integer convention as Substance.Psycho.
        val _tmp: Int = if (entity.isDosagePerUnit) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.producerText)
        statement.bindText(5, entity.unifiedText)
        // OrderNo is bound as a plain integer at placeholder 6. The adapter does not check it for
        // uniqueness or range.
        statement.bindLong(6, entity.orderNo.toLong())
        statement.bindLong(7, entity.id.toLong())
      }
    }
    // KindId at placeholder 3 records the item–firm relation kind stored with this link.
    this.__insertAdapterOfItemFirm = object : EntityInsertAdapter<ItemFirm>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemFirm` (`ItemId`,`FirmId`,`KindId`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemFirm) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.firmId.toLong())
        statement.bindLong(3, entity.kindId.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Value is stored as text and IdType as an integer, so identifier values keep any leading
    // zeros they carry.
    this.__insertAdapterOfItemIdentifier = object : EntityInsertAdapter<ItemIdentifier>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemIdentifier` (`ItemId`,`Value`,`IdType`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemIdentifier) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindText(2, entity.value)
        statement.bindLong(3, entity.idType.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // A link row between an item and a pharmacological group, bound as ItemId, PharmaGroupId, Id.
    this.__insertAdapterOfItemPharmaGroup = object : EntityInsertAdapter<ItemPharmaGroup>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemPharmaGroup` (`ItemId`,`PharmaGroupId`,`Id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemPharmaGroup) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.pharmaGroupId.toLong())
        statement.bindLong(3, entity.id.toLong())
      }
    }
    // A property value can be a reference, free text, both or neither.
    this.__insertAdapterOfItemProperty = object : EntityInsertAdapter<ItemProperty>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ItemProperty` (`ItemId`,`PropertyId`,`PropertyValueId`,`Value`,`Id`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ItemProperty) {
        statement.bindLong(1, entity.itemId.toLong())
        statement.bindLong(2, entity.propertyId.toLong())
        // propertyValueId and value are checked separately. For example, propertyValueId 5 with
        // value null binds 5 at placeholder 3 and NULL at placeholder 4.
        val _tmpPropertyValueId: Int? = entity.propertyValueId
        if (_tmpPropertyValueId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPropertyValueId.toLong())
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpValue)
        }
        statement.bindLong(5, entity.id.toLong())
      }
    }
    // Code and Name are required text. NameIn is optional.
    this.__insertAdapterOfAtc = object : EntityInsertAdapter<Atc>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Atc` (`Code`,`Name`,`NameIn`,`OldIdx`,`Id`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Atc) {
        statement.bindText(1, entity.code)
        statement.bindText(2, entity.name)
        // A null NameIn is written as NULL at placeholder 3, and any other value is bound as text.
        val _tmpNameIn: String? = entity.nameIn
        if (_tmpNameIn == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNameIn)
        }
        statement.bindLong(4, entity.oldIdx.toLong())
        statement.bindLong(5, entity.id.toLong())
      }
    }
    // Decree validity bounds are stored as the strings the entity carries, with no parsing or
    // conversion.
    this.__insertAdapterOfDecree = object : EntityInsertAdapter<Decree>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Decree` (`Name`,`ValidFrom`,`ValidTo`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Decree) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.validFrom)
        statement.bindText(3, entity.validTo)
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // PersistentId and IndicationId are integers of their own, separate from the row Id at
    // placeholder 4.
    this.__insertAdapterOfDisease = object : EntityInsertAdapter<Disease>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Disease` (`Value`,`PersistentId`,`IndicationId`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Disease) {
        statement.bindText(1, entity.value)
        statement.bindLong(2, entity.persistentId.toLong())
        statement.bindLong(3, entity.indicationId.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Limit is also an SQL keyword, and backtick quoting lets it serve as a column name.
    this.__insertAdapterOfRefund = object : EntityInsertAdapter<Refund>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Refund` (`DecreeId`,`DiseaseId`,`ItemId`,`RefundKindId`,`Limit`,`Price`,`RetailPrice`,`Id`) VALUES (?,?,?,?,?,?,?,?)"

      // Four integer references come first, then three Double amounts at placeholders 5 to 7, then
      // Id at 8.
      protected override fun bind(statement: SQLiteStatement, entity: Refund) {
        statement.bindLong(1, entity.decreeId.toLong())
        statement.bindLong(2, entity.diseaseId.toLong())
        statement.bindLong(3, entity.itemId.toLong())
        statement.bindLong(4, entity.refundKindId.toLong())
        // limit, price and retailPrice are all non-null Doubles. Each one is always bound as REAL.
        statement.bindDouble(5, entity.limit)
        statement.bindDouble(6, entity.price)
        statement.bindDouble(7, entity.retailPrice)
        statement.bindLong(8, entity.id.toLong())
      }
    }
    // Every Property field is non-null. Type is bound as text, and OrderNo is an integer at
    // placeholder 5.
    this.__insertAdapterOfProperty = object : EntityInsertAdapter<Property>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Property` (`Code`,`Name`,`Description`,`Type`,`OrderNo`,`Id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Property) {
        statement.bindText(1, entity.code)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.type)
        statement.bindLong(5, entity.orderNo.toLong())
        statement.bindLong(6, entity.id.toLong())
      }
    }
    // Binds three required text columns and the Id.
    this.__insertAdapterOfPropertyValue = object : EntityInsertAdapter<PropertyValue>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PropertyValue` (`Code`,`Name`,`Description`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PropertyValue) {
        statement.bindText(1, entity.code)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Binds Name at 1 and Id at 2.
    this.__insertAdapterOfDescriptionKind = object : EntityInsertAdapter<DescriptionKind>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DescriptionKind` (`Name`,`Id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DescriptionKind) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.id.toLong())
      }
    }
    // Binds two integer kind references and an order number first, then two display names as text
    // at placeholders 4 and 5, then Id.
    this.__insertAdapterOfDescriptionDefinition = object :
        EntityInsertAdapter<DescriptionDefinition>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DescriptionDefinition` (`KindId`,`EntryKindId`,`OrderNo`,`Name4Www`,`Name4App`,`Id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DescriptionDefinition) {
        statement.bindLong(1, entity.kindId.toLong())
        statement.bindLong(2, entity.entryKindId.toLong())
        statement.bindLong(3, entity.orderNo.toLong())
        statement.bindText(4, entity.name4Www)
        statement.bindText(5, entity.name4App)
        statement.bindLong(6, entity.id.toLong())
      }
    }
    // ParentId is a non-null Int, so every unit row gets a numeric ParentId. ConversionRate is
    // bound as REAL at placeholder 3.
    this.__insertAdapterOfUnit = object : EntityInsertAdapter<Unit>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Unit` (`Name`,`ParentId`,`ConversionRate`,`Id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Unit) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.parentId.toLong())
        statement.bindDouble(3, entity.conversionRate)
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // Nine columns describing one ingredient amount inside a dosage, with an optional second
    // amount expressed through the second unit and value.
    this.__insertAdapterOfDosageIngredient = object : EntityInsertAdapter<DosageIngredient>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DosageIngredient` (`DosageId`,`SubstanceId`,`UnitId`,`Value`,`SecondUnitId`,`SecondValue`,`Operator`,`OrderNo`,`Id`) VALUES (?,?,?,?,?,?,?,?,?)"

      // The second unit and second value are non-null and always bound. Operator is bound as text
      // at placeholder 7, between the amounts and OrderNo.
      protected override fun bind(statement: SQLiteStatement, entity: DosageIngredient) {
        statement.bindLong(1, entity.dosageId.toLong())
        statement.bindLong(2, entity.substanceId.toLong())
        statement.bindLong(3, entity.unitId.toLong())
        statement.bindDouble(4, entity.value)
        statement.bindLong(5, entity.secondUnitId.toLong())
        statement.bindDouble(6, entity.secondValue)
        statement.bindText(7, entity.operator)
        statement.bindLong(8, entity.orderNo.toLong())
        statement.bindLong(9, entity.id.toLong())
      }
    }
  }

  /**
   * Inserts every list element in order through one prepared statement, on a connection opened in
   * a write transaction. An empty list inserts nothing. If any row fails, the transaction rolls
   * back, so none of that call's rows remain.
   */
  public override fun insertIdentifierKind(identifierKinds: List<IdentifierKind>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfIdentifierKind.insert(_connection, identifierKinds)
  }

  /**
   * Blocks the calling thread until the batch is committed or rolled back, like every insert
   * method here.
   */
  public override fun insertFirmKind(firmKinds: List<FirmKind>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFirmKind.insert(_connection, firmKinds)
  }

  /**
   * Duplicates within one list follow insertion order. Given two RefundKind entries with Id 3, the
   * row left in the table is the later one, because its insert replaces the first.
   */
  public override fun insertRefundKind(firmKinds: List<RefundKind>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRefundKind.insert(_connection, firmKinds)
  }

  /**
   * Each call is its own transaction. Two separate calls commit independently unless an enclosing
   * transaction already holds the connection.
   */
  public override fun insertPharmaGroup(firmKinds: List<PharmaGroup>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPharmaGroup.insert(_connection, firmKinds)
  }

  public override fun insertDescription(firmKinds: List<Description>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDescription.insert(_connection, firmKinds)
  }

  public override fun insertDescriptionEntry(firmKinds: List<DescriptionEntry>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDescriptionEntry.insert(_connection, firmKinds)
  }

  /**
   * A substance whose Id already exists is replaced as a whole row with the new values, not merged
   * with the old ones.
   */
  public override fun insertSubstance(firmKinds: List<Substance>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSubstance.insert(_connection, firmKinds)
  }

  public override fun insertSubstanceAtc(firmKinds: List<SubstanceAtc>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSubstanceAtc.insert(_connection, firmKinds)
  }

  public override fun insertSubstanceDescription(firmKinds: List<SubstanceDescription>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSubstanceDescription.insert(_connection, firmKinds)
  }

  /**
   * Ingredient links are written exactly as given. No check here confirms that the referenced
   * substances were inserted first.
   */
  public override fun insertSubstanceIngredient(firmKinds: List<SubstanceIngredient>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSubstanceIngredient.insert(_connection, firmKinds)
  }

  public override fun insertSubstancePharmaGroup(firmKinds: List<SubstancePharmaGroup>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSubstancePharmaGroup.insert(_connection, firmKinds)
  }

  public override fun insertTradename(firmKinds: List<Tradename>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTradename.insert(_connection, firmKinds)
  }

  public override fun insertContent(firmKinds: List<Content>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfContent.insert(_connection, firmKinds)
  }

  public override fun insertFirm(firmKinds: List<Firm>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFirm.insert(_connection, firmKinds)
  }

  public override fun insertForm(firmKinds: List<Form>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfForm.insert(_connection, firmKinds)
  }

  /**
   * Each Item is replaced as a whole row when its key clashes with an existing row, so all sixteen
   * columns take the new entity's values.
   */
  public override fun insertItem(firmKinds: List<Item>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItem.insert(_connection, firmKinds)
  }

  public override fun insertItemAtc(firmKinds: List<ItemAtc>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemAtc.insert(_connection, firmKinds)
  }

  public override fun insertItemDescription(firmKinds: List<ItemDescription>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemDescription.insert(_connection, firmKinds)
  }

  public override fun insertItemDosage(firmKinds: List<ItemDosage>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemDosage.insert(_connection, firmKinds)
  }

  public override fun insertItemFirm(firmKinds: List<ItemFirm>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemFirm.insert(_connection, firmKinds)
  }

  public override fun insertItemIdentifier(firmKinds: List<ItemIdentifier>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemIdentifier.insert(_connection, firmKinds)
  }

  public override fun insertItemPharmaGroup(firmKinds: List<ItemPharmaGroup>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemPharmaGroup.insert(_connection, firmKinds)
  }

  /**
   * Rows whose optional reference and text are both null are still inserted, with NULL in those
   * two columns.
   */
  public override fun insertItemProperty(firmKinds: List<ItemProperty>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfItemProperty.insert(_connection, firmKinds)
  }

  /**
   * Same pattern as the other insert methods, for ATC rows.
   */
  public override fun insertAtc(atcs: List<Atc>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAtc.insert(_connection, atcs)
  }

  public override fun insertDecree(firmKinds: List<Decree>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDecree.insert(_connection, firmKinds)
  }

  public override fun insertDisease(firmKinds: List<Disease>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDisease.insert(_connection, firmKinds)
  }

  /**
   * Refund rows store their amounts as REAL and their references as integers, in one transaction
   * per call.
   */
  public override fun insertRefund(firmKinds: List<Refund>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRefund.insert(_connection, firmKinds)
  }

  public override fun insertProperty(firmKinds: List<Property>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfProperty.insert(_connection, firmKinds)
  }

  public override fun insertPropertyValue(firmKinds: List<PropertyValue>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPropertyValue.insert(_connection, firmKinds)
  }

  public override fun insertDescriptionKind(firmKinds: List<DescriptionKind>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDescriptionKind.insert(_connection, firmKinds)
  }

  public override fun insertDescriptionDefinition(firmKinds: List<DescriptionDefinition>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDescriptionDefinition.insert(_connection, firmKinds)
  }

  /**
   * Takes the model Unit entity, not kotlin.Unit. The return type is kotlin.Unit.
   */
  public override fun insertUnit(firmKinds: List<Unit>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUnit.insert(_connection, firmKinds)
  }

  /**
   * This is the last insert method. It writes dosage ingredient rows in one transaction per call.
   */
  public override fun insertDosageIngredient(firmKinds: List<DosageIngredient>): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDosageIngredient.insert(_connection, firmKinds)
  }

  /**
   * Returns column 0 of every row that the caller's query produces, in the order the statement
   * yields them. A query that yields no rows returns an empty list.
   */
  public override fun deleteItems(query: SupportSQLiteQuery): List<Int> {
    // Copies the caller's SQL and arguments into a raw query bound later on the prepared statement.
    val rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    // The SQL text is read once, before the connection lambda, so the block captures only the
    // string and the copied arguments.
    val _sql: String = rawQuery.sql
    // Blocks the caller until every row is read and the statement is closed. Whatever the block
    // returns becomes the method's result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even if binding or stepping throws.
      try {
        // Applies the copied arguments to the placeholders. This must happen after prepare and
        // before the first step, or the query runs with unbound parameters.
        rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Int> = mutableListOf()
        // step returns true while another row is available and false once the result set is
        // exhausted, which ends the loop.
        while (_stmt.step()) {
          val _item: Int
          // Reads the first column as a Long and narrows it to Int. A stored 42 comes back as 42,
          // but a value outside the Int range does not survive the narrowing unchanged.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun updateFromFile(file: UpdateRoot, cleanDb: Boolean): kotlin.Unit = performBlocking(__db, false, true) { _connection ->
    super@UpdateDao_Impl.updateFromFile(file, cleanDb)
  }

  /**
   * No type converters are needed, because every field above maps directly to text, an integer, a
   * REAL or NULL.
   */
  public companion object {
    /**
     * Always returns a new empty list, since this DAO relies on no converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
