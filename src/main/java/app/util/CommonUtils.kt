package app.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.Path
import android.graphics.RectF
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.ViewGroup
import app.callback.ColorProvider
import app.coroutines.ErrorLogger
import app.dialogs.ClickListener
import callbacks.LazyValueCallback
import checks.ArgumentChecker
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.a4_2
import composition.ComposeContainer
import composition.ComposerImpl
import composition.ContentSlot
import composition.DefaultCompositionOptions
import composition.LazyStateHolder
import composition.ResourceState
import crashes.CrashReporter
import drawing.DrawDefaults
import drawing.DrawScope
import drawing.DrawStyle
import drawing.PaintOptions
import executors.ExecutorUtils
import functions.ComposableFunction3
import geometry.RectValues
import geometry.RoundRectValues
import graphics.BrushSource
import graphics.ColorFilter
import graphics.DrawLogger
import graphics.Paint2
import graphics.PathShape
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.q_2
import lambdas.ComposableLambda
import layout.LayoutNode
import layout.LayoutNodeImpl
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.File
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.kotlin.Image
import pl.mp.library.drugs.room.UpdateDao
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.BaseModel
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
import reflection.FunctionType
import render.DrawContext
import reporting.ErrorReporter
import sizing.FixedSizeSpec
import sizing.SizeInfo
import sizing.SizeSpec
import sizing.SizeSpecs
import sizing.ViewSizeHolder
import snapshots.ComposeModifierSource
import snapshots.SnapshotHandle
import snapshots.currentSnapshotHandle
import snapshots.makeCurrent
import snapshots.restoreSnapshot
import sql.SqlQuery
import state.StateHolder
import transforms.DrawTransform
import java.util.concurrent.ExecutorService

fun createFunctionReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: d0_2
): FunctionType {
    return factory.f(q_2(owner, name, signature, flags))
}

fun getFromEnd(fromEnd: Int, list: ArrayList<*>): Any? {
    // fromEnd counts from 1, so 1 returns the last element; 0 or a value above the size throws
    // IndexOutOfBoundsException.
    return list[list.size - fromEnd]
}

fun appendIntSuffix(value: Int, output: String): String {
    return StringBuilder(output).append(value).toString()
}

fun concat(result: String, value: String): String {
    return result + value
}

fun concat3(result: String, first: String, second: String): String {
    return StringBuilder(result).append(first).append(second).toString()
}

fun appendIntChar(builder: StringBuilder, value: Int, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, value: Int, string: String): String {
    builder.append(value)
    builder.append(string)
    return builder.toString()
}

fun appendStringInt(builder: StringBuilder, string: String, value: Int): String {
    builder.append(string)
    builder.append(value)
    return builder.toString()
}

fun concat5Builder(
    result: String,
    first: String,
    second: String,
    third: String,
    fourth: String
): StringBuilder {
    return StringBuilder(result).append(first).append(second).append(third).append(fourth)
}

fun closeQuietly(resource: AutoCloseable) {
    // The parameter is declared AutoCloseable, so this first branch always matches and close() is
    // the only call made.
    if (resource is AutoCloseable) {
        resource.close()
    } else if (resource is ExecutorService) {
        ExecutorUtils.shutdown(resource)
    } else if (resource is TypedArray) {
        resource.recycle()
    } else if (resource is MediaMetadataRetriever) {
        resource.release()
    } else if (resource is MediaDrm) {
        resource.release()
    } else if (resource is DrmManagerClient) {
        resource.release()
    } else if (resource is ContentProviderClient) {
        resource.release()
    } else {
        ErrorReporter.report()
    }
}

fun appendAll(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concat2Builder(first: String, second: String): String {
    val result = StringBuilder()
    result.append(first)
    result.append(second)
    return result.toString()
}

/**
 * Codes run from 1 to 9; any other value throws NullPointerException rather than returning a name.
 */
fun alignmentName(type: Int) = when (type) {
    1 -> "NONE"
    2 -> "LEFT"
    3 -> "TOP"
    4 -> "RIGHT"
    5 -> "BOTTOM"
    6 -> "BASELINE"
    7 -> "CENTER"
    8 -> "CENTER_X"
    9 -> "CENTER_Y"
    else -> throw NullPointerException()
}

fun resolveStateValue(holder: DrawTransform, value: Int): ColorProvider {
    val resource = holder.state as LazyStateHolder

    // The read of lazyState runs with the captured snapshot made current, and the finally block
    // restores the previous snapshot and read observer even if the read or the cast throws.
    var prevSnapshot: SnapshotHandle? = null
    val readObserver = run {
        prevSnapshot = currentSnapshotHandle()
        prevSnapshot?.readObserver()
    }

    val sourceSnapshot = prevSnapshot.makeCurrent()

    val lazyState = try {
        resource.lazyState.value as ResourceState
    } finally {
        restoreSnapshot(prevSnapshot, sourceSnapshot, readObserver)
    }

    // The resolved state is passed along with the value both as a direct argument and inside the
    // callback.
    return resource.options.resolve(value, lazyState.resourceValue, resource.context, LazyValueCallback(value, lazyState))
}

/**
 * Unknown codes return the literal text "null", not a null reference.
 */
fun memberKindName(type: Int) = when (type) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    4 -> "SYNTHESIZED"
    else -> "null"
}

