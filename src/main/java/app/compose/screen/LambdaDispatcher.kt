/*
 * Implements one shared single-argument function whose behaviour is picked by an integer kind,
 * with two captured values whose meaning depends on that kind. Each call casts the captured values
 * and the argument to the types its kind expects and then does one job. These jobs fill list
 * containers with items, register a listener and return a LambdaDispatcher2 over the same pair,
 * draw a path over content, turn drag deltas into values, run database queries, or set up a web
 * view. Nothing is shared between calls beyond the captured values, so one instance can be invoked
 * repeatedly; the result is Unit except where a branch returns an object.
 */
package app.compose.screen

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.banner.ScrollNotifyingWebView
import app.channels.HistoryListViewModel
import app.channels.ItemSink
import app.dialogs.ClickListener
import app.click.ClickListener2
import app.click.ClickSource
import app.collections.CollectionUtils
import app.connection.DbConnection
import app.compose.screen.ComposeContentLambda
import app.database.queries.DatabaseHolder
import app.database.queries.IcdEntry
import app.database.queries.IcdLookup
import app.debugmenu.SettingsScreens
import app.dialogs.AppDialogItem
import app.dialogs.AppDialogs
import app.dialogs.ClickListener4
import app.draw.DrawContext
import app.entries.RegistryItem
import app.entries.RegistryItem2
import app.feeds.FeedViewModel
import app.geometry.Offset
import app.gestures.ClickListener3
import app.gestures.ClickSource2
import app.gestures.DragState
import app.gestures.DragState2
import app.gestures.FloatState
import app.gestures.OffsetCallback
import app.gestures.OffsetValue
import app.gestures.Orientation
import app.handles.ClosableHandle
import app.history.EwusRepository
import app.history.HistoryEntry
import app.icd.IcdRepository
import app.items.ItemHolder
import app.layout.LayoutHolder
import app.list.ComposeContainer
import app.list.ComposeContainerImpl
import app.lookup.ComposeModifierSource
import app.lookup.ItemLookup
import app.navigation.MenuBuilder
import app.navigation.NavController
import app.navigation.NavDestination
import app.net.TargetHolder
import app.pin.CoroutineDelays
import app.pin.CoroutineScope
import app.pin.CoroutineScopeHolder
import app.pin.CoroutineStart
import app.pin.JobHandle
import app.registry.Registry
import app.runtime.ComposableLambda
import app.scroll.ValueHolderHolder
import app.semantics.AnnotatedBuilder
import app.semantics.AnnotationLambda
import app.semantics.NavigationKey
import app.semantics.TextHelper
import app.settings.SettingsInfo
import app.sql.CursorUtil
import app.state.ConfigHolder
import app.state.MutableStateHolder
import app.state.StateHolder2
import app.compose.screen.LambdaDispatcher2
import app.transition.ListenerHolder
import app.transition.ListenerItem2
import app.transition.ListenerItem3
import app.transition.ScopeBlock
import app.transition.ScopeResult
import app.transition.ToggleHolder
import app.transition.ToggleListener
import app.util.CommonUtils
import app.view.ViewSupport
import app.widgets.ComposableLambda2
import brush.ColorValue
import brush.Paint2
import brush.PathShape
import brush.PathShape2
import brush.PathShape3
import com.google.android.gms.internal.measurement.f5_2
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref
import pl.mp.library.appbase.custom.FilterItem

