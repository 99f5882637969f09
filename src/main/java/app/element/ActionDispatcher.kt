/*
 * Acts as a single function object whose integer type, fixed at construction, picks the branch
 * that runs. Each branch casts both the stored node and the call argument to the types it expects.
 * Branches cover several areas: building and traversing context menus, binding query arguments to
 * a SQL statement, back handling, lazy list and grid content, URL byte encoding, collection and
 * map toString helpers, debug logging through the dependency container, and drawing an indicator
 * strip. Callers must pair each type with a matching node and argument, because a mismatch fails
 * in the cast. Side-effect branches return Unit, and the others return a value such as a dispose
 * action, a Boolean or a string.
 */
package app.element

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.TextView

import app.activity.BackCallback
import app.animation.AnimatedValue
import app.back.BackHandlerDisposer
import app.back.BackHandlerState
import app.backbase.BackHandlerBase
import app.backbase.EnabledCallback
import app.banner.ExpandState
import app.banner.MenuViewModel
import app.banner.NewMenuItem
import app.callbacks.ContextMenuHolder
import app.collection.ReadCountMap
import app.collections.BaseCollection
import app.collections.CollectionUtils
import app.coroutines.Coroutines
import app.database.queries.IcdEntry
import app.dicontext.ContainerHolder
import app.dilookup.DiLookup
import app.draw.DrawCacheScope
import app.effects.DisposableHolder
import app.effects.DisposeAction
import app.events.UiEvent
import app.feeds.BannerToggleAction
import app.geometry.PackedValue
import app.graphics.DrawLogger
import app.graphics.GenericOutline
import app.graphics.RectangleOutline
import app.graphics.RoundedOutline
import app.grid.GridInterval
import app.grid.GridScope
import app.grid.GridScopeImpl
import app.gridlambdas.GridSpanLambda
import app.icd.IcdAdapter
import app.input.EventSink
import app.items.ItemContentLambda
import app.lambdas.DrawLambda
import app.lambdas.ListTypeLambda
import app.layout.LayoutCallback
import app.lazylist.LazyScope
import app.lazylist.LazyScopeImpl
import app.listeners.ListenerBinding
import app.listeners.ListenerRegistry
import app.locals.LocalValues
import app.logging.LogLevel
import app.logging.TaggedLogger
import app.maps.BaseMap
import app.material.IndicatorNode
import app.material.MenuDialog
import app.material.ProgressTarget
import app.material.ShapeSet
import app.material.ShapeTokens
import app.menu.MenuBuilder
import app.node.NodeUtils
import app.node.TraversableNode
import app.observation.ProxySubstitutor
import app.owner.ScopeOwner
import app.util.CommonUtils
import app.pin.CacheRepository
import app.pointer.TouchChange
import app.runtime.ComposableBlock
import app.selection.SelectionAdjustment
import app.selection.SelectionManager
import app.sequencelimits.LimitedSequence
import app.sequencelimits.LimitingSequence
import app.shapekeys.ShapeKey
import app.sqlite.SqlStatement
import app.sqlitedb.SupportDatabase
import app.coroutines.TaskLambda
import app.text.StringParts
import app.units.DimensionValue
import app.url.UrlEncoding
import app.util.ErrorUtil

import com.google.android.gms.internal.measurement.j4_2

import pl.mp.empendium.R
import pl.mp.empendium.main.PremiumActivity
import pl.mp.library.ewus.ui.EwusHistoryActivity
import pl.mp.library.ewus.ui.ScannerActivity
import pl.mp.library.icd.IcdFragment

/**
 * The type selects the branch in invoke. The node is the receiver captured for that branch, such
 * as a menu node, a query, an activity, a collection or another dispatcher.
 */
class ActionDispatcher(val type: Int, val node: Any?) : (Any?) -> Any? {

    /**
     * Builds a type 1 dispatcher whose node is the given dispatcher, so every MenuDataNode passed
     * to invoke hands its own dispatcher to it.
     */
    constructor(dispatcher: ActionDispatcher, key: MenuTraverseKey) : this(1, dispatcher)