/**
 * Each entity list is split on its deleted flag; deletions run before inserts for the same type,
 * so a row that is both deleted and re-sent in one update ends up present.
 */
fun applyUpdate(dao: UpdateDao, update: UpdateRoot, keepDeleted: Boolean) {
	val atcList: List<Atc> = update.atcs
	val atcDeleted = ArrayList<Atc>()
	val atcInsert = ArrayList<Atc>()
	for (atc in atcList) {
		if (atc.deleted) {
			atcDeleted.add(atc)
		} else {
			atcInsert.add(atc)
		}
	}
	// With keepDeleted set, rows flagged deleted are skipped entirely: they are neither removed
	// nor inserted, so existing copies stay as they were.
	if (CollectionUtils.isNotEmpty(atcDeleted) && !keepDeleted) {
		deleteItems(dao, atcDeleted)
	}
	// The insert is skipped for an empty list, so a type with no changes never reaches the DAO.
	if (CollectionUtils.isNotEmpty(atcInsert)) {
		dao.insertAtc(atcInsert)
	}
	val identifierKindList: List<IdentifierKind> = update.identifierKinds
	val indentifierKindDeleted = ArrayList<IdentifierKind>()
	val indentifierKindInsert: MutableList<IdentifierKind> = mutableListOf()
	for (identifierKind in identifierKindList) {
		if (identifierKind.deleted) {
			indentifierKindDeleted.add(identifierKind)
		} else {
			indentifierKindInsert.add(identifierKind)
		}
	}
	if (CollectionUtils.isNotEmpty(indentifierKindDeleted) && !keepDeleted) {
		deleteItems(dao, indentifierKindDeleted)
	}
	if (CollectionUtils.isNotEmpty(indentifierKindInsert)) {
		dao.insertIdentifierKind(indentifierKindInsert)
	}
	val firmKindList: List<FirmKind> = update.firmKinds
	val firmKindDeleted = ArrayList<FirmKind>()
	val firmKindInsert: MutableList<FirmKind> = mutableListOf()
	for (firmKind in firmKindList) {
		if (firmKind.deleted) {
			firmKindDeleted.add(firmKind)
		} else {
			firmKindInsert.add(firmKind)
		}
	}
	if (CollectionUtils.isNotEmpty(firmKindDeleted) && !keepDeleted) {
		deleteItems(dao, firmKindDeleted)
	}
	if (CollectionUtils.isNotEmpty(firmKindInsert)) {
		dao.insertFirmKind(firmKindInsert)
	}
	val refundsKindList: List<RefundKind> = update.refundsKinds
	val refundKindDeleted = ArrayList<RefundKind>()
	val refundKindInsert: MutableList<RefundKind> = mutableListOf()
	for (refundsKind in refundsKindList) {
		if (refundsKind.deleted) {
			refundKindDeleted.add(refundsKind)
		} else {
			refundKindInsert.add(refundsKind)
		}
	}
	if (CollectionUtils.isNotEmpty(refundKindDeleted) && !keepDeleted) {
		deleteItems(dao, refundKindDeleted)
	}
	if (CollectionUtils.isNotEmpty(refundKindInsert)) {
		dao.insertRefundKind(refundKindInsert)
	}
	val pharmaGroupList: List<PharmaGroup> = update.pharmaGroups
	val pharmaGroupDeleted = ArrayList<PharmaGroup>()
	val pharmaGroupInsert: MutableList<PharmaGroup> = mutableListOf()
	for (pharmaGroup in pharmaGroupList) {
		if (pharmaGroup.deleted) {
			pharmaGroupDeleted.add(pharmaGroup)
		} else {
			pharmaGroupInsert.add(pharmaGroup)
		}
	}
	if (CollectionUtils.isNotEmpty(pharmaGroupDeleted) && !keepDeleted) {
		deleteItems(dao, pharmaGroupDeleted)
	}
	if (CollectionUtils.isNotEmpty(pharmaGroupInsert)) {
		dao.insertPharmaGroup(pharmaGroupInsert)
	}
	val descriptionList: List<Description> = update.descriptions
	val descriptionDeleted = ArrayList<Description>()
	val descriptionInsert: MutableList<Description> = mutableListOf()
	for (description in descriptionList) {
		if (description.deleted) {
			descriptionDeleted.add(description)
		} else {
			descriptionInsert.add(description)
		}
	}
	if (CollectionUtils.isNotEmpty(descriptionDeleted) && !keepDeleted) {
		deleteItems(dao, descriptionDeleted)
	}
	if (CollectionUtils.isNotEmpty(descriptionInsert)) {
		dao.insertDescription(descriptionInsert)
	}
	val descriptionEntryList: List<DescriptionEntry> = update.descriptionEntries
	val descriptionEntryDeleted = ArrayList<DescriptionEntry>()
	val descriptionEntryInsert: MutableList<DescriptionEntry> = mutableListOf()
	for (descriptionEntry in descriptionEntryList) {
		if (descriptionEntry.deleted) {
			descriptionEntryDeleted.add(descriptionEntry)
		} else {
			descriptionEntryInsert.add(descriptionEntry)
		}
	}
	if (CollectionUtils.isNotEmpty(descriptionEntryDeleted) && !keepDeleted) {
		deleteItems(dao, descriptionEntryDeleted)
	}
	if (CollectionUtils.isNotEmpty(descriptionEntryInsert)) {
		dao.insertDescriptionEntry(descriptionEntryInsert)
	}
	val substanceList: List<Substance> = update.substances
	val substanceDeleted = ArrayList<Substance>()
	val substanceInsert: MutableList<Substance> = mutableListOf()
	for (substance in substanceList) {
		if (substance.deleted) {
			substanceDeleted.add(substance)
		} else {
			substanceInsert.add(substance)
		}
	}
	if (CollectionUtils.isNotEmpty(substanceDeleted) && !keepDeleted) {
		deleteItems(dao, substanceDeleted)
	}
	if (CollectionUtils.isNotEmpty(substanceInsert)) {
		dao.insertSubstance(substanceInsert)
	}
	val substanceAtcList: List<SubstanceAtc> = update.substanceAtcs
	val substanceAtcDeleted = ArrayList<SubstanceAtc>()
	val substanceAtcInsert: MutableList<SubstanceAtc> = mutableListOf()
	for (substanceAtc in substanceAtcList) {
		if (substanceAtc.deleted) {
			substanceAtcDeleted.add(substanceAtc)
		} else {
			substanceAtcInsert.add(substanceAtc)
		}
	}
	if (CollectionUtils.isNotEmpty(substanceAtcDeleted) && !keepDeleted) {
		deleteItems(dao, substanceAtcDeleted)
	}
	if (CollectionUtils.isNotEmpty(substanceAtcInsert)) {
		dao.insertSubstanceAtc(substanceAtcInsert)
	}
	val substanceDescriptionList: List<SubstanceDescription> = update.substanceDescriptions
	val substanceDescriptionDeleted = ArrayList<SubstanceDescription>()
	val substanceDescriptionInsert: MutableList<SubstanceDescription> = mutableListOf()
	for (substanceDescription in substanceDescriptionList) {
		if (substanceDescription.deleted) {
			substanceDescriptionDeleted.add(substanceDescription)
		} else {
			substanceDescriptionInsert.add(substanceDescription)
		}
	}
	if (CollectionUtils.isNotEmpty(substanceDescriptionDeleted) && !keepDeleted) {
		deleteItems(dao, substanceDescriptionDeleted)
	}
	if (CollectionUtils.isNotEmpty(substanceDescriptionInsert)) {
		dao.insertSubstanceDescription(substanceDescriptionInsert)
	}
	val substanceIngredientList: List<SubstanceIngredient> = update.substanceIngredients
	val substanceIngredientDeleted = ArrayList<SubstanceIngredient>()
	val substanceIngredientInsert: MutableList<SubstanceIngredient> = mutableListOf()
	for (substanceIngredient in substanceIngredientList) {
		if (substanceIngredient.deleted) {
			substanceIngredientDeleted.add(substanceIngredient)
		} else {
			substanceIngredientInsert.add(substanceIngredient)
		}
	}
	if (CollectionUtils.isNotEmpty(substanceIngredientDeleted) && !keepDeleted) {
		deleteItems(dao, substanceIngredientDeleted)
	}
	if (CollectionUtils.isNotEmpty(substanceIngredientInsert)) {
		dao.insertSubstanceIngredient(substanceIngredientInsert)
	}
	val substancePharmaGroupList: List<SubstancePharmaGroup> = update.substancePharmaGroups
	val substancePharmaGroupDeleted = ArrayList<SubstancePharmaGroup>()
	val substancePharmaGroupInsert: MutableList<SubstancePharmaGroup> = mutableListOf()
	for (substancePharmaGroup in substancePharmaGroupList) {
		if (substancePharmaGroup.deleted) {
			substancePharmaGroupDeleted.add(substancePharmaGroup)
		} else {
			substancePharmaGroupInsert.add(substancePharmaGroup)
		}
	}
	if (CollectionUtils.isNotEmpty(substancePharmaGroupDeleted) && !keepDeleted) {
		deleteItems(dao, substancePharmaGroupDeleted)
	}
	if (CollectionUtils.isNotEmpty(substancePharmaGroupInsert)) {
		dao.insertSubstancePharmaGroup(substancePharmaGroupInsert)
	}
	val tradenameList: List<Tradename> = update.tradenames
	val tradenameDeleted = ArrayList<Tradename>()
	val tradenameInsert: MutableList<Tradename> = mutableListOf()
	for (tradename in tradenameList) {
		if (tradename.deleted) {
			tradenameDeleted.add(tradename)
		} else {
			tradenameInsert.add(tradename)
		}
	}
	if (CollectionUtils.isNotEmpty(tradenameDeleted) && !keepDeleted) {
		deleteItems(dao, tradenameDeleted)
	}
	if (CollectionUtils.isNotEmpty(tradenameInsert)) {
		dao.insertTradename(tradenameInsert)
	}
	val contentList: List<Content> = update.contents
	val contentDeleted = ArrayList<Content>()
	val contentInsert: MutableList<Content> = mutableListOf()
	for (content in contentList) {
		if (content.deleted) {
			contentDeleted.add(content)
		} else {
			contentInsert.add(content)
		}
	}
	if (CollectionUtils.isNotEmpty(contentDeleted) && !keepDeleted) {
		deleteItems(dao, contentDeleted)
	}
	if (CollectionUtils.isNotEmpty(contentInsert)) {
		dao.insertContent(contentInsert)
	}
	val firmList: List<Firm> = update.firms
	val firmDeleted = ArrayList<Firm>()
	val firmInsert: MutableList<Firm> = mutableListOf()
	for (firm in firmList) {
		if (firm.deleted) {
			firmDeleted.add(firm)
		} else {
			firmInsert.add(firm)
		}
	}
	if (CollectionUtils.isNotEmpty(firmDeleted) && !keepDeleted) {
		deleteItems(dao, firmDeleted)
	}
	if (CollectionUtils.isNotEmpty(firmInsert)) {
		dao.insertFirm(firmInsert)
	}
	val formList: List<Form> = update.forms
	val formDeleted = ArrayList<Form>()
	val formInsert: MutableList<Form> = mutableListOf()
	for (form in formList) {
		if (form.deleted) {
			formDeleted.add(form)
		} else {
			formInsert.add(form)
		}
	}
	if (CollectionUtils.isNotEmpty(formDeleted) && !keepDeleted) {
		deleteItems(dao, formDeleted)
	}
	if (CollectionUtils.isNotEmpty(formInsert)) {
		dao.insertForm(formInsert)
	}
	// Types are applied in a fixed order, items after substances, firms and forms, and the link
	// tables after items; reordering changes which rows exist when each batch is written.
	val itemList: List<Item> = update.items
	val itemDeleted = ArrayList<Item>()
	val itemInsert: MutableList<Item> = mutableListOf()
	for (item in itemList) {
		if (item.deleted) {
			itemDeleted.add(item)
		} else {
			itemInsert.add(item)
		}
	}
	if (CollectionUtils.isNotEmpty(itemDeleted) && !keepDeleted) {
		deleteItems(dao, itemDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemInsert)) {
		dao.insertItem(itemInsert)
	}
	val itemAtcList: List<ItemAtc> = update.itemAtcs
	val itemAtcDeleted = ArrayList<ItemAtc>()
	val itemAtcInsert: MutableList<ItemAtc> = mutableListOf()
	for (itemAtc in itemAtcList) {
		if (itemAtc.deleted) {
			itemAtcDeleted.add(itemAtc)
		} else {
			itemAtcInsert.add(itemAtc)
		}
	}
	if (CollectionUtils.isNotEmpty(itemAtcDeleted) && !keepDeleted) {
		deleteItems(dao, itemAtcDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemAtcInsert)) {
		dao.insertItemAtc(itemAtcInsert)
	}
	val itemDescriptionList: List<ItemDescription> = update.itemDescriptions
	val itemDescriptionDeleted = ArrayList<ItemDescription>()
	val itemDescriptionInsert: MutableList<ItemDescription> = mutableListOf()
	for (itemDescription in itemDescriptionList) {
		if (itemDescription.deleted) {
			itemDescriptionDeleted.add(itemDescription)
		} else {
			itemDescriptionInsert.add(itemDescription)
		}
	}
	if (CollectionUtils.isNotEmpty(itemDescriptionDeleted) && !keepDeleted) {
		deleteItems(dao, itemDescriptionDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemDescriptionInsert)) {
		dao.insertItemDescription(itemDescriptionInsert)
	}
	val itemDosageList: List<ItemDosage?> = update.itemDosages
	val itemDosageDeleted = ArrayList<ItemDosage>()
	val itemDosageInsert: MutableList<ItemDosage> = mutableListOf()
	for (itemDosage in itemDosageList) {
		// This list is typed with nullable elements, and a null entry throws here and aborts the
		// rest of the update, leaving earlier types already applied.
		if (itemDosage!!.deleted) {
			itemDosageDeleted.add(itemDosage)
		} else {
			itemDosageInsert.add(itemDosage)
		}
	}
	if (CollectionUtils.isNotEmpty(itemDosageDeleted) && !keepDeleted) {
		deleteItems(dao, itemDosageDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemDosageInsert)) {
		dao.insertItemDosage(itemDosageInsert)
	}
	val itemFirmList: List<ItemFirm> = update.itemFirms
	val itemFirmDeleted = ArrayList<ItemFirm>()
	val itemFirmInsert: MutableList<ItemFirm> = mutableListOf()
	for (itemFirm in itemFirmList) {
		if (itemFirm.deleted) {
			itemFirmDeleted.add(itemFirm)
		} else {
			itemFirmInsert.add(itemFirm)
		}
	}
	if (CollectionUtils.isNotEmpty(itemFirmDeleted) && !keepDeleted) {
		deleteItems(dao, itemFirmDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemFirmInsert)) {
		dao.insertItemFirm(itemFirmInsert)
	}
	val itemIdentifierList: List<ItemIdentifier> = update.itemIdentifiers
	val itemIdentifierDeleted = ArrayList<ItemIdentifier>()
	val itemIdentifierInsert: MutableList<ItemIdentifier> = mutableListOf()
	for (itemIdentifier in itemIdentifierList) {
		if (itemIdentifier.deleted) {
			itemIdentifierDeleted.add(itemIdentifier)
		} else {
			itemIdentifierInsert.add(itemIdentifier)
		}
	}
	if (CollectionUtils.isNotEmpty(itemIdentifierDeleted) && !keepDeleted) {
		deleteItems(dao, itemIdentifierDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemIdentifierInsert)) {
		dao.insertItemIdentifier(itemIdentifierInsert)
	}
	val itemPharmaGroupList: List<ItemPharmaGroup> = update.itemPharmaGroups
	val itemPharmaGroupDeleted = ArrayList<ItemPharmaGroup>()
	val itemPharmaGroupInsert: MutableList<ItemPharmaGroup> = mutableListOf()
	for (itemPharmaGroup in itemPharmaGroupList) {
		if (itemPharmaGroup.deleted) {
			itemPharmaGroupDeleted.add(itemPharmaGroup)
		} else {
			itemPharmaGroupInsert.add(itemPharmaGroup)
		}
	}
	if (CollectionUtils.isNotEmpty(itemPharmaGroupDeleted) && !keepDeleted) {
		deleteItems(dao, itemPharmaGroupDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemPharmaGroupInsert)) {
		dao.insertItemPharmaGroup(itemPharmaGroupInsert)
	}
	val itemPropertyList: List<ItemProperty> = update.itemProperties
	val itemPropertyDeleted = ArrayList<ItemProperty>()
	val itemPropertyInsert: MutableList<ItemProperty> = mutableListOf()
	for (itemProperty in itemPropertyList) {
		if (itemProperty.deleted) {
			itemPropertyDeleted.add(itemProperty)
		} else {
			itemPropertyInsert.add(itemProperty)
		}
	}
	if (CollectionUtils.isNotEmpty(itemPropertyDeleted) && !keepDeleted) {
		deleteItems(dao, itemPropertyDeleted)
	}
	if (CollectionUtils.isNotEmpty(itemPropertyInsert)) {
		dao.insertItemProperty(itemPropertyInsert)
	}
	val decreeList: List<Decree> = update.decrees
	val decreeDeleted = ArrayList<Decree>()
	val decreeInsert: MutableList<Decree> = mutableListOf()
	for (decree in decreeList) {
		if (decree.deleted) {
			decreeDeleted.add(decree)
		} else {
			decreeInsert.add(decree)
		}
	}
	if (CollectionUtils.isNotEmpty(decreeDeleted) && !keepDeleted) {
		deleteItems(dao, decreeDeleted)
	}
	if (CollectionUtils.isNotEmpty(decreeInsert)) {
		dao.insertDecree(decreeInsert)
	}
	val diseaseList: List<Disease> = update.diseases
	val diseaseDeleted = ArrayList<Disease>()
	val diseaseInsert: MutableList<Disease> = mutableListOf()
	for (disease in diseaseList) {
		if (disease.deleted) {
			diseaseDeleted.add(disease)
		} else {
			diseaseInsert.add(disease)
		}
	}
	if (CollectionUtils.isNotEmpty(diseaseDeleted) && !keepDeleted) {
		deleteItems(dao, diseaseDeleted)
	}
	if (CollectionUtils.isNotEmpty(diseaseInsert)) {
		dao.insertDisease(diseaseInsert)
	}
	val refundList: List<Refund> = update.refunds
	val refundDeleted = ArrayList<Refund>()
	val refundInsert: MutableList<Refund> = mutableListOf()
	for (refund in refundList) {
		if (refund.deleted) {
			refundDeleted.add(refund)
		} else {
			refundInsert.add(refund)
		}
	}
	if (CollectionUtils.isNotEmpty(refundDeleted) && !keepDeleted) {
		deleteItems(dao, refundDeleted)
	}
	if (CollectionUtils.isNotEmpty(refundInsert)) {
		dao.insertRefund(refundInsert)
	}
	val propertyList: List<Property> = update.properties
	val propertyDeleted = ArrayList<Property>()
	val propertyInsert: MutableList<Property> = mutableListOf()
	for (property in propertyList) {
		if (property.deleted) {
			propertyDeleted.add(property)
		} else {
			propertyInsert.add(property)
		}
	}
	if (CollectionUtils.isNotEmpty(propertyDeleted) && !keepDeleted) {
		deleteItems(dao, propertyDeleted)
	}
	if (CollectionUtils.isNotEmpty(propertyInsert)) {
		dao.insertProperty(propertyInsert)
	}
	val propertyValueList: List<PropertyValue> = update.propertyValues
	val propertyValueDeleted = ArrayList<PropertyValue>()
	val propertyValueInsert: MutableList<PropertyValue> = mutableListOf()
	for (propertyValue in propertyValueList) {
		if (propertyValue.deleted) {
			propertyValueDeleted.add(propertyValue)
		} else {
			propertyValueInsert.add(propertyValue)
		}
	}
	if (CollectionUtils.isNotEmpty(propertyValueDeleted) && !keepDeleted) {
		deleteItems(dao, propertyValueDeleted)
	}
	if (CollectionUtils.isNotEmpty(propertyValueInsert)) {
		dao.insertPropertyValue(propertyValueInsert)
	}
	val descriptionKindList: List<DescriptionKind> = update.descriptionKinds
	val descriptionKindDeleted = ArrayList<DescriptionKind>()
	val descriptionKindInsert: MutableList<DescriptionKind> = mutableListOf()
	for (descriptionKind in descriptionKindList) {
		if (descriptionKind.deleted) {
			descriptionKindDeleted.add(descriptionKind)
		} else {
			descriptionKindInsert.add(descriptionKind)
		}
	}
	if (CollectionUtils.isNotEmpty(descriptionKindDeleted) && !keepDeleted) {
		deleteItems(dao, descriptionKindDeleted)
	}
	if (CollectionUtils.isNotEmpty(descriptionKindInsert)) {
		dao.insertDescriptionKind(descriptionKindInsert)
	}
	val DescriptionDefinitionList: List<DescriptionDefinition> = update.descriptionDefinitions
	val DescriptionDefinitionDeleted = ArrayList<DescriptionDefinition>()
	val DescriptionDefinitionInsert: MutableList<DescriptionDefinition> = mutableListOf()
	for (descriptionDefinition in DescriptionDefinitionList) {
		if (descriptionDefinition.deleted) {
			DescriptionDefinitionDeleted.add(descriptionDefinition)
		} else {
			DescriptionDefinitionInsert.add(descriptionDefinition)
		}
	}
	if (CollectionUtils.isNotEmpty(DescriptionDefinitionDeleted) && !keepDeleted) {
		deleteItems(dao, DescriptionDefinitionDeleted)
	}
	if (CollectionUtils.isNotEmpty(DescriptionDefinitionInsert)) {
		dao.insertDescriptionDefinition(DescriptionDefinitionInsert)
	}
	val unitList: List<Unit> = update.units
	val unitDeleted = ArrayList<Unit>()
	val unitInsert: MutableList<Unit> = mutableListOf()
	for (unit in unitList) {
		if (unit.deleted) {
			unitDeleted.add(unit)
		} else {
			unitInsert.add(unit)
		}
	}
	if (CollectionUtils.isNotEmpty(unitDeleted) && !keepDeleted) {
		deleteItems(dao, unitDeleted)
	}
	if (CollectionUtils.isNotEmpty(unitInsert)) {
		dao.insertUnit(unitInsert)
	}
	val dosageIngredientList: List<DosageIngredient> = update.dosageIngredients
	val dosageIngredientDeleted = ArrayList<DosageIngredient>()
	val dosageIngredientInsert: MutableList<DosageIngredient> = mutableListOf()
	for (dosageIngredient in dosageIngredientList) {
		if (dosageIngredient.deleted) {
			dosageIngredientDeleted.add(dosageIngredient)
		} else {
			dosageIngredientInsert.add(dosageIngredient)
		}
	}
	if (CollectionUtils.isNotEmpty(dosageIngredientDeleted) && !keepDeleted) {
		deleteItems(dao, dosageIngredientDeleted)
	}
	if (CollectionUtils.isNotEmpty(dosageIngredientInsert)) {
		dao.insertDosageIngredient(dosageIngredientInsert)
	}
}

