/*
 * Runs many small composable bodies, menu callbacks, measure functions and slot-release handlers
 * behind one two-argument function type. The kind value picks the branch, first and second are the
 * captured values, and p1 and p2 are whatever that branch's caller passes: a composer and change
 * flags, a menu and a context, density and constraints, or a slot index and value. Most composable
 * branches test the low bits of the change flags and either emit content or skip to the group end.
 * Branches that only delegate to another composable ignore p2 and pass a fixed value from
 * updateChangedFlags instead. Layout branches open and close nodes and replace groups in matched
 * pairs, and remembered values are read and written in call order, so reordering these steps
 * changes which stored slot each one reads.
 */
package app.ui.compose

import android.content.Context
import android.os.Build

import app.banner.MenuViewModel
import app.banner.SectionComposables
import app.compose.screen.MenuItemsLambda
import app.compose.screen.ScreenContentLambda
import app.database.queries.IcdEntry
import app.debugmenu.LaunchAction
import app.debugmenu.SettingsScreens
import app.dialogs.AppDialogs
import app.entry.IcdEntryScreen
import app.eula.ActionList
import app.eula.ToolbarContent
import app.feed.FeedConfigs
import app.feed.FeedViewModel
import app.feed.NavigationAction
import app.icd.IcdRepository
import app.icd.IcdSearchContent
import app.layouts.ContainerLayouts
import app.menu.MenuTitles
import app.pin.EwusComposables
import app.pin.ExportLogsAction
import app.render.ContentRenderer
import app.render.RenderItem
import app.resources.ResourceComposables
import app.section.SectionTextStyles
import app.theme.ColorPalette

import checks.Preconditions

import composable.ComposableFactory
import composable.ComposableLambda
import composable.RememberDispatcher

import coroutines.CoroutineScope

import graphics.IconPainter

import grid.GridSlots

import image.Images

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.FillModifiers
import layout.HorizontalArrangement
import layout.PaddingModifiers
import layout.RowPolicies

import lazygrid.FixedCells

import lazylayout.CachedItemContent
import lazylayout.ItemContentFactory
import lazylayout.ItemProvider
import lazylayout.LazyItemContents
import lazylayout.LazyItemScopeHandle
import lazylayout.LazyMeasurePolicy
import lazylayout.LazyMeasureScope

import material.AppBarDefaults
import material.AppBars
import material.ColorSchemeLocal
import material.ColorSchemeValues
import material.ContainerContent
import material.ContainerState
import material.EffectLambda
import material.LabelContent
import material.LabelState
import material.MaterialIcons
import material.MaterialTexts
import material.SlotContent
import material.Tabs
import material.TypographyLocal
import material.TypographyStyles

import measure.ContentScales
import measure.SubcomposeScope

import menu.MenuBuilder

import navigation.NavControllerHandle

import node.NodeSetters

import pl.mp.empendium.R
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.appbase.compose.ComposeTextUtilsKt
import pl.mp.library.appbase.compose.MpKt
import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt
import pl.mp.library.appbase.compose.MpToolbarKt
import pl.mp.library.appbase.compose.SingleChoiceDialogKt
import pl.mp.library.ewus.ui.EwusHistoryActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig

import preview.PreviewInvoker

import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerEngine
import runtime.MutableState
import runtime.NodeCallback
import runtime.ObserverHolder
import runtime.RecomposeScopeHandle
import runtime.ReusableObserver
import runtime.RuntimeUpdaters
import runtime.SlotWriter
import runtime.TabState

import scroll.ScrollConsumer

import selection.PlatformToolbar
import selection.SelectionController

import text.TextRangeValue
import text.TextRanges

import textactions.PlatformTextActions

import textspan.ColorSpanStyle

import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierMaterializer

import unit.ConstraintsValue
import unit.DensityScope
import unit.Direction

import java.util.Locale

/**
 * Merged composable bodies and callbacks; [kind] selects the body that [invoke] runs.
 */
class ComposeContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the captured values in the opposite order from the primary constructor:
     * ComposeContentLambda(0, b, "a") stores "a" in first and b in second. Kind 0 reads first as a
     * String, which matches the String parameter of this form.
     */
    constructor(kind: Int, second: Any?, first: String?) : this(kind, first, second)

    // The third argument is not used.
    constructor(first: Any?, second: Any?, flags: Int, kind: Int) : this(kind, first, second)

    /**
     * The meaning of p1 and p2 depends on the branch. Most branches return Unit, while kind 22
     * returns a GridSlots, kinds 23 to 25 return whatever their delegate returns, and kind 27
     * returns the measure result. Any kind without its own branch, including values above 28,
     * falls into the else branch and must then carry a RememberDispatcher and a SlotWriter.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            // Only the low two bits of the change flags are used. Bit 0 is passed as is, and the
            // second argument is false only when the two bits equal 2. For example, flags 2 give
            // (0, false) and flags 3 give (1, true). When shouldExecute returns false the group is
            // skipped, and this same test guards every composable branch below.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                PreviewInvoker.invokeComposable(first as String, second as String, composer)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // A delegating branch: p2 is not read, and the callee receives updateChangedFlags(1)
        // instead of the caller's flags. Kinds 5, 6, 8, 13, 14 and 18 to 21 follow the same shape
        // with other callees.
        1 -> {
            (first as PodcastsActivity).podcastsContent(
                second as FeedConfig,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        2 -> {
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The painter comes from second and the content description from first, so a kind
                // 2 instance built with the String constructor receives the description as its
                // String argument.
                MaterialIcons.icon(second as IconPainter, first as String, null, 0L, composer, 0, 12)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val context = first as Context
            val state = second as MutableState
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val title = EwusComposables.registerTitle
                val contextChanged = composer.changed(context)
                var onLeftClick = composer.rememberedValue()
                // The toolbar callback is remembered. A new NavigationAction is built only on
                // first composition, when the slot still holds ComposerEmpty.value, or when the
                // context differs from the previous composition. Reading rememberedValue before
                // updateRememberedValue keeps this step on the same slot every time.
                if (contextChanged || onLeftClick === ComposerEmpty.value) {
                    onLeftClick = NavigationAction(context, 2)
                    composer.updateRememberedValue(onLeftClick)
                }
                // The actions slot is a remembered composable lambda under its own fixed key,
                // wrapping ScreenContentLambda kind 5 over the same context and state.
                MpToolbarKt.MpAppToolbar(
                    title,
                    onLeftClick as Function0<Unit>,
                    ComposableFactory.rememberLambda(-18911829, ScreenContentLambda(5, context, state), composer),
                    composer,
                    390,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val activity = first as EwusHistoryActivity
            val state = second as MutableState
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val title = EwusComposables.historyTitle
                val activityChanged = composer.changed(activity)
                var onLeftClick = composer.rememberedValue()
                // This is the same remember step as kind 3 but keyed on the activity, so an
                // ExportLogsAction is rebuilt only when the activity instance changes. The toolbar
                // actions wrap ScreenContentLambda kind 6 over the activity and state.
                if (activityChanged || onLeftClick === ComposerEmpty.value) {
                    onLeftClick = ExportLogsAction(activity, 0)
                    composer.updateRememberedValue(onLeftClick)
                }
                MpToolbarKt.MpAppToolbar(
                    title,
                    onLeftClick as Function0<Unit>,
                    ComposableFactory.rememberLambda(-1836724705, ScreenContentLambda(6, activity, state), composer),
                    composer,
                    390,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            EwusComposables.logList(
                first as Modifier,
                second as List<*>,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        6 -> {
            IcdSearchContent.content(
                first as IcdRepository,
                second as Function0<Unit>,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        7 -> {
            val onLeftClick = first as Function0<Unit>
            val list = second as List<*>
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Only the actions lambda is remembered here, capturing the list in a
                // ToolbarContent of kind 0. The click callback comes straight from first and is
                // passed through without a remember step.
                val actions = ComposableFactory.rememberLambda(-1202424726, ToolbarContent(0, list), composer)
                MpToolbarKt.MpAppToolbar(ActionList.style, onLeftClick, actions, composer, 390, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            IcdEntryScreen.content(
                first as IcdEntry,
                second as Function0<Unit>,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        9 -> {
            // Unlike the other delegating branches, this one passes updateChangedFlags(49) rather
            // than updateChangedFlags(1).
            ContainerLayouts.container(
                first as Modifier,
                second as ComposableLambda,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(49)
            )
            Unit
        }
        // This is a menu callback rather than a composable. p1 is the menu being filled and p2 the
        // context, and nothing goes through a composer.
        10 -> {
            val selection = first as SelectionController
            val scope = second as CoroutineScope
            val menu = p1 as MenuBuilder
            val context = p2 as Context
            val editable = selection.isEditable()
            val textValue = selection.currentText()
            val text: String? = textValue?.text
            // The range stays null when nothing is selected, and that later stops platform text
            // actions from being appended.
            var range: TextRangeValue? = null
            val selected = selection.selectedRange
            if (selected != null) {
                // Map both ends of the selection through the offset mapping.
                val packed = selected.packed
                val mapping = selection.offsetMapping
                val mapped = TextRanges.pack(
                    mapping.mapOffset((packed shr 32).toInt()),
                    mapping.mapOffset((packed and 0xffffffffL).toInt())
                )
                range = TextRangeValue(mapped)
            }
            val toolbar = selection.toolbar
            // The default items are wrapped here but not added yet. On the platform toolbar path
            // they are handed to addItems; otherwise they are invoked directly below.
            val defaultItems = MenuItemsLambda(selection, scope, context, 6)
            // The platform toolbar path needs API level 28 or higher, known text, a mapped range
            // and a toolbar that is a PlatformToolbar. If any of these is missing, the menu falls
            // back to the default items.
            if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && toolbar != null && toolbar is PlatformToolbar) {
                toolbar.addItems(menu, text, range.packed, defaultItems)
                // Platform text actions are appended after the toolbar's items on both paths, but
                // only when text and a range exist.
                PlatformTextActions.append(menu, context, editable, text, range.packed)
            } else {
                defaultItems.invoke(menu)
                if (text != null && range != null) {
                    PlatformTextActions.append(menu, context, editable, text, range.packed)
                }
            }
            Unit
        }
        // Emits a feed entry card: a padded box holding a column with the kind labels, the title,
        // an optional brief and an optional date row.
        11 -> {
            val viewModel = first as FeedViewModel
            val feed = second as Feed
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val padding = 16f
                val modifier = ModifierCompanion.instance
                // Applies padding of 16 on every side, then the box fill modifier. The same
                // padding value is reused for the date row further down.
                val boxModifier = PaddingModifiers.paddingAll(modifier, padding, 18).then(FillModifiers.boxFill)
                val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxContentAlignment, false)
                val boxKey = composer.compositeKeyHashCode
                // Folds the 64-bit composite key into an Int by xoring its two halves, so
                // 0x0000000100000002 becomes 3. The column and row nodes repeat the same fold.
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer)
                val nodeFactory = NodeSetters.factory
                // Each node follows a fixed order: start a reusable node, create it when inserting
                // or reuse the existing one, then set the measure policy, locals, key hash, update
                // step and modifier. The matching end(true) comes only after the node's children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeUpdaters.set(boxPolicy, composer, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                RuntimeUpdaters.set(boxLocals, composer, setLocalMap)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                RuntimeUpdaters.setCompositeKeyHash(composer, boxHash, setCompositeKeyHash)
                val applyUpdate = NodeSetters.applyUpdate
                RuntimeUpdaters.applyUpdate(composer, applyUpdate)
                val setModifier = NodeSetters.setModifier
                RuntimeUpdaters.set(boxMaterialized, composer, setModifier)
                val columnArrangement = Arrangements.columnArrangement
                val columnModifier = FillModifiers.columnFill
                val columnPolicy = ColumnPolicies.measurePolicy(
                    columnArrangement,
                    Alignments.feedColumnAlignment,
                    composer,
                    6
                )
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeUpdaters.set(columnPolicy, composer, setMeasurePolicy)
                RuntimeUpdaters.set(columnLocals, composer, setLocalMap)
                RuntimeUpdaters.setCompositeKeyHash(composer, columnHash, setCompositeKeyHash)
                RuntimeUpdaters.applyUpdate(composer, applyUpdate)
                RuntimeUpdaters.set(columnMaterialized, composer, setModifier)
                val configs = FeedConfigs.all
                val config = feed.getConfig(configs)
                val kind = if (config != null) config.kind else 0
                // The main kind label is shown only when the view model allows kinds and the
                // config kind is positive; otherwise mainKind is empty. Uppercasing with
                // Locale.ROOT keeps the result independent of the device locale.
                val mainKind = if (viewModel.showKinds() && kind > 0) {
                    Feed.FeedData.findKindName(kind).uppercase(Locale.ROOT)
                } else {
                    ""
                }
                // mainKindId is read from the config whether or not showKinds is true, so the
                // config's kind is left out of the other kinds even when no main label is shown.
                val mainConfig = feed.getConfig(configs)
                val mainKindId = if (mainConfig != null) mainConfig.kind else 0
                val kinds = feed.kinds
                var joinedKinds = ""
                // Subtraction removes only the first element equal to mainKindId, and a null kinds
                // list counts as empty. For kinds [2, 5, 7] with mainKindId 2, the names of kinds
                // 5 and 7 are joined with " / " between them. Blank names are skipped before the
                // separator is added, so no doubled separator appears.
                for (number in (kinds ?: emptyList()) - mainKindId) {
                    val kindId = number.toInt()
                    val kindName = Feed.FeedData.findKindName(kindId)
                    if (!kindName.isBlank()) {
                        if (!joinedKinds.isBlank()) {
                            joinedKinds = "$joinedKinds / "
                        }
                        joinedKinds += kindName
                    }
                }
                var otherKinds = joinedKinds.uppercase(Locale.ROOT)
                val kindParts = ArrayList<Pair<String, ColorSpanStyle>>()
                // Every label part is a colored span: the main kind and its separator use
                // kindColor, and the other kinds use subKindColor. The separator is added only
                // when both the main kind and the other kinds are present.
                if (!mainKind.isBlank()) {
                    val kindColor = ColorPalette.kindColor
                    kindParts.add(Pair(mainKind, ColorSpanStyle(kindColor)))
                    if (!otherKinds.isBlank()) {
                        kindParts.add(Pair(" / ", ColorSpanStyle(kindColor)))
                        otherKinds = otherKinds.removePrefix("/ ")
                    }
                }
                if (!otherKinds.isBlank()) {
                    kindParts.add(Pair(otherKinds, ColorSpanStyle(ColorPalette.subKindColor)))
                }
                // Each branch opens a replace group with its own key and closes it, even when
                // nothing is drawn. That way both outcomes leave a group at this position for the
                // title and the later children.
                if (!kindParts.isEmpty()) {
                    composer.startReplaceGroup(888573765)
                    ComposeTextUtilsKt.MultiColorText(
                        PaddingModifiers.paddingSides(modifier, 0f, 0f, 0f, 8f, 7),
                        SectionTextStyles.kindStyle,
                        *kindParts.toTypedArray(),
                        composer,
                        54,
                        0
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(888833917)
                    composer.end(false)
                }
                val title = feed.title
                // A null title is shown as an empty string, so the title text is emitted on every
                // pass.
                val titleText = title ?: ""
                val typographyKey = TypographyLocal.key
                ResourceComposables.text(
                    titleText, null, (composer.consume(typographyKey) as TypographyStyles).title,
                    false, 0, 0, null, 0L, 0, null, composer, 0, 2042
                )
                val brief = feed.brief
                // With no brief, an empty replace group is opened and closed. With a brief, the
                // text is drawn under its own key using the body style.
                if (brief == null) {
                    composer.startReplaceGroup(889044561)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(889044562)
                    val briefStyle = (composer.consume(typographyKey) as TypographyStyles).body
                    ResourceComposables.text(
                        brief, PaddingModifiers.paddingSides(modifier, 0f, 8f, 0f, 0f, 13), briefStyle,
                        false, 0, 0, null, 0L, 0, null, composer, 48, 2040
                    )
                    composer.end(false)
                }
                val dateWithDurationString = feed.dateWithDurationString
                // The date row is built only for a non-empty string. Inside it, a play image with
                // an empty description comes first, followed by the date text in kindColor and the
                // label style.
                if (dateWithDurationString.length > 0) {
                    composer.startReplaceGroup(889454537)
                    val rowModifier = PaddingModifiers.paddingSides(modifier, 0f, padding, 0f, 0f, 13)
                    val rowPolicy = RowPolicies.measurePolicy(
                        Arrangements.rowArrangement,
                        Alignments.rowContentAlignment,
                        composer,
                        0
                    )
                    val rowKey = composer.compositeKeyHashCode
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    val rowNodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowNodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeUpdaters.set(rowPolicy, composer, NodeSetters.setMeasurePolicy)
                    RuntimeUpdaters.set(rowLocals, composer, NodeSetters.setLocalMap)
                    RuntimeUpdaters.setCompositeKeyHash(composer, rowHash, NodeSetters.setCompositeKeyHash)
                    RuntimeUpdaters.applyUpdate(composer, NodeSetters.applyUpdate)
                    RuntimeUpdaters.set(rowMaterialized, composer, NodeSetters.setModifier)
                    Images.image(
                        ResourceComposables.painterResource(R.drawable.mp_play_button, composer, 0), "",
                        PaddingModifiers.paddingSides(modifier, 0f, 0f, 8f, 0f, 11), null,
                        ContentScales.imageScale, 0f, null, composer, 25016, 104
                    )
                    val dateStyle = (composer.consume(typographyKey) as TypographyStyles).label
                    val dateColor = ColorPalette.kindColor
                    MaterialTexts.text(
                        dateWithDurationString, PaddingModifiers.paddingSymmetric(modifier, 0f, 4f, 1), dateColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, dateStyle, composer, 48, 0, 131064
                    )
                    // end(true) closes the row node and end(false) closes the replace group, in
                    // the reverse of the order they were opened.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(890211805)
                    composer.end(false)
                }
                // Closes the column node and then the box node opened above. Dropping or
                // reordering these two calls leaves the composer's groups unbalanced.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Emits a column holding a top app bar, followed by the section menu for the view model.
        12 -> {
            val viewModel = first as MenuViewModel
            val context = second as Context
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val horizontalAlignment = Alignments.menuColumnAlignment
                val columnPolicy = ColumnPolicies.measurePolicy(
                    Arrangements.columnArrangement,
                    horizontalAlignment,
                    composer,
                    48
                )
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(ModifierCompanion.instance, composer)
                val nodeFactory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeUpdaters.set(columnPolicy, composer, NodeSetters.setMeasurePolicy)
                RuntimeUpdaters.set(columnLocals, composer, NodeSetters.setLocalMap)
                RuntimeUpdaters.setCompositeKeyHash(composer, columnHash, NodeSetters.setCompositeKeyHash)
                RuntimeUpdaters.applyUpdate(composer, NodeSetters.applyUpdate)
                RuntimeUpdaters.set(columnMaterialized, composer, NodeSetters.setModifier)
                // The bar's container color comes from the current color scheme, and the other
                // four colors are passed as 0L.
                val colors = AppBarDefaults.colors(
                    (composer.consume(ColorSchemeLocal.key) as ColorSchemeValues).containerColor,
                    0L, 0L, 0L, 0L, composer, 62
                )
                // The bar's actions are a remembered composable lambda wrapping
                // ScreenContentLambda kind 11 over the context and the view model.
                val actions = ComposableFactory.rememberLambda(
                    -109223496,
                    ScreenContentLambda(11, context, viewModel),
                    composer
                )
                AppBars.topAppBar(MenuTitles.title, null, null, actions, 0f, null, colors, composer, 3078, 182)
                SectionComposables.menu(viewModel, composer, 0)
                // Closes the column node; the app bar and the menu are its only children.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            (first as ContentRenderer).render(
                second as RenderItem,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        14 -> {
            SectionComposables.item(
                first as String,
                second as Function0<Unit>,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        // Turns absolute positions into deltas. previous holds the last position accounted for,
        // the consumer gets the difference, and previous moves forward only by the amount
        // consumed. With last 10 and value 25 the delta is 15; if 10 is consumed, previous becomes
        // 20, so the unconsumed 5 is offered again as part of the next delta.
        15 -> {
            val previous = first as Ref.FloatRef
            val consumer = second as ScrollConsumer
            val value = p1 as Float
            val last = previous.element
            previous.element = consumer.consume(value - last) + last
            Unit
        }
        16 -> {
            val context = first as Context
            val list = second as List<*>
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val title = SettingsScreens.toolbarTitle
                val contextChanged = composer.changed(context)
                var onLeftClick = composer.rememberedValue()
                // This is the same remember step as kind 3, but it builds
                // NavigationAction(context, 10). The toolbar actions come from ToolbarContent kind
                // 1 over the list.
                if (contextChanged || onLeftClick === ComposerEmpty.value) {
                    onLeftClick = NavigationAction(context, 10)
                    composer.updateRememberedValue(onLeftClick)
                }
                MpToolbarKt.MpAppToolbar(
                    title,
                    onLeftClick as Function0<Unit>,
                    ComposableFactory.rememberLambda(-1417880113, ToolbarContent(1, list), composer),
                    composer,
                    390,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val tabState = first as TabState
            val scope = second as CoroutineScope
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            // Draws two tabs, for indexes 0 and 1, and each reads selectedIndex on its own to
            // decide whether it is selected.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val firstSelected = tabState.selectedIndex() == 0
                val scopeChanged = composer.changed(scope)
                var firstAction = composer.rememberedValue()
                // Each tab has its own remembered LaunchAction keyed on scope. changed(scope) is
                // called again for the second tab because each remember step reads its own slot,
                // and removing one step would shift the slot the next one reads.
                if (scopeChanged || firstAction === ComposerEmpty.value) {
                    firstAction = LaunchAction(scope, tabState, 0)
                    composer.updateRememberedValue(firstAction)
                }
                Tabs.tab(
                    firstSelected, firstAction as Function0<Unit>, null, false,
                    SettingsScreens.firstOption, 0L, 0L, composer, 24576
                )
                val secondSelected = tabState.selectedIndex() == 1
                val scopeChangedAgain = composer.changed(scope)
                var secondAction = composer.rememberedValue()
                if (scopeChangedAgain || secondAction === ComposerEmpty.value) {
                    secondAction = LaunchAction(scope, tabState, 1)
                    composer.updateRememberedValue(secondAction)
                }
                Tabs.tab(
                    secondSelected, secondAction as Function0<Unit>, null, false,
                    SettingsScreens.secondOption, 0L, 0L, composer, 24576
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> {
            AppDialogs.host(
                first as List<*>,
                second as NavControllerHandle,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        19 -> {
            (first as SlotContent).content(
                second as com.google.firebase.messaging.r_2,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        20 -> {
            (first as ContainerContent).content(
                second as ContainerState,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        21 -> {
            (first as LabelContent).content(
                second as LabelState,
                p1 as Composer,
                RuntimeUpdaters.updateChangedFlags(1)
            )
            Unit
        }
        // Computes column widths and x positions for a vertical grid with a fixed column count. p1
        // supplies the density and p2 the constraints.
        22 -> {
            val cells = first as FixedCells
            val arrangement = second as HorizontalArrangement
            val density = p1 as DensityScope
            val constraints = p2 as ConstraintsValue
            // An unbounded maximum width gives nothing finite to split, so the branch stops
            // through Preconditions.fail before any width is divided.
            if (ConstraintsValue.maxWidth(constraints.packed) == Int.MAX_VALUE) {
                Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
            }
            val width = ConstraintsValue.maxWidth(constraints.packed)
            // The arrangement's spacing is rounded to whole pixels before it is subtracted once
            // for each gap between columns.
            val spacing = density.roundToPx(arrangement.spacing())
            val count = cells.count
            // Split the width left after spacing evenly; the first columns take the remainder.
            val available = width - (count - 1) * spacing
            val baseSize = available / count
            val remainder = available % count
            // For example, width 100, spacing 4 and 3 columns leave 92, which gives a base of 30
            // with remainder 2, so the sizes are 31, 31 and 30. Width 1000, spacing 8 and 3
            // columns give 328 each with no remainder.
            val sizes = ArrayList<Int>(count)
            for (index in 0 until count) {
                sizes.add((if (index < remainder) 1 else 0) + baseSize)
            }
            val sizeArray = sizes.toIntArray()
            val positions = IntArray(sizeArray.size)
            // The arrangement writes each column's start offset into positions, using
            // left-to-right direction whatever the layout direction is.
            arrangement.arrange(density, width, sizeArray, Direction.Ltr, positions)
            GridSlots(sizeArray, positions)
        }
        // Kinds 23 to 25 pass p2 through as the flags and return the delegate's result directly.
        // Kind 23 hands second to its callee before first.
        23 -> MpKt.labeledContent(
            second as Function3<Any?, Any?, Any?, Any?>,
            first as String,
            p1 as Composer,
            p2 as Int
        )
        24 -> MpSearchScreenWithCollapsibleBarKt.searchBarContent(
            first as Function3<Any?, Any?, Any?, Any?>,
            second,
            p1 as Composer,
            p2 as Int
        )
        25 -> SingleChoiceDialogKt.optionsContent(
            first as Map<*, *>,
            second as MutableState,
            p1 as Composer,
            p2 as Int
        )
        // Composes one lazy item, found by its key rather than only by its last position.
        26 -> {
            val factory = first as ItemContentFactory
            val cached = second as CachedItemContent
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val itemProvider = factory.itemProvider.invoke() as ItemProvider
                var index = cached.lastIndex
                val key = cached.key
                // Look the key up again when the cached index no longer points at it.
                if (index >= itemProvider.itemCount() || !itemProvider.getKey(index).equals(key)) {
                    index = itemProvider.getIndex(key)
                    // A key that is no longer present gives -1. In that case the cached index
                    // keeps its old value and nothing is composed for the item.
                    if (index != -1) {
                        cached.lastIndex = index
                    }
                }
                if (index != -1) {
                    // The found and missing cases open replace groups under different keys and
                    // share the single end(false) below.
                    composer.startReplaceGroup(-1664741271)
                    LazyItemContents.itemContent(itemProvider, factory.stateHolder, index, cached.key, composer, 0)
                } else {
                    composer.startReplaceGroup(-1668376610)
                }
                composer.end(false)
                val cachedChanged = composer.changed(cached)
                var effect = composer.rememberedValue()
                if (cachedChanged || effect === ComposerEmpty.value) {
                    // The effect lambda, EffectLambda kind 28 over cached, is remembered per
                    // cached instance. It is then registered as a disposable effect keyed by the
                    // item key.
                    effect = EffectLambda(28, cached)
                    composer.updateRememberedValue(effect)
                }
                RuntimeUpdaters.disposableEffect(key, effect as Function1<Any?, Any?>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27 -> {
            val factory = first as ItemContentFactory
            val policy = second as LazyMeasurePolicy
            val scope = p1 as SubcomposeScope
            val constraints = p2 as ConstraintsValue
            // Wraps the item factory and the subcompose scope in a LazyMeasureScope, and returns
            // the policy's measure result for the packed constraints.
            policy.measure(LazyMeasureScope(factory, scope), constraints.packed)
        }
        28 -> {
            val content = first as ComposableLambda
            val itemScope = second as LazyItemScopeHandle
            val composer = p1 as ComposerEngine
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Runs the item content with the item scope and fixed flags 0.
                content.invoke(itemScope, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // Handles a value leaving the slot table: p1 is its slot index and p2 the value.
            // NodeCallback values are queued on releasing, and ReusableObserver values are left
            // alone. ObserverHolder and RecomposeScopeHandle values first have their slot cleared
            // and are then forgotten or released. Any other value is ignored.
            val dispatcher = first as RememberDispatcher
            val writer = second as SlotWriter
            val slotIndex = p1 as Int
            if (p2 is NodeCallback) {
                dispatcher.releasing.add(p2)
            } else if (p2 !is ReusableObserver) {
                if (p2 is ObserverHolder) {
                    RuntimeUpdaters.clearSlot(writer, slotIndex, p2)
                    dispatcher.forgetting(p2)
                } else if (p2 is RecomposeScopeHandle) {
                    RuntimeUpdaters.clearSlot(writer, slotIndex, p2)
                    p2.release()
                }
            }
            Unit
        }
    }
}