    /**
     * The argument's meaning depends on the branch. A branch that reports a failure through
     * ErrorUtil returns null instead of a result.
     */
    override fun invoke(node: Any?): Any? {
        return when (type) {
            0 -> {
                // Runs the menu node's content against the builder, passing the menu defaults read
                // from the node's locals at the moment of the call.
                val menuNode = this.node as ContextMenuNode
                menuNode.content.invoke(
                    node as MenuBuilder,
                    NodeUtils.currentValue(menuNode, LocalValues.menuDefaults)
                )
                Unit
            }
            1 -> {
                val element = this.node as ActionDispatcher
                // Each MenuDataNode has its own dispatcher invoked by the wrapped one, and the
                // branch then returns true. Any other node kind, or null, is reported as a failure
                // and yields null.
                when (val key = node as TraversableNode?) {
                    is MenuDataNode -> {
                        element(key.dispatcher)
                        true
                    }
                    else -> {
                        ErrorUtil.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                        null
                    }
                }
            }
            2 -> {
                val builder = this.node as MenuBuilder
                (node as (MenuBuilder) -> Any?).invoke(builder)
                Unit
            }
            3 -> {
                val config = this.node as androidx.room.e0_2
                val database = node as SupportDatabase
                // Stores the database argument in the config object's h field.
                config.h = database
                Unit
            }
            4 -> {
                (this.node as androidx.room.p0_2).createOpenHelper(node as androidx.room.b_2)
            }
            5 -> {
                val target = this.node as ActionDispatcher
                val statement = node as SqlStatement
                // Wraps the statement together with 0 and forwards the wrapper to the target
                // dispatcher.
                target.invoke(androidx.room.a_2(statement, 0))
                Unit
            }
            6 -> {
                val query = this.node as androidx.room.z0_2
                val statement = node as SqlStatement
                // Bind every query argument by its recorded binding type
                for (index in 1..query.y) {
                    // Indexes run from 1 to y inclusive, matching one-based SQL parameters. The
                    // arrays x, t, u, v and w are all read at the same index, so each needs at
                    // least y+1 slots. Codes other than 1 to 5 bind nothing for that index.
                    when (query.x[index]) {
                        1 -> statement.bindNull(index)
                        2 -> statement.bindLong(query.t[index], index)
                        3 -> statement.bindDouble(query.u[index], index)
                        4 -> {
                            val text = query.v[index]
                            // A slot recorded as text that holds null stops binding midway and
                            // returns null. Indexes bound before it stay bound.
                            if (text == null) {
                                ErrorUtil.failNullValue("Required value was null.")
                                return null
                            }
                            statement.bindText(index, text)
                        }
                        5 -> {
                            val blob = query.w[index]
                            // A null blob ends binding in the same way as a null text slot.
                            if (blob == null) {
                                ErrorUtil.failNullValue("Required value was null.")
                                return null
                            }
                            statement.bindBlob(index, blob)
                        }
                    }
                }
                Unit
            }
            7 -> {
                // Returns a dispose action over the holder for the caller to keep and run.
                DisposeAction(0, this.node as DisposableHolder)
            }
            8 -> {
                val active = (this.node as ContextMenuHolder).active
                // Forwards the argument to the active handler when one is set. With no active
                // handler, the branch returns true.
                if (active != null) active.handle(node) else true
            }
            9 -> {
                val substitutor = this.node as ProxySubstitutor
                // Holding the substitutor's lock keeps the lazy creation of the reads map and the
                // record call from interleaving with other code that locks the same object.
                synchronized(substitutor.lockObject) {
                    val scopeMap = substitutor.decoratorImpl!!
                    val scope = scopeMap.targetSpan!!
                    val token = scopeMap.token
                    var reads = scopeMap.connector
                    // The first call creates the read-count map and uploads it with the scope to
                    // the root getter. Later calls reuse the stored map.
                    if (reads == null) {
                        reads = ReadCountMap()
                        scopeMap.connector = reads
                        scopeMap.rootGetter.uploadSubscriber(scope, reads)
                    }
                    // Records the argument against the current token, scope and reads map.
                    scopeMap.subject(node, token, scope, reads)
                }
                Unit
            }
            10 -> {
                val activity = this.node as EwusHistoryActivity
                val id = node as String
                val viewModel = activity.viewModel
                // Starts a task carrying the given id in a scope derived from the activity's view
                // model.
                Coroutines.launch(
                    androidx.lifecycle.z0_2.h(viewModel),
                    null,
                    null,
                    TaskLambda(id, viewModel, null, 4),
                    3
                )
                Unit
            }
            11 -> {
                val items = this.node as List<*>
                val scope = node as LazyScope
                val size = items.size
                // The item count, the type lambda and the content lambda all come from the same
                // list captured here.
                val typeLambda = ListTypeLambda(3, items)
                val content = ItemContentLambda(1, items)
                val block = ComposableBlock(802480018, true, content)
                (scope as LazyScopeImpl).items(size, null, typeLambda, block)
                Unit
            }
            12 -> {
                val activity: Activity = this.node as ScannerActivity
                val scanned = node as String
                // Takes the text after "secret=" up to the next "&". If the marker is missing, the
                // whole scanned string is the starting text. For example, "x?secret=ABC&y=1" gives
                // "ABC".
                val secretCode = StringParts.textBefore(StringParts.textAfter(scanned, "secret=", scanned), "&")
                val intent = Intent()
                intent.putExtra("scanned_qr_code", secretCode)
                // Returns the code to the caller as the scanned_qr_code extra, then closes the
                // scanner.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            13 -> {
                val state: BackHandlerBase = this.node as BackHandlerState
                val owner = node as ScopeOwner
                (state.callback as BackCallback).setEnabled(true)
                (state.enabledCallback as EnabledCallback).setEnabled(true)
                BackHandlerDisposer(owner, state, 0)
            }
            14 -> {
                val fragment = this.node as IcdFragment
                // A null entry changes nothing. An empty code hides the header; otherwise the
                // header shows the code, name and description.
                val entry = node as IcdEntry?
                if (entry != null) {
                    val header = fragment.header
                    if (entry.code.length == 0) {
                        header.visibility = View.GONE
                    } else {
                        header.visibility = View.VISIBLE
                        header.findViewById<TextView>(R.id.tv_code).text = entry.code
                        fragment.header.findViewById<TextView>(R.id.tv_name).text = entry.name
                        fragment.header.findViewById<TextView>(R.id.tv_description).text = entry.description()
                    }
                    // Only a non-leaf entry gets a new adapter built for it. A leaf leaves the
                    // current list adapter in place.
                    if (!entry.isLeaf()) {
                        fragment.recyclerView.adapter = IcdAdapter(fragment, entry)
                    }
                    fragment.requireActivity().invalidateOptionsMenu()
                    val container = ContainerHolder.current
                    // Without a started container the logger cannot be resolved. The branch then
                    // reports the failure and returns null, after the views have already been
                    // updated.
                    if (container == null) {
                        ErrorUtil.fail("KoinApplication has not been started")
                        return null
                    }
                    val rootScope = container.registry.rootScope
                    val reflection = kotlin.jvm.internal.c0_2.a
                    val logger = DiLookup.resolve(reflection, TaggedLogger::class.java, rootScope, null, null) as TaggedLogger
                    // The tag comes from reflection on IcdFragment's class, falling back to
                    // "Unknown" when that yields null.
                    var tag = reflection.b(IcdFragment::class.java).e()
                    if (tag == null) {
                        tag = "Unknown"
                    }
                    val config = logger.config
                    val taggedLogger = TaggedLogger(config, tag)
                    val message = DiLookup.joinMessage(entry.codeId, "Showing code ", ", with children: ", entry.children.size)
                    val level = LogLevel.Debug
                    // Logs only when the configured minimum level is at or below Debug.
                    if (config.minLevel().compareTo(level) <= 0) {
                        taggedLogger.log(tag, message, null, level)
                    }
                }
                Unit
            }
            15 -> {
                (this.node as EventSink).triggerListener(node as UiEvent)
                Unit
            }
            16 -> {
                // Notifies the listeners in list order, giving each the event together with its
                // own key.
                for (binding in (this.node as ListenerRegistry).listeners as ArrayList<ListenerBinding>) {
                    binding.listener.onEvent(node, binding.key)
                }
                Unit
            }
            17 -> {
                val selection = this.node as j4_2
                val change = node as TouchChange
                val position = change.position
                val manager = selection.d as SelectionManager
                // The touch is consumed only when selection is enabled, the text is non-empty and
                // a layout result exists. In that case the selection is first updated at the touch
                // position using the default adjustment mode.
                var handled = false
                if (manager.isEnabled() && manager.currentValue().annotated.text.length != 0) {
                    val layoutState = manager.layoutState
                    if (layoutState != null && layoutState.layoutResult() != null) {
                        selection.f(manager.currentValue(), position, false, SelectionAdjustment.defaultMode)
                        handled = true
                    }
                }
                if (handled) {
                    change.consume()
                }
                Unit
            }
            18 -> {
                val builder = this.node as StringBuilder
                val boxed = node as Byte
                val byteValue: Byte = boxed
                // Percent-encode every byte outside the safe sets; spaces become %20
                if (byteValue.toInt() == 32) {
                    builder.append("%20")
                } else if (!UrlEncoding.urlSafeBytes.contains(boxed) && !UrlEncoding.otherSafeBytes.contains(boxed)) {
                    builder.append(UrlEncoding.percentEncode(byteValue))
                } else {
                    builder.append(byteValue.toInt().toChar())
                }
                Unit
            }
            19 -> {
                val activity = this.node as PremiumActivity
                // On back, this branch logs at Debug, then steps back in the web view history when
                // it can, and otherwise finishes the activity. With no container started it
                // reports a failure and returns null without navigating.
                val container = ContainerHolder.current
                if (container != null) {
                    val rootScope = container.registry.rootScope
                    val reflection = kotlin.jvm.internal.c0_2.a
                    val logger = DiLookup.resolve(reflection, TaggedLogger::class.java, rootScope, null, null) as TaggedLogger
                    var tag = reflection.b(PremiumActivity::class.java).e()
                    if (tag == null) {
                        tag = "Unknown"
                    }
                    val config = logger.config
                    val taggedLogger = TaggedLogger(config, tag)
                    val level = LogLevel.Debug
                    if (config.minLevel().compareTo(level) <= 0) {
                        taggedLogger.log(tag, "OnBack", null, level)
                    }
                    val webView = activity.webView
                    if (webView.canGoBack()) {
                        activity.webView.goBack()
                    } else {
                        activity.finish()
                    }
                    Unit
                } else {
                    ErrorUtil.fail("KoinApplication has not been started")
                    null
                }
            }
            20 -> {
                val counter = this.node as kotlin.jvm.internal.z_2
                // This branch never returns. A null argument increments the counter's s and throws
                // NullPointerException, and any other argument throws ClassCastException.
                if (node == null) {
                    counter.s++
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            21 -> {
                // In a collection's toString, an element that is the collection itself prints as
                // "(this Collection)" instead of recursing forever.
                if (node === (this.node as BaseCollection)) "(this Collection)" else node.toString()
            }
            22 -> {
                val map = this.node as BaseMap
                val entry = node as Map.Entry<*, *>
                val key = entry.key
                // Applies the same guard to maps: a key or value that is the map itself prints as
                // "(this Map)". For example, the entry (a, map) gives "a=(this Map)".
                val k = if (key === map) "(this Map)" else key.toString()
                val value = entry.value
                val v = if (value === map) "(this Map)" else value.toString()
                StringBuilder().append(k).append('=').append(v).toString()
            }
            23 -> {
                val menu = this.node as MenuViewModel
                val scope = node as GridScope
                val list = ArrayList<Any?>()
                // Default shows the items through a limiting sequence, Collapsed shows nothing and
                // Expanded shows every item.
                when (menu.expandState.value as ExpandState) {
                    ExpandState.Default -> {
                        val sequence = CollectionUtils.asSequenceOf(menu.items as Iterable<*>)
                        // Reuses the sequence's own limited view when it offers one, and wraps the
                        // sequence otherwise.
                        val limited = if ((sequence as Any) is LimitedSequence) {
                            (sequence as LimitedSequence).limited()
                        } else {
                            LimitingSequence(sequence)
                        }
                        for (item in limited) {
                            list.add(item)
                        }
                        // Too many entries: the eighth slot becomes a "more" toggle
                        if ((menu.items as List<*>).size > 8) {
                            list[7] = NewMenuItem(R.drawable.mp_more, R.string.more, false, BannerToggleAction(menu, 1))
                        }
                    }
                    ExpandState.Collapsed -> list.clear()
                    ExpandState.Expanded -> {
                        list.clear()
                        list.addAll(menu.items as Collection<*>)
                    }
                }
                val visible = ArrayList<Any?>()
                // Hidden items are dropped after the expand state is applied, so they never take a
                // grid cell.
                for (item in list) {
                    if (!(item as NewMenuItem).isHidden) {
                        visible.add(item)
                    }
                }
                val size = visible.size
                val spanLambda = GridSpanLambda(3, visible)
                val content = ItemContentLambda(3, visible)
                val block = ComposableBlock(-1117249557, true, content)
                (scope as GridScopeImpl).intervals.addInterval(size, GridInterval(GridScopeImpl.defaultSpan, spanLambda, block))
                Unit
            }
            24 -> {
                (this.node as LayoutCallback).invoke()
                Unit
            }
            25 -> {
                val repository = this.node as CacheRepository
                val value = node as PackedValue
                // Runs the packed value's listener through the repository cache with its group and
                // callback, then packs the result again.
                val cache = repository.cache(
                    repository.group,
                    value.onCheckedChangeListener,
                    repository.onCheckedChanged,
                )
                PackedValue(cache)
            }
            26 -> {
                (this.node as io.ktor.network.sockets.n_2).N()
                Unit
            }
            27 -> {
                (this.node as ProgressTarget).update(
                    ((node as AnimatedValue).valueState.value as Number).toFloat()
                )
                Unit
            }
            28 -> {
                val indicator = this.node as IndicatorNode
                val scope = node as DrawCacheScope
                // The height value times density gives the strip height in pixels. For example, 4
                // at density 2.5 gives 10 px.
                val height = (indicator.heightState.current() as DimensionValue).value
                val offsetPx = scope.density() * height
                val outlinePath = DrawLogger.newPath()
                val shape = indicator.shape
                // Uses the indicator's own shape, or the default key from the local shape set when
                // none is set. The outline is then added to the path according to its kind.
                val outline = (shape ?: ShapeTokens.resolve(
                    NodeUtils.currentValue(indicator, ShapeTokens.localShapes) as ShapeSet,
                    ShapeKey.defaultKey
                )).createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                when (outline) {
                    is RectangleOutline -> {
                        CommonUtils.addRectangle(outlinePath, outline.rect)
                    }
                    is RoundedOutline -> {
                        CommonUtils.addRoundedRectangle(outlinePath, outline.roundRect)
                    }
                    is GenericOutline -> {
                        CommonUtils.addPath(outlinePath, outline.path)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                // Strip of the given height along the bottom edge of the draw area
                val stripPath = DrawLogger.newPath()
                // The packed size holds the width in its high 32 bits and the height in its low 32
                // bits, each as float bits. For a 200x48 area and a 10 px strip, the rectangle is
                // (0, 38, 200, 48).
                val top = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - offsetPx
                val right = Float.fromBits((scope.params.size() shr 32).toInt())
                val bottom = Float.fromBits((scope.params.size() and 0xffffffffL).toInt())
                // Reports an invalid rectangle when any edge is NaN, but still goes on to build
                // it.
                if (0.0f.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                    DrawLogger.reportInvalid("Invalid rectangle, make sure no value is NaN")
                }
                // Creates the strip's RectF lazily, then adds it counter-clockwise to the strip's
                // underlying path.
                if (stripPath.rect == null) {
                    stripPath.rect = RectF()
                }
                val rect = stripPath.rect!!
                rect.set(0.0f, top, right, bottom)
                val path: Path = stripPath.path
                path.addRect(stripPath.rect!!, Path.Direction.CCW)
                val resultPath = DrawLogger.newPath()
                // Combines the strip and outline paths with operation 1, then registers a draw
                // lambda holding the result and the indicator.
                resultPath.combine(stripPath, outlinePath, 1)
                scope.onDraw(DrawLambda(28, resultPath, indicator))
            }
            else -> {
                // Any other type shows the stored menu dialog and returns a dispose action built
                // around it.
                val dialog: Dialog = this.node as MenuDialog
                dialog.show()
                DisposeAction(5, dialog)
            }
        }
    }
}