fun deleteItems(dao: UpdateDao, list: ArrayList<*>) {
	if (list.isEmpty()) return
	// The empty check above is what makes taking the first element possible; an empty list returns
	// before any query is built.
	val baseModel: BaseModel = CollectionUtils.firstItem<BaseModel>(list)
	val tableName: String = baseModel.getTableName()
	val idList = mutableListOf<Int>()
	// The unchecked cast assumes every element is a BaseModel; any other element fails here with a
	// ClassCastException before anything is deleted.
	for (model in list as MutableList<BaseModel>) {
		idList.add(model.getId())
	}
	// Ids are joined with ", " into the IN list and the table name comes from the first element,
	// so every model in one call must share a table; a list mixing types would delete the other
	// types' ids from the first type's table.
	dao.deleteItems(SqlQuery("DELETE FROM " + tableName + " WHERE Id IN (" + idList.joinToString() + ")", null))
}

/**
 * WRAP_CONTENT maps to a wrap spec. Otherwise padding is subtracted from the layout size first and
 * from the measured size second; null means neither leaves a positive size, e.g. layout size 0,
 * measured 40 and padding 8 give 32.
 */
fun resolveSizeSpec(sizeDp: Int, measuredSize: Int, padding: Int): SizeSpec? {
    return if (sizeDp == ViewGroup.LayoutParams.WRAP_CONTENT) {
        SizeSpecs.WrapContent
    } else {
        val adjusted = sizeDp - padding
        if (adjusted > 0) {
            ArgumentChecker.checkPositive(adjusted)
            FixedSizeSpec(adjusted)
        } else {
            val measuredAdjusted = measuredSize - padding
            if (measuredAdjusted > 0) {
                ArgumentChecker.checkPositive(measuredAdjusted)
                FixedSizeSpec(measuredAdjusted)
            }
            else null
        }
    }
}