/**
 * Shared function object whose behaviour is chosen by [kind]; [first] and [second]
 * are the values captured for that kind.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 25 instance with the two arguments swapped into place: settingsInfo becomes
     * first and navState becomes second, which is the order branch 25 reads them in.
     */
    constructor(navState: MutableStateHolder, settingsInfo: SettingsInfo) : this(25, settingsInfo, navState)

    /**
     * Every branch casts first, second and arg blindly, so building an instance with values that
     * don't match its kind only fails here, as a ClassCastException at call time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Fills a container with an "all" header row, an optional title row and one row per
        // filter, added in that order.
        0 -> {
            val viewModel = first as FeedViewModel
            val filtersState = second as StateHolder2
            val container = arg as ComposeContainer

            // The header label depends on getUseFilter: 1 and 2 each pick a fixed label, and any
            // other value leaves it empty.
            val title = when (viewModel.feedConfig.getUi().getUseFilter()) {
                1 -> "Wszystkie"
                2 -> "Wszystkie specjalizacje"
                else -> ""
            }
            // The header's toggled state is worked out once, when the rows are built, from whether
            // every filter is selected.
            val allToggled = FeedViewModel.areAllFiltersSelected(viewModel)
            val allItem = FilterItem(0, title, 3, allToggled)

            CommonUtils.item(
                container,
                ComposableLambda(
                    1711667424, true,
                    FilterHeaderLambda(1, allItem, viewModel, false)
                )
            )
            val filterTitle = viewModel.feedConfig.getUi().getFilterTitle()
            // The title row is added only when the feed config supplies a non-null filter title.
            if (filterTitle != null) {
                CommonUtils.item(
                    container,
                    ComposableLambda(
                        -765181440, true,
                        ContentLambda(0, filterTitle)
                    )
                )
            }
            // The filter list is read from the state at build time, so the count passed to items
            // is the size at that moment.
            val filters = filtersState.value as List<*>
            (container as ComposeContainerImpl).items(
                filters.size,
                null,
                ListItemGetter(0, filters),
                ComposableLambda(
                    802480018, true,
                    FilterItemLambda(filters, viewModel, 0)
                )
            )
            Unit
        }
        // Adds the listener before marking the holder active, then returns a LambdaDispatcher2 of
        // kind 0 over the same pair.
        1 -> {
            val self = first as ToggleHolder
            val lis = second as ToggleListener
            self.listeners.register(lis)
            self.active.value = true
            LambdaDispatcher2(0, self, lis)
        }
        // Launches the listener block on the given scope and returns a new ScopeResult straight
        // away, without waiting for the block.
        2 -> {
            val self = first as CoroutineScope
            val listener = second as ListenerHolder
            CoroutineDelays.launch(
                self, null, CoroutineStart.UNDISPATCHED,
                ScopeBlock(listener, null), 1
            )
            ScopeResult()
        }
        // Branches 3, 5, 7 and 8 each add the listener to its collection and return a
        // LambdaDispatcher2 over the same pair, with kinds 1, 3, 4 and 5.
        3 -> {
            val self = first as ListenerHolder
            val lis = second as ListenerHolder
            self.children.add(lis)
            LambdaDispatcher2(1, self, lis)
        }
        // Unlike its neighbours, this branch adds the item to nothing and only wraps the pair in a
        // LambdaDispatcher2 of kind 2.
        4 -> {
            val self = first as ListenerHolder
            val lis = second as ListenerItem2
            LambdaDispatcher2(2, self, lis)
        }
        5 -> {
            val self = first as ListenerHolder
            val lis = second as ListenerItem3
            self.items.add(lis)
            LambdaDispatcher2(3, self, lis)
        }
        // The connection comes in as the argument, so the same captured entry can be inserted
        // through whichever connection the caller passes.
        6 -> {
            val self = first as EwusRepository
            val item = second as HistoryEntry
            val db = arg as DbConnection
            self.insertAdapter.insert(db, item)
            Unit
        }
        7 -> {
            val self = first as Registry
            val lis = second as RegistryItem
            self.register(lis)
            LambdaDispatcher2(4, self, lis)
        }
        8 -> {
            val self = first as Registry
            val lis = second as RegistryItem2
            self.register(lis)
            LambdaDispatcher2(5, self, lis)
        }
        // The argument is an index into the entry's children; an index outside the list throws,
        // and the chosen child's id is what gets selected.
        9 -> {
            val self = first as IcdRepository
            val item = second as IcdEntry
            val index = arg as Int
            self.select((item.children[index] as IcdEntry).id)
            Unit
        }
        // Runs two queries in turn: the first maps the code to a start index, and a null result
        // falls back to 0; the second looks up the entry at that index and may return null.
        10 -> {
            val self = first as DatabaseHolder
            val code = second as String
            val queryHelper = self.database
            val startIndex = (CursorUtil.runQuery(
                queryHelper, true, false,
                IcdLookup(code, 0)
            ) as Int?) ?: 0
            CursorUtil.runQuery(
                queryHelper, false, true,
                ItemLookup(self, startIndex, 1)
            ) as IcdEntry?
        }
        // Adds a row for the entry itself only when its id is not 0, then one row per child when
        // there are children; an entry with id 0 and no children adds nothing.
        11 -> {
            val self = first as IcdEntry
            val onIcd = second as Function1<IcdEntry, Unit>
            val container = arg as ComposeContainer

            if (self.id != 0) {
                CommonUtils.item(
                    container,
                    ComposableLambda(
                        730868123, true,
                        ContentLambda(2, self)
                    )
                )
            }
            if (self.children.isNotEmpty()) {
                CommonUtils.items(
                    container,
                    self.children.size,
                    ComposeModifierSource(23),
                    ComposableLambda(
                        455848539, true,
                        ComposeContentLambda(0, self, onIcd)
                    ),
                    4
                )
            }
            Unit
        }
        12 -> {
            val self = first as ClickSource
            val listener = second as ClickListener
            self.dispatch(listener)
            Unit
        }
        // Draws the content first so the path is painted on top of it; branch 14 does the same
        // with the path held inside a PathShape2.
        13 -> {
            val path = first as PathShape
            val paint = second as Paint2
            val drawScope = arg as DrawContext
            drawScope.drawContent()
            CommonUtils.drawPath(drawScope, path, paint, 0f, null, 60)
            Unit
        }
        14 -> {
            val path2 = first as PathShape2
            val paint = second as Paint2
            val drawScope = arg as DrawContext
            drawScope.drawContent()
            CommonUtils.drawPath(drawScope, path2.path, paint, 0f, null, 60)
            Unit
        }
        15 -> {
            val self = first as ClickSource
            val listener = second as ClickListener2
            self.dispatch(listener)
            Unit
        }
        // Runs the block, then closes the handle unless the condition returns false; the block
        // always runs before the close, even when no condition is given.
        16 -> {
            val block = first as Function0<*>
            val onRemoved = second as Function0<*>?
            val resource = arg as ClosableHandle
            block()
            // Without a condition the handle is always closed
            val shouldClose = if (onRemoved != null) onRemoved.invoke() as Boolean else true
            if (shouldClose) {
                resource.close()
            }
            Unit
        }
        // Builds a web view that fills its parent in both directions (-1 is MATCH_PARENT), with a
        // plain WebViewClient and JavaScript turned on.
        17 -> {
            val onLinkTap = first as ConfigHolder
            val redisCommand = second as Function0<*>
            val context = arg as Context
            ScrollNotifyingWebView(context, onLinkTap, redisCommand).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                ViewSupport.setFlag(this, false)
            }
        }
        18 -> {
            val self = first as ClickSource2
            val listener = second as ClickListener3
            self.handlers.sendEvent(listener)
            Unit
        }
        // Turns a drag delta into a single float along the drag axis and sends the adjusted value
        // to the target's channel.
        19 -> {
            val viewModel = first as ValueHolderHolder
            val state = second as DragState
            val offsetValue = arg as OffsetValue

            // Reversing flips the sign of the whole delta before the axis is picked; for example,
            // a vertical delta with y 12 under reverseDirection reaches adjust as -12.
            val polarity = if (state.reverseDirection) -1.0f else 1.0f
            val scaled = Offset.times(polarity, offsetValue.delta)
            // Packed offset: x in the high 32 bits, y in the low 32 bits
            val axisValue = Float.fromBits(
                (if (state.orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
            )

            val target = viewModel.target
            CommonUtils.sendValue(target.channel, target.adjust(axisValue))
            Unit
        }
        // Keeps only the delta component chosen by orientation, negates it when the value is
        // inverted, and passes it to the callback with 1.
        20 -> {
            val callback = first as OffsetCallback
            val state = second as DragState2
            val offsetValue = arg as OffsetValue

            val polarity = if (offsetValue.inverted) -1.0f else 1.0f

            val rawDelta = offsetValue.delta
            val axisDelta = if (state.orientation == Orientation.Horizontal) {
                Offset.copy(0.0f, 1, rawDelta)
            } else {
                Offset.copy(0.0f, 2, rawDelta)
            }
            callback.dispatch(Offset.times(polarity, axisDelta), 1)
            Unit
        }
        // Reads the accumulated value and resets it to 0 before calling the action, so each total
        // is handed on once; the reset also stands if the action throws.
        21 -> {
            val self = first as FloatState
            val action = second as Function1<Float, Unit>

            val releaseTimestamp = self.accumulated
            self.accumulated = 0f

            action(releaseTimestamp)
            Unit
        }
        // Cancels the scope before offering the holder, so the offer happens after the cancel
        // request is made.
        22 -> {
            val scope: JobHandle = first as CoroutineScopeHolder
            val listener: ItemSink = second as HistoryListViewModel
            val disposable = arg as ItemHolder
            scope.cancel(null)
            listener.offer(disposable)
            Unit
        }
        // Copies the source's entries and params into the destination, and takes the source host
        // unless it is null, in which case the fallback host name is used.
        23 -> {
            val state = first as io.ktor.client.engine.cio.m_2
            val onFocusLoss = second as io.ktor.network.sockets.i_2
            val dest = arg as TargetHolder

            val source: TargetHolder = state.w.b
            // Entries are added to what dest already holds, not swapped in, while params and host
            // overwrite dest's values.
            CollectionUtils.addAll(dest.entries, source.entries)
            dest.params = source.params
            dest.host = source.host ?: onFocusLoss.a.hostName
            Unit
        }
        // Stores the byte count from one read into the IntRef; by the ReadableByteChannel contract
        // that is -1 at end of stream and may be 0 when the buffer has no room left.
        24 -> {
            val self = first as Ref.IntRef
            val gracePeriod = second as ReadableByteChannel
            val delegate = arg as ByteBuffer
            self.element = gracePeriod.read(delegate)
            Unit
        }
        // Lays out the settings screen from top to bottom: a fixed header, the navigation row, the
        // info row, then two fixed footers.
        25 -> {
            val settingsInfo = first as SettingsInfo
            val navState = second as StateHolder2
            val container = arg as ComposeContainer
            CommonUtils.item(container, SettingsScreens.header)
            CommonUtils.item(
                container,
                ComposableLambda(
                    1083355371, true,
                    ComposableLambda2(navState, 2)
                )
            )
            CommonUtils.item(
                container,
                ComposableLambda(
                    380759532, true,
                    ContentLambda(8, settingsInfo)
                )
            )
            CommonUtils.item(container, SettingsScreens.firstFooter)
            CommonUtils.item(container, SettingsScreens.lastFooter)
            Unit
        }
        // Adds a header, one row per queued dialog and five fixed footers; an empty queue still
        // yields the header and all five footers.
        26 -> {
            val dialogQueue = first as List<*>
            val navController = second as NavController
            val container = arg as ComposeContainer

            CommonUtils.item(container, AppDialogs.header)
            CommonUtils.items(
                container,
                dialogQueue.size,
                null,
                ComposableLambda(
                    -1383797411, true,
                    ComposeContentLambda(1, dialogQueue, navController)
                ),
                6
            )

            CommonUtils.item(container, AppDialogs.firstFooter)
            CommonUtils.item(container, AppDialogs.secondFooter)
            CommonUtils.item(container, AppDialogs.thirdFooter)
            CommonUtils.item(container, AppDialogs.fourthFooter)
            CommonUtils.item(container, AppDialogs.lastFooter)
            Unit
        }
        // Registers a "menu" route and then one route per module, named from its id; a module with
        // id 7 gets "module/7".
        27 -> {
            val modules = first as List<AppDialogItem>
            val destination = second as NavDestination
            val builder = arg as MenuBuilder
            f5_2.g(
                builder, "menu", ComposableLambda(
                    -1654123279, true,
                    ComposeContentLambda(2, modules, destination)
                )
            )
            modules.forEach { module ->
                f5_2.g(
                    builder, "module/" + module.id, ComposableLambda(
                        -1584144704, true,
                        ClickListener4(0, module)
                    )
                )
            }
            Unit
        }
        // Draws the content, then the outline in the colour the animation holds at draw time, so
        // each frame picks up the current colour.
        28 -> {
            val outline = first as PathShape
            val holder = second as LayoutHolder
            val arg = arg as DrawContext
            arg.drawContent()
            val colorValue = holder.colorAnimation.current() as ColorValue
            CommonUtils.drawPath(arg, outline, PathShape3(colorValue.value), 0f, null, 60)
            Unit
        }
        else -> {
            // Every kind not matched above lands here, including negative ones. It sets the weight
            // and text on the builder and attaches an action annotation that wraps the captured
            // function.
            val self = first as String
            val l = second as Function0<*>
            val builder = arg as AnnotatedBuilder
            TextHelper.setWeight(builder, 1.0f)
            TextHelper.setText(builder, self)
            builder.put(NavigationKey.action, AnnotationLambda(
                null,
                BillingFlags(8, l)
            ))
            Unit
        }
    }
}
