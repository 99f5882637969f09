/*
 * Provides four composable bodies in one callback class, chosen by kind, each taking a composer
 * and a change mask and casting the four stored values to that body's inputs. Kind 0 wraps content
 * in a box that records its position into a state and then asks a MenuHost to show a menu anchored
 * to it; kind 1 lays out the podcast list in a padded column; kind 2 builds a row with the top
 * bar, a search field and an optional feed status; any other kind shows a popup menu. Every body
 * first asks the composer whether it must run, otherwise skips to the group end.
 */
package app.ui.feed

import android.content.Context
import callbacks.BiCallback
import composables.ComposableBlock
import composables.ComposableBlocks
import dialogs.DialogBody
import graphics.Colors
import layout.Arrangements
import layout.BoxPolicies
import layout.ContentPadding
import layout.PaddingModifiers
import layout.RowPolicies
import layout.SizeModifiers
import lists.Lists
import material.AppBars
import material.BarDefaults
import node.NodeSetters
import pl.mp.empendium.R
import pl.mp.empendium.feed.PodcastsActivity
import podcasts.NavigationContent
import podcasts.QueryListener
import popup.PopupMenus
import popup.PopupOffset
import positioning.PositionModifiers
import runtime.ComposerDefaults
import runtime.MutableValue
import runtime.NodeComposerImpl
import runtime.NodeUpdater
import runtime.ValueHolder
import screens.ActionsContent
import screens.PodcastListContent
import screens.ScreenParts
import screens.StateReader
import screens.TitleContent
import app.theme.ColorPalette
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierSupport
import ui.UiModifier
import util.Helpers

/**
 * The meaning of first through fourth depends on kind, so a kind paired with values of other types
 * fails with a ClassCastException on the first invoke.
 */
class PodcastsScreenContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : BiCallback {

    /**
     * Stores expanded as second and offset as third, swapping the parameter order, to match how
     * the fallback branch casts them; kind 3 reaches that fallback branch.
     */
    constructor(onDismiss: Function0<*>, offset: PopupOffset, expanded: MutableValue, items: MutableValue) :
        this(onDismiss, expanded, offset, items, 3)