/**
 * A missing layoutParams is passed as -1, which is not WRAP_CONTENT, so that dimension falls back
 * to the measured size. A null result in either dimension makes the whole result null.
 */
fun measureSize(holder: ViewSizeHolder): SizeInfo? {
    val size = holder.view
    return resolveSizeSpec(
        size.layoutParams?.width ?: -1,
        size.width,
        size.paddingLeft + size.paddingRight
    )?.let { width ->
        resolveSizeSpec(
            size.layoutParams?.height ?: -1,
            size.height,
            size.paddingTop + size.paddingBottom
        )?.let { height ->
            SizeInfo(width, height)
        }
    }
}


fun subtractOffsets(offset1: Long, offset2: Long): Long {
    // An offset packs two floats in one Long: x in the high 32 bits and y in the low 32. Both
    // halves are unpacked, subtracted and packed again, e.g. (10, 4) minus (3, 1) gives (7, 3).
    val x = Float.fromBits((offset1 shr 32).toInt()) - Float.fromBits((offset2 shr 32).toInt())
    val y = Float.fromBits((offset1 and 4294967295L).toInt()) - Float.fromBits((0xFFFFFFFFL and offset2).toInt())
    // The y bits are masked to 32 before the OR; a negative y would otherwise sign-extend and
    // overwrite the x half.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
}

fun addPath(path: PathShape, other: PathShape?) {
    val internalPath = path.path
    if (other is PathShape) {
        internalPath.addPath(other.path, 0.0f, 0.0f)
    } else {
        ErrorLogger.log("Unable to obtain android.graphics.Path")
    }
}

fun addRect(path: PathShape, rect: RectValues) {
    val left = rect.left
    val bottom = rect.bottom
    val right = rect.right
    val top = rect.top
    // NaN bounds are only logged; the rectangle is still added with those values.
    if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
        DrawLogger.warn("Invalid rectangle, make sure no value is NaN")
    }

    // The RectF is created once and reused on later calls, so each call overwrites the previous
    // bounds instead of allocating.
    if (path.rect == null) {
        path.rect = RectF()
    }
    val rectF = path.rect!!
    rectF.set(left, top, right, bottom)

    val internalPath = path.path
    internalPath.addRect(rectF, Path.Direction.CCW)
}

fun addRoundRect(path: PathShape, value: RoundRectValues) {
    if (path.rect == null) {
        path.rect = RectF()
    }
    val rectF = path.rect!!
    val left = value.left
    rectF.set(left, value.top, value.right, value.bottom)

    // The eight-slot radii array is likewise created lazily and reused between calls.
    if (path.radii == null) {
        path.radii = FloatArray(8)
    }
    val fArr = path.radii!!
    val topLeft = value.topLeftRadius
    val topRight = value.topRightRadius
    val bottomRight = value.bottomRightRadius
    val bottomLeft = value.bottomLeftRadius
    // Each corner radius is a packed pair, x in the high half and y in the low half, and the array
    // is filled in the order top-left, top-right, bottom-right, bottom-left that addRoundRect
    // expects.
    fArr[0] = Float.fromBits((topLeft shr 32).toInt())
    fArr[1] = Float.fromBits((topLeft and 4294967295L).toInt())
    fArr[2] = Float.fromBits((topRight shr 32).toInt())
    fArr[3] = Float.fromBits((topRight and 4294967295L).toInt())
    fArr[4] = Float.fromBits((bottomRight shr 32).toInt())
    fArr[5] = Float.fromBits((bottomRight and 4294967295L).toInt())
    fArr[6] = Float.fromBits((bottomLeft shr 32).toInt())
    fArr[7] = Float.fromBits((4294967295L and bottomLeft).toInt())

    val internal = path.path
    internal.addRoundRect(rectF, fArr, Path.Direction.CCW)
}