    override fun invoke(o: Any?, o2: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        // EMPTY marks a remembered slot that has never been written, which is how each body tells
        // its first pass from later ones.
        val empty = ComposerDefaults.EMPTY
        when (kind) {
            0 -> {
                val modifier = first as UiModifier
                val anchorState = second as MutableValue
                val content = third as ComposableBlock
                val host = fourth as MenuHost
                val composer = o as NodeComposerImpl
                val changed = o2 as Int
                // shouldExecute gets false only when the lowest two bits of changed equal 2:
                // changed 2 gives 2 and 3 = 2, so the composer may skip; changed 0 or 3 passes
                // true and the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onPositioned = composer.rememberedValue()
                    // The position recorder is built only on the first pass and reused afterwards,
                    // so it keeps writing into the anchorState it was created with.
                    if (onPositioned === empty) {
                        onPositioned = PositionRecorder(anchorState, 0)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positioned = PositionModifiers.onPositioned(modifier, onPositioned as Function1<*, *>)
                    val policy = BoxPolicies.policyFor(Alignments.BOX_START, true)
                    val hash = composer.compoundKeyHash
                    // Folds the high 32 bits of the Long hash into the low ones before truncating:
                    // a hash of 0x1_0000_0002 shifts to 1, xors to 0x1_0000_0003 and truncates to
                    // 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierSupport.materialize(positioned, composer)
                    val factory = NodeSetters.FACTORY
                    // The node is created on first composition and reused afterwards.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    // Node properties are set after the node is started or reused and before
                    // content runs, so the content composes inside a node that already has its
                    // policy, locals and modifier.
                    NodeUpdater.updateNode(policy, composer, NodeSetters.SET_POLICY)
                    NodeUpdater.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    NodeUpdater.updateNodeKey(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    NodeUpdater.refreshNode(composer, NodeSetters.REFRESH)
                    NodeUpdater.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    content.invoke(composer, 0)
                    // This second rememberedValue call reads the slot after the position
                    // recorder's, so the two remembered objects depend on keeping this call order.
                    var anchor = composer.rememberedValue()
                    if (anchor === empty) {
                        anchor = StateReader(anchorState, 3)
                        composer.updateRememberedValue(anchor)
                    }
                    host.showMenu(anchor as Function0<*>, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val padding = first as ContentPadding
                val activity = second as PodcastsActivity
                val listState = third as ValueHolder
                val selectionState = fourth as ValueHolder
                val composer = o as NodeComposerImpl
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = PaddingModifiers.padding(emptyModifier, padding)
                    // The non-short-circuit or calls every changed check on each pass, so the
                    // composer records all three inputs even when the first already reports a
                    // change.
                    val inputsChanged = composer.changedInstance(activity) or
                        composer.changed(listState) or composer.changed(selectionState)
                    var listContent = composer.rememberedValue()
                    // The list content is rebuilt when any of the three inputs changed or on the
                    // first pass; otherwise the stored instance is reused.
                    if (inputsChanged || listContent === empty) {
                        listContent = PodcastListContent(activity, listState, selectionState, 3)
                        composer.updateRememberedValue(listContent)
                    }
                    Lists.column(
                        modifier, null, null, null, null, null, false, null,
                        listContent as Function1<*, *>, composer, 0, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val activity = first as PodcastsActivity
                val titleState = second as ValueHolder
                val context = third as Context
                val statusVisible = fourth as ValueHolder
                val composer = o as NodeComposerImpl
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeModifiers.fillWidth(emptyModifier).then(SizeModifiers.DEFAULT)
                    val policy = RowPolicies.policyFor(Arrangements.DEFAULT, Alignments.ROW_CENTER, composer, 48)
                    val hash = composer.compoundKeyHash
                    // Same Long-to-Int fold of the compound key hash as the box in kind 0.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierSupport.materialize(modifier, composer)
                    val factory = NodeSetters.FACTORY
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdater.updateNode(policy, composer, NodeSetters.SET_POLICY)
                    NodeUpdater.updateNode(locals, composer, NodeSetters.SET_LOCALS)
                    NodeUpdater.updateNodeKey(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    NodeUpdater.refreshNode(composer, NodeSetters.REFRESH)
                    NodeUpdater.updateNode(materialized, composer, NodeSetters.SET_MODIFIER)
                    val barColor = ColorPalette.TOOLBAR
                    val contentColor = Colors.CONTENT
                    // barColor fills the first color slot and contentColor the other four.
                    val colors = BarDefaults.colors(
                        barColor, contentColor, contentColor, contentColor, contentColor, composer, 32
                    )
                    // Title, navigation and actions are each remembered under their own fixed key,
                    // so each keeps its own slot across passes.
                    AppBars.topBar(
                        ComposableBlocks.remember(-877286036, TitleContent(4, titleState), composer),
                        null,
                        ComposableBlocks.remember(309691306, NavigationContent(activity, 2), composer),
                        ComposableBlocks.remember(-539500511, ActionsContent(3, context, activity), composer),
                        0.0f,
                        0.0f,
                        null,
                        colors,
                        composer,
                        3462
                    )
                    val hint = Helpers.loadString(composer, R.string.search_hint)
                    val activityChanged = composer.changedInstance(activity)
                    var onQuery = composer.rememberedValue()
                    // QueryListener is rebuilt only when the activity instance changed, so the
                    // search field keeps calling into the current activity.
                    if (activityChanged || onQuery === empty) {
                        onQuery = QueryListener(activity, 0)
                        composer.updateRememberedValue(onQuery)
                    }
                    ScreenParts.searchField(null, hint, onQuery as Function1<*, *>, composer, 0)
                    // statusVisible is read during composition, so its current value decides on
                    // each pass whether the feed status is composed.
                    if (statusVisible.value as Boolean) {
                        // Each branch opens a group with its own key, the hidden branch an empty
                        // one, so the two outcomes never share a group.
                        composer.startGroup(144740277)
                        ScreenParts.feedStatus(activity.feedViewModel, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(144809469)
                        composer.endGroup(false)
                    }
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val onDismiss = first as Function0<*>
                val offset = third as PopupOffset
                // second is read as the expanded flag and third as the offset, matching the
                // swapped storage of the secondary constructor.
                val expanded = second as MutableValue
                val items = fourth as ValueHolder
                val composer = o as NodeComposerImpl
                val changed = o2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // expanded is read on each pass, so the popup's shown state follows the value
                    // at the time of composition.
                    PopupMenus.show(
                        expanded.value as Boolean,
                        onDismiss,
                        null,
                        offset,
                        null,
                        null,
                        ComposableBlocks.remember(-1028655882, DialogBody(items, 1), composer),
                        composer,
                        1572864
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every kind returns Unit, skipped passes included.
        return Unit
    }
}