fun markDirty(layoutNode: LayoutNode) {
    (layoutNode as LayoutNodeImpl).invalidate(8, false, true)
}

fun setInitialValues(stateHolder: StateHolder, initialValue: Float) {
    val values = stateHolder.values
    values.primary.setValue(initialValue)
    // The secondary value is reset to 0 every time the primary value is initialised.
    values.secondary.setValue(0.0f)
}

// In the draw helpers below, each set bit of mask makes the matching argument take its default value.
fun drawRect(
    scope: DrawScope,
    color: Long,
    start: Float,
    sweep: Float,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    scope.drawRectRaw(color, start, sweep, topLeft, size, if ((mask and 0x40) != 0) 1.0f else alpha, style)
}

fun drawSized(
    scope: DrawScope,
    color: Long,
    radius: Float,
    center: Long,
    style: PaintOptions,
    mask: Int
) {
    scope.drawSizedRaw(
        color, radius,
        if ((mask and 4) != 0) scope.center else center,
        if ((mask and 0x10) != 0) DrawDefaults.Default else style
    )
}

fun drawImage(
    scope: DrawScope,
    image: BrushSource,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: ColorFilter,
    filterQuality: Int,
    mask: Int
) {
    // The source offset is always 0, and with bit 0x10 the destination size falls back to the
    // source size, drawing the image unscaled.
    scope.drawImageRaw(
        image, 0L, srcSize,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        colorFilter,
        if ((mask and 0x200) != 0) 1 else filterQuality
    )
}

fun drawPath(
    scope: DrawScope,
    path: PathShape,
    brush: Paint2,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    // The last argument is 3 when mask bit 0x20 is set and 0 otherwise; the mask never passes any
    // other value through.
    scope.drawPathRaw(
        path, brush,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) DrawDefaults.Default else style,
        if ((mask and 0x20) != 0) 3 else 0
    )
}

fun drawCircle(
    scope: DrawScope,
    path: PathShape,
    color: Long,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    scope.drawCircleRaw(
        path, color,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) DrawDefaults.Default else style
    )
}

fun drawLine(
    drawContext: DrawContext,
    brush: Paint2,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: PaintOptions,
    mask: Int
) {
    // Mask bit 2 moves the top-left to the origin; bit 4 then makes the size run from that offset
    // to the far edge of the drawing area, e.g. a 100x50 area with offset (10, 5) gives size (90,
    // 45).
    val offset = if ((mask and 2) != 0) 0L else topLeft
    drawContext.drawLineRaw(
        brush, offset,
        if ((mask and 4) != 0) subtractOffsets(drawContext.size, offset) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x10) != 0) DrawDefaults.Default else style
    )
}

fun drawArc(
    scope: DrawScope,
    color: Long,
    topLeft: Long,
    size: Long,
    alpha: Float,
    mask: Int
) {
    // Same default rules as in drawLine: the offset falls back first, and the default size is
    // computed from the offset actually used.
    val offset = if ((mask and 2) != 0) 0L else topLeft
    scope.drawArcRaw(
        color, offset,
        if ((mask and 4) != 0) subtractOffsets(scope.size, offset) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x40) != 0) 3 else 0
    )
}

fun drawWithOffset(
    drawContext: DrawContext,
    brush: Paint2,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: PaintOptions,
    mask: Int
) {
    // The size default depends on the resolved offset, so the offset must be settled before the
    // size is computed.
    val offset = if ((mask and 2) != 0) 0L else topLeft
    drawContext.drawWithOffsetRaw(
        brush, offset,
        if ((mask and 4) != 0) subtractOffsets(drawContext.size, offset) else size,
        cornerRadius, 1.0f,
        if ((mask and 0x20) != 0) DrawDefaults.Default else style
    )
}

fun setContent(
    view: ComposeContainer,
    content: ComposableFunction3
) {
    val slot = (view as ComposerImpl).slot
    // The content slot is inserted at index 1, so whatever already sits at that position shifts
    // one place down.
    val updateFn = LazyValueCallback(3)
    val contentHandler = ClickListener(2, content)
    val composable = ComposableLambda(-857469575, true, contentHandler)
    slot.insert(1, ContentSlot(null, updateFn, composable))
}

fun setComposableContent(
    view: ComposeContainer,
    resource: Int,
    state: ComposeModifierSource?,
    composable: ComposableLambda,
    mask: Int
) {
    // Mask bit 2 drops the given state and passes null instead.
    val source = if ((mask and 2) != 0) null else state
    (view as ComposerImpl).setComposable(resource, source, DefaultCompositionOptions.Default, composable)
}

fun lerpScale(
    value: Float,
    start: Float,
    end: Float,
    fraction: Float
): Float {
    // Despite the names, this computes (value - start) * end + fraction; for example, value 5,
    // start 1, end 2 and fraction 3 give 11.
    return (value - start) * end + fraction
}

fun scaleAndRound(
    value: Float,
    start: Float,
    end: Float
): Int {
    // Adds start before scaling and rounds half up, e.g. (0.2 + 0.3) * 3 = 1.5 rounds to 2.
    return Math.round((value + start) * end)
}
