/*
 * Implements one three-argument callback whose body is chosen by the integer `kind`. `invoke`
 * casts the two captured fields and the three call arguments to the types that branch needs. Most
 * branches check the flags, ask the composer whether to run, build or reuse remembered callbacks,
 * then emit UI and return `Unit2.INSTANCE`. Other branches return a modifier or a colour wrapper,
 * add a rounded rectangle to a path, or set a typeface span on text. Case 18 runs in
 * `buildPointerModifier`, and any `kind` outside 0–18 runs the typeface-span body.
 */
package screen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.room.r0_2;

import animation.AnimatedValue;
import animation.AnimationTrack;
import animation.ValueConverter;

import app.feeds2.MultiHolder;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.f5_2;

import concurrency.TaskScope;

import content.ContentLambda;

import core.Unit2;

import app.pin.ExportLogsAction;

import app.feeds.BannerToggleAction;
import app.feeds.FeedItemView;
import feeds.FeedViewModel;
import app.feeds.MenuIconLambda;

import fonts.ResolvedTypeface;
import fonts.TypefaceFamily;
import fonts.TypefaceResolver;
import fonts.TypefaceResult;
import fonts.TypefaceStyle;
import fonts.TypefaceSynthesis;
import fonts.TypefaceWeight;

import foundation.ColorProvider;
import foundation.ColorState;
import foundation.ColorStateWrapper;
import foundation.ModifierFactory;

import functions.ComposableFunction3;
import functions.SuspendBlock;

import geometry.ColorValue;
import geometry.RectValues;
import geometry.RoundRectValues;
import geometry.SizeValue;

import gestures.PointerHandler;

import graphics.ColorUtils;
import graphics.FillColor;
import graphics.PathShape;
import graphics.RectShapes;

import highlight.ColorFade;
import highlight.DerivedLambda;

import app.icd.IcdRepository;

import icons.IconCache;

import input.PointerInputModifier;

import interaction.ColorKey;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableFactory;
import lambdas.LocalsMap;

import layout.ActionsScope;
import layout.Arrangements;
import layout.ColumnLayout;
import layout.ContentScope;
import layout.InsetValues;
import layout.MeasureRule;
import layout.ScopeModifiers;
import layout.Sizing;

import lazy.LazyStateHolder;
import lazy.ListItemScope;

import lists.ListBuilder;
import lists.ListItemsHolder;

import material.ColorPalette;
import material.Dimens;
import app.callbacks.LocalColors;
import material.Panel;
import material.Widgets;

import app.banner.MenuViewModel;

import node.NodeFactory;
import node.NodeOps;
import node.UiNode;

import paths.Pipeline;

import pl.mp.empendium.R;
import pl.mp.empendium.feed.PodcastsActivity;
import pl.mp.library.appbase.banners.BannersUiKt;
import pl.mp.library.appbase.compose.ActionItem;
import pl.mp.library.appbase.compose.MpDataScreenKt;
import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt;
import pl.mp.library.appbase.compose.MpToolbarKt;
import pl.mp.library.appbase.compose.ScreenUiState;
import pl.mp.library.appbase.custom.DebugMenuProvider;
import pl.mp.library.appbase.custom.FilterItem;
import pl.mp.library.appbase.kotlin.Image;
import pl.mp.library.appbase.local.DisposeAction;
import pl.mp.library.ewus.ui.EwusHistoryActivity;
import pl.mp.library.feeds.Feed;
import pl.mp.library.feeds.data.FeedConfig;

import app.feed.NavigationAction;
import app.feed.PodcastsAction;
import app.feed.PodcastsComposables;
import podcasts.PodcastsState;

import refresh.FeedRefreshLambda;

import resources.StringResources;

import runtime.ComposerApi;
import runtime.ComposerCore;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import runtime.MutableHolder;
import runtime.RuntimeHelpers;
import runtime.StateHolder;
import runtime.StateValue;

import app.debugmenu.SettingsScreens;

import spans.TextParams;

import style.CustomTypefaceSpan;

import app.dialogs.ClickListener;

import textlayout.FontLoader;

import transition.AnimatedValueLambda;
import transition.BannerStyle;

import ui.AlignmentCompanion;
import ui.ComposedModifier;
import ui.ModifierCompanion;
import ui.ViewModifier;

import unit.DensityScale;
import unit.Direction;

import app.util.CommonUtils;

import vector.FillTypes;
import vector.VectorIcon;
import vector.VectorIconBuilder;

import widgets.FontFamilyFactory;

/**
 * The three fields are final and set only by the constructors, so one instance always runs the
 * same branch on the same two captured objects.
 */
public final class ComposeContentLambda implements ComposableFunction3 {
    /**
     * Selects the branch in `invoke`: 0 to 18 each have a case, and every other value, negative
     * ones included, falls to the typeface-span body.
     */
    public final int kind;
    /**
     * Holds a different type for each `kind` and is cast in `invoke`; a value of the wrong type
     * for the chosen `kind` fails there with a ClassCastException.
     */
    public final Object first;
    /**
     * Cast per `kind` like `first`; cases 15 to 17 pass it to the delegate in a different position
     * than `first`, so swapping the two breaks those calls.
     */
    public final Object second;

    /**
     * Stores the captures in the order given, unlike the four-argument constructor below, which
     * takes them swapped.
     */
    public ComposeContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Body for `kind` 18: `first` is the callback and `second` is the key. It remembers a
     * coroutine scope, a null-initialised holder and an up-to-date view of the callback. It
     * registers a disposable effect keyed by the key and builds a pointer handler from all of
     * these. It returns a `PointerInputModifier` built on that handler instead of `Unit2`.
     */
    private Object buildPointerModifier(Object scopeObject, Object composerObject, Object flagsObject) {
        Function1 callback = (Function1) this.first;
        ColorKey colorKey = (ColorKey) this.second;
        ViewModifier outerModifier = (ViewModifier) scopeObject;
        ComposerApi composer = (ComposerApi) composerObject;
        ((Integer) flagsObject).getClass();
        ComposerCore impl = (ComposerCore) composer;
        // Opened here and closed at the `endReplaceableGroup(false)` below; any early return
        // between them would leave the group unbalanced.
        impl.startReplaceableGroup(-102778667);
        Object rememberedScope = impl.rememberedValue();
        EmptyMarker emptyMarker = ComposerEmpty.marker;
        // Every remembered slot follows the same pattern: the marker means nothing is stored yet,
        // so the value is created once and stored. Later passes get the stored object back, so the
        // same scope is reused.
        if (rememberedScope == emptyMarker) {
            rememberedScope = RuntimeHelpers.rememberCoroutineScope(impl);
            impl.updateRememberedValue(rememberedScope);
        }
        TaskScope coroutineScope = (TaskScope) rememberedScope;
        Object rememberedRef = impl.rememberedValue();
        if (rememberedRef == emptyMarker) {
            // This one holder instance goes to both the `DisposeAction` and the `PointerHandler`,
            // so a value one of them writes is visible to the other.
            rememberedRef = RuntimeHelpers.mutableStateOf(null);
            impl.updateRememberedValue(rememberedRef);
        }
        MutableHolder pointerRef = (MutableHolder) rememberedRef;
        // The handler reads the callback through this holder rather than capturing `callback`
        // directly.
        MutableHolder derivedEvents = RuntimeHelpers.rememberUpdatedState(callback, impl);
        // Computed before the slot is read, so a new key forces a fresh `DisposeAction` even
        // though a stored one exists.
        boolean cacheChanged = impl.changed(colorKey);
        Object effectResult = impl.rememberedValue();
        if (cacheChanged || effectResult == emptyMarker) {
            effectResult = new DisposeAction(20, pointerRef, colorKey);
            impl.updateRememberedValue(effectResult);
        }
        // Keyed by the same key as the action, so a key change disposes the old registration and
        // runs the new action.
        RuntimeHelpers.DisposableEffect(colorKey, (Function1) effectResult, impl);
        // Uses non-short-circuit `|` so all three `changed` checks run on every pass, keeping the
        // sequence of composer calls the same whether or not an earlier check reports a change.
        boolean scopeChanged = impl.changedInstance(coroutineScope) | impl.changed(colorKey) | impl.changed(derivedEvents);
        Object handlerResult = impl.rememberedValue();
        if (scopeChanged || handlerResult == emptyMarker) {
            handlerResult = new PointerHandler(coroutineScope, pointerRef, colorKey, derivedEvents);
            impl.updateRememberedValue(handlerResult);
        }
        PointerInputEventHandler inputHandler = (PointerInputEventHandler) handlerResult;
        // The modifier is keyed by the same key as the effect and the handler.
        PointerInputModifier modifier = new PointerInputModifier(colorKey, null, inputHandler, 6);
        // Closes the group opened at the start of this method.
        impl.endReplaceableGroup(false);
        return modifier;
    }

    /**
     * Dispatches on `kind`. For the composable branches the third argument is a bit field and the
     * second is the composer. For case 14 the three arguments are a path, a size and a layout
     * direction. For the default branch they are text parameters and a start and end offset.
     */
    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object flagsObject) {
        // These locals are shared by several cases so each branch does not re-read them.
        int hash = this.kind;
        ModifierCompanion empty = ModifierCompanion.INSTANCE;
        // OR-ed into the flags in cases 7 and 13 when the composer reports the scope argument
        // unchanged; 4 is used when it reports a change.
        int sameBit = 2;
        EmptyMarker emptyMarker = ComposerEmpty.marker;
        Unit2 unit = Unit2.INSTANCE;
        Object captured2 = this.second;
        Object captured1 = this.first;
        // Stands in as the style value in the default branch when the text parameters carry no
        // style.
        int flagsInt = 0;
        // Every case reads the captures into typed locals first, so the cast to the wrong type
        // fails before any composer call is made.
        switch (hash) {
            case 0:
                FeedViewModel feedViewModel = (FeedViewModel) captured1;
                MutableHolder settings = (MutableHolder) captured2;
                ListItemScope itemScope = (ListItemScope) scopeObject;
                ComposerApi composer = (ComposerApi) composerObject;
                int flags = (Integer) flagsObject;
                // Only a null check; the scope itself is not used further in this branch.
                itemScope.getClass();
                // True unless bit 4 is set and bit 0 clear. For example, flags 16 give `16 & 0x11
                // = 16`, which is false, while flags 17 give 17, which is true.
                boolean needsCache = (flags &             0x11) != 16;
                ComposerCore impl0 = (ComposerCore) composer;
                // When the composer declines, `skipToGroupEnd` keeps the previous output for this
                // group, and nothing below runs.
                if (impl0.shouldExecute(flags & 1, needsCache)) {
                    // The lambda is rebuilt only when the view-model instance changes; `settings`
                    // is not compared, so the first holder captured stays in use while the view
                    // model stays the same.
                    boolean changed0 = impl0.changedInstance(feedViewModel);
                    Object result0 = impl0.rememberedValue();
                    if (changed0 ||                          result0 == emptyMarker) {
                        result0 = new FeedLambda(0, feedViewModel, settings);
                        impl0.updateRememberedValue(result0);
                    }
                    // The remembered lambda is passed as the toggle's action, so its identity
                    // stays stable across passes while the view model is unchanged.
                    FilterComposablesKt.renderToggleButton(feedViewModel, (Function0) result0, impl0, 0);
                } else               impl0.skipToGroupEnd();
                // Every composable branch returns the shared unit instance; only cases 8, 9, 15 to
                // 18 return something else.
                return                                      unit;
            case 1:
                FilterItem item = (FilterItem) captured2;
                feedViewModel = (FeedViewModel) captured1;
                itemScope = (ListItemScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                // Only a null check on the scope argument.
                itemScope.getClass();
                needsCache = (flags &             0x11) != 16;
                ComposerCore impl1 = (ComposerCore) composer;
                if (impl1.shouldExecute(flags & 1, needsCache)) {
                    // Only the view model decides whether the refresh lambda is rebuilt; `item` is
                    // passed straight through.
                    boolean changed1 = impl1.changedInstance(feedViewModel);
                    Object result1 = impl1.rememberedValue();
                    if (changed1 ||                          result1 == emptyMarker) {
                        result1 = new FeedRefreshLambda(6, feedViewModel);
                        impl1.updateRememberedValue(result1);
                    }
                    // Passes the stability constant of `FilterItem` as the flags argument.
                    FilterComposablesKt.renderItemRow(item, (Function0) result1, impl1, FilterItem.$stable);
                } else               impl1.skipToGroupEnd();
                return                                      unit;
            case 2:
                feedViewModel = (FeedViewModel) captured1;
                StateValue feedState = (StateValue) captured2;
                ContentScope scope = (ContentScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                scope.getClass();
                needsCache = (flags &             0x11) != 16;
                ComposerCore impl2 = (ComposerCore) composer;
                if (impl2.shouldExecute(flags & 1, needsCache)) {
                    // Background is applied to the empty modifier first and the size bounds 250 to
                    // 600 after it, so the background is drawn over the whole bounded area.
                    ViewModifier paddedModifier = Sizing.sizeIn(ModifierFactory.background(empty, ColorUtils.backgroundColor, RectShapes.rectangle), 250, 600);
                    // Non-short-circuit `|` so both checks run each pass; the dispatcher is
                    // rebuilt when either the view model or the state changes.
                    boolean changed2 = impl2.changedInstance(feedViewModel) | impl2.changed(feedState);
                    Object result2 = impl2.rememberedValue();
                    if (changed2 ||                          result2 == emptyMarker) {
                        result2 = new LambdaDispatcher(0, feedViewModel, feedState);
                        impl2.updateRememberedValue(result2);
                    }
                    // Only the modifier and the remembered callback are supplied; every other
                    // argument is null, false or default.
                    FontFamilyFactory.createTextField(paddedModifier, null, null, null, null, null, false, null, (Function1) result2, impl2, 6, 510);
                } else               impl2.skipToGroupEnd();
                return                                      unit;
            case 3:
                Context context = (Context) captured1;
                PodcastsActivity podcastsActivity = (PodcastsActivity) captured2;
                ActionsScope boxScope = (ActionsScope) scopeObject;
                ComposerApi composer3 = (ComposerApi) composerObject;
                int flags3 = (Integer) flagsObject;
                // This static read runs on every call of this branch, and the value read is never
                // used here.
                int configCardMargin = PodcastsActivity.initMarker;
                boxScope.getClass();
                needsCache = (flags3 &             0x11) != 16;
                int flags3Bit = flags3 & 1;
                ComposerCore impl3 = (ComposerCore) composer3;
                // Both button cards below are drawn or skipped together.
                if (impl3.shouldExecute(flags3Bit, needsCache)) {
                    boolean changed3 = impl3.changedInstance(context);
                    Object result3 = impl3.rememberedValue();
                    if (changed3 ||                           result3 == emptyMarker) {
                        result3 = new NavigationAction(context, 0);
                        impl3.updateRememberedValue(result3);
                    }
                    // The first card's callback slot is read before the second's, so the two cards
                    // must keep this order for each remembered slot to hold the action built for
                    // it.
                    Widgets.ButtonCard((Function0) result3, null, false, null, null, PodcastsComposables.firstAction, impl3, 1572864, 62);
                    // The second card's action depends only on the activity, so it survives a
                    // change of context.
                    boolean changed4 = impl3.changedInstance(podcastsActivity);
                    Object result4 = impl3.rememberedValue();
                    if (changed4 ||                           result4 == emptyMarker) {
                        result4 = new PodcastsAction(podcastsActivity, 1);
                        impl3.updateRememberedValue(result4);
                    }
                    // Same layout arguments as the first card; only the action and the content
                    // differ.
                    Widgets.ButtonCard((Function0) result4, null, false, null, null, PodcastsComposables.secondAction, impl3, 1572864, 62);
                } else               impl3.skipToGroupEnd();
                return                                      unit;
            case 4:
                podcastsActivity = (PodcastsActivity) captured1;
                FeedConfig feedConfig = (FeedConfig) captured2;
                ContentScope columnScope = (ContentScope) scopeObject;
                ComposerApi composer2 = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                int configMargin = PodcastsActivity.initMarker;
                columnScope.getClass();
                needsCache = (flags &             0x11) != 16;
                int scopeBit = flags & 1;
                ComposerCore impl4 = (ComposerCore) composer2;
                if (impl4.shouldExecute(scopeBit, needsCache)) {
                    // No remembered values here; the activity draws the card for the captured
                    // config directly.
                    podcastsActivity.renderConfigCard(feedConfig, impl4, 0);
                } else              impl4.skipToGroupEnd();
                return                                      unit;
            case 5:
                context = (Context) captured1;
                MutableHolder closure = (MutableHolder) captured2;
                boxScope = (ActionsScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                boxScope.getClass();
                needsCache = (flags &             0x11) != 16;
                int boxBit = flags & 1;
                ComposerCore impl5 = (ComposerCore) composer;
                if (impl5.shouldExecute(boxBit, needsCache)) {
                    // Each branch opens a group with its own key, and the non-debug branch opens
                    // an empty one, so the composer can tell which branch ran when the flag
                    // differs between passes.
                    if (DebugMenuProvider.Companion.getDEBUG()) {
                        // The debug item and its remembered slot sit inside this group, so they
                        // exist only while the flag is on.
                        impl5.startReplaceableGroup(-761523433);
                        String microscope = StringResources.stringResource(impl5, R.string.ewus);
                        VectorIcon adbIcon = IconCache.adbIcon;
                        // The icon is built only when the static cache is null; after the first
                        // build every pass and every other caller of this cache reuses the same
                        // instance.
                        if (adbIcon == null) {
                            // The path commands below are replayed into this builder and closed
                            // into one filled path with the icon colour.
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.Adb", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int evenOdd = FillTypes.defaultType;
                            long whiteColor = ColorUtils.iconColor;
                            FillColor mainTitle = new FillColor(whiteColor);
                            Pipeline pathNodes = new Pipeline(3, false);
                            pathNodes.moveTo(5.0f, 16.0f);
                            pathNodes.curveToRelative(0.0f, 3.87f, 3.13f, 7.0f, 7.0f, 7.0f);
                            pathNodes.reflectiveCurveToRelative(7.0f, -3.13f, 7.0f, -7.0f);
                            pathNodes.verticalLineToRelative(-4.0f);
                            pathNodes.lineTo(5.0f, 12.0f);
                            pathNodes.verticalLineToRelative(4.0f);
                            pathNodes.close();
                            pathNodes.moveTo(16.12f, 4.37f);
                            pathNodes.lineToRelative(2.1f, -2.1f);
                            pathNodes.lineToRelative(-0.82f, -0.83f);
                            pathNodes.lineToRelative(-2.3f, 2.31f);
                            pathNodes.curveTo(14.16f, 3.28f, 13.12f, 3.0f, 12.0f, 3.0f);
                            pathNodes.reflectiveCurveToRelative(-2.16f, 0.28f, -3.09f, 0.75f);
                            pathNodes.lineTo(6.6f, 1.44f);
                            pathNodes.lineToRelative(-0.82f, 0.83f);
                            pathNodes.lineToRelative(2.1f, 2.1f);
                            pathNodes.curveTo(6.14f, 5.64f, 5.0f, 7.68f, 5.0f, 10.0f);
                            pathNodes.verticalLineToRelative(1.0f);
                            pathNodes.horizontalLineToRelative(14.0f);
                            pathNodes.verticalLineToRelative(-1.0f);
                            pathNodes.curveToRelative(0.0f, -2.32f, -1.14f, -4.36f, -2.88f, -5.63f);
                            pathNodes.close();
                            pathNodes.moveTo(9.0f, 9.0f);
                            pathNodes.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                            pathNodes.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                            pathNodes.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                            pathNodes.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                            pathNodes.close();
                            pathNodes.moveTo(15.0f, 9.0f);
                            pathNodes.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                            pathNodes.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                            pathNodes.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f);
                            pathNodes.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                            pathNodes.close();
                            VectorIconBuilder.addPath(builder, pathNodes.nodes, mainTitle);
                            adbIcon = builder.build();
                            IconCache.adbIcon = adbIcon;
                        }
                        // Not keyed on anything, so the action captures the `closure` holder from
                        // the first pass and keeps it for the life of this group.
                        Object result5 = impl5.rememberedValue();
                        if (result5 == emptyMarker) {
                            result5 = new StateFlagAction(closure, 6);
                            impl5.updateRememberedValue(result5);
                        }
                        Function0 dataCallback = (Function0) result5;
                        // The debug action row holds a single item and is drawn ahead of the
                        // history and settings row.
                        MpToolbarKt.ActionsRow(a4_2.o0(new ActionItem(microscope, adbIcon, false, dataCallback, 4, null)), impl5, ActionItem.$stable);
                        impl5.endReplaceableGroup(false);
                    } else {
                        // Keeps the group structure matched with the debug branch while drawing
                        // nothing.
                        impl5.startReplaceableGroup(-761246665);
                        impl5.endReplaceableGroup(false);
                    }
                    // Strings are looked up on every pass, so a locale change is picked up without
                    // rebuilding the icons.
                    String history = StringResources.stringResource(impl5, R.string.history);
                    VectorIcon histIcon = r0_2.a;
                    // Cached in a static slot under the same null-check pattern as the debug icon,
                    // so the path is built at most once per slot value.
                    if (histIcon == null) {
                        VectorIconBuilder builder2 = new VectorIconBuilder("Filled.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int evenOdd2 = FillTypes.defaultType;
                        long whiteColor2 = ColorUtils.iconColor;
                        FillColor mainTitle2 = new FillColor(whiteColor2);
                        Pipeline pathNodes2 = new Pipeline(3, false);
                        pathNodes2.moveTo(13.0f, 3.0f);
                        pathNodes2.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                        pathNodes2.lineTo(1.0f, 12.0f);
                        pathNodes2.lineToRelative(3.89f, 3.89f);
                        pathNodes2.lineToRelative(0.07f, 0.14f);
                        pathNodes2.lineTo(9.0f, 12.0f);
                        pathNodes2.lineTo(6.0f, 12.0f);
                        pathNodes2.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
                        pathNodes2.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
                        pathNodes2.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f);
                        pathNodes2.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
                        pathNodes2.lineToRelative(-1.42f, 1.42f);
                        pathNodes2.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
                        pathNodes2.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
                        pathNodes2.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f);
                        pathNodes2.close();
                        pathNodes2.moveTo(12.0f, 8.0f);
                        pathNodes2.verticalLineToRelative(5.0f);
                        pathNodes2.lineToRelative(4.28f, 2.54f);
                        pathNodes2.lineToRelative(0.72f, -1.21f);
                        pathNodes2.lineToRelative(-3.5f, -2.08f);
                        pathNodes2.lineTo(13.5f, 8.0f);
                        pathNodes2.lineTo(12.0f, 8.0f);
                        pathNodes2.close();
                        VectorIconBuilder.addPath(builder2, pathNodes2.nodes, mainTitle2);
                        histIcon = builder2.build();
                        r0_2.a = histIcon;
                    }
                    // The history and settings actions both capture `context` and are rebuilt
                    // separately when it changes; they differ only in the code passed to
                    // `NavigationAction`.
                    boolean changed5 = impl5.changedInstance(context);
                    Object result6 = impl5.rememberedValue();
                    if (changed5 ||                           result6 == emptyMarker) {
                        result6 = new NavigationAction(context, 3);
                        impl5.updateRememberedValue(result6);
                    }
                    Function0 histCallback = (Function0) result6;
                    // The item wraps the looked-up label, the cached icon and the remembered
                    // action; `false`, 4 and null are passed unchanged for both toolbar items.
                    ActionItem histItem = new ActionItem(history, histIcon, false, histCallback, 4, null);
                    // Looked up after the history item is built, so each label pairs with its own
                    // icon and action.
                    String settings2 = StringResources.stringResource(impl5, R.string.settings);
                    VectorIcon gearIcon = f5_2.a_3;
                    // The settings icon uses the same lazy static cache as the other two icons.
                    if (gearIcon == null) {
                        VectorIconBuilder builder3 = new VectorIconBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int evenOdd3 = FillTypes.defaultType;
                        long whiteColor3 = ColorUtils.iconColor;
                        FillColor mainTitle3 = new FillColor(whiteColor3);
                        Pipeline pathNodes3 = new Pipeline(3, false);
                        pathNodes3.moveTo(19.14f, 12.94f);
                        pathNodes3.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathNodes3.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathNodes3.lineToRelative(2.03f, -1.58f);
                        pathNodes3.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathNodes3.lineToRelative(-1.92f, -3.32f);
                        pathNodes3.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathNodes3.lineToRelative(-2.39f, 0.96f);
                        pathNodes3.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathNodes3.lineTo(14.4f, 2.81f);
                        pathNodes3.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathNodes3.horizontalLineToRelative(-3.84f);
                        pathNodes3.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathNodes3.lineTo(9.25f, 5.35f);
                        pathNodes3.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathNodes3.lineTo(5.24f, 5.33f);
                        pathNodes3.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathNodes3.lineTo(2.74f, 8.87f);
                        pathNodes3.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathNodes3.lineToRelative(2.03f, 1.58f);
                        pathNodes3.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathNodes3.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        pathNodes3.lineToRelative(-2.03f, 1.58f);
                        pathNodes3.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathNodes3.lineToRelative(1.92f, 3.32f);
                        pathNodes3.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathNodes3.lineToRelative(2.39f, -0.96f);
                        pathNodes3.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathNodes3.lineToRelative(0.36f, 2.54f);
                        pathNodes3.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathNodes3.horizontalLineToRelative(3.84f);
                        pathNodes3.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathNodes3.lineToRelative(0.36f, -2.54f);
                        pathNodes3.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathNodes3.lineToRelative(2.39f, 0.96f);
                        pathNodes3.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathNodes3.lineToRelative(1.92f, -3.32f);
                        pathNodes3.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathNodes3.lineTo(19.14f, 12.94f);
                        pathNodes3.close();
                        pathNodes3.moveTo(12.0f, 15.6f);
                        pathNodes3.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathNodes3.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        pathNodes3.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        pathNodes3.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f);
                        pathNodes3.close();
                        VectorIconBuilder.addPath(builder3, pathNodes3.nodes, mainTitle3);
                        gearIcon = builder3.build();
                        f5_2.a_3 = gearIcon;
                    }
                    // Reads the slot that follows the history action's slot; reordering the two
                    // would hand each item the other's stored action.
                    boolean changed6 = impl5.changedInstance(context);
                    Object result7 = impl5.rememberedValue();
                    if (changed6 ||                           result7 == emptyMarker) {
                        result7 = new NavigationAction(context, 4);
                        impl5.updateRememberedValue(result7);
                    }
                    Function0 gearCallback = (Function0) result7;
                    ActionItem gearItem = new ActionItem(settings2, gearIcon, false, gearCallback, 4, null);
                    // History comes first and settings second in the row.
                    MpToolbarKt.ActionsRow(a4_2.p0(new ActionItem[]{histItem, gearItem}), impl5, ActionItem.$stable);
                } else               impl5.skipToGroupEnd();
                return                                      unit;
            case 6:
                EwusHistoryActivity historyActivity = (EwusHistoryActivity) captured1;
                settings = (MutableHolder) captured2;
                boxScope = (ActionsScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                int historyMargin = EwusHistoryActivity.initMarker;
                boxScope.getClass();
                needsCache = (flags &             0x11) != 16;
                boxBit = flags & 1;
                ComposerCore impl6 = (ComposerCore) composer;
                if (impl6.shouldExecute(boxBit, needsCache)) {
                    // Both toolbar items here use drawable resource ids for their icons instead of
                    // vector icons.
                    String shareList = StringResources.stringResource(impl6, R.string.export_and_send);
                    Integer shareIcon = R.drawable.ic_share;
                    // The export action depends only on the activity instance.
                    boolean changed7 = impl6.changedInstance(historyActivity);
                    Object result8 = impl6.rememberedValue();
                    if (changed7 ||                           result8 == emptyMarker) {
                        result8 = new ExportLogsAction(historyActivity, 1);
                        impl6.updateRememberedValue(result8);
                    }
                    Function0 shareCallback = (Function0) result8;
                    ActionItem shareItem = new ActionItem(shareList, shareIcon, false, shareCallback, 4, null);
                    String sortList = StringResources.stringResource(impl6, R.string.sort_by);
                    Integer sortIcon = R.drawable.ic_sort_white_24dp;
                    // Built once without keys, so it captures the `settings` holder from the first
                    // pass.
                    Object result9 = impl6.rememberedValue();
                    if (result9 == emptyMarker) {
                        result9 = new StateFlagAction(settings, 10);
                        impl6.updateRememberedValue(result9);
                    }
                    Function0 sortCallback = (Function0) result9;
                    ActionItem sortItem = new ActionItem(sortList, sortIcon, false, sortCallback, 4, null);
                    // Share comes first and sort second in the row.
                    MpToolbarKt.ActionsRow(a4_2.p0(new ActionItem[]{shareItem, sortItem}), impl6, ActionItem.$stable);
                } else               impl6.skipToGroupEnd();
                return                                      unit;
            case 7:
                feedState = (StateValue) captured1;
                IcdRepository icdRepo = (IcdRepository) captured2;
                LazyStateHolder lazyScope = (LazyStateHolder) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                lazyScope.getClass();
                int lazyFlags = flags;
                // Only when bits 1 and 2 are both clear does the composer compare the scope. For
                // example, flags 0 with an unchanged scope become 2, and with a changed scope
                // become 4.
                if ((lazyFlags & 6) == 0) {
                    lazyFlags |= ((ComposerCore) composer).changed(lazyScope) ? 4 : sameBit;
                }
                // Mask 0x13 keeps bits 0, 1 and 4. Flags 16 with an unchanged scope become 18,
                // giving false. Flags 16 with a changed scope become 20, masked to 16, giving
                // true.
                needsCache = (lazyFlags &              0x13) != 18;
                boxBit = lazyFlags & 1;
                ComposerCore impl7 = (ComposerCore) composer;
                if (impl7.shouldExecute(boxBit, needsCache)) {
                    // The UI state is read from `feedState` on every run of this branch, and the
                    // inner lambda receives the lazy scope, repository and state to draw the
                    // content.
                    MpDataScreenKt.MpDataScreen(Sizing.fullSize, (ScreenUiState) feedState.getValue(),
                            ComposableFactory.composableLambda(-1439162482, new ComposeLambda(lazyScope, icdRepo, feedState, 4), impl7), impl7, 390, 0);
                } else               impl7.skipToGroupEnd();
                return                                      unit;
            case 8:
                ColorProvider localMap = (ColorProvider) captured1;
                ColorKey cacheKey = (ColorKey) captured2;
                ViewModifier modifierParam = (ViewModifier) scopeObject;
                composer = (ComposerApi) composerObject;
                ((Integer) flagsObject).getClass();
                ComposerCore impl8 = (ComposerCore) composer;
                impl8.startReplaceableGroup(-353972293);
                // The colour state comes from the captured provider for the captured key, and a
                // new wrapper is made only when that state object changes.
                ColorState colorState = localMap.rememberState(cacheKey, impl8);
                // The flags are read only for the null and type check above; this branch has no
                // skip path and always returns the wrapper.
                boolean changed8 = impl8.changed(colorState);
                Object result10 = impl8.rememberedValue();
                if (changed8 ||                           result10 == emptyMarker) {
                    result10 = new ColorStateWrapper(colorState);
                    impl8.updateRememberedValue(result10);
                }
                ColorStateWrapper wrapper = (ColorStateWrapper) result10;
                impl8.endReplaceableGroup(false);
                // Returns the wrapper, not unit, after the group is closed.
                return wrapper;
            case 9:
                Function0 getColor = (Function0) captured1;
                Function1 modifyFn = (Function1) captured2;
                modifierParam = (ViewModifier) scopeObject;
                composer = (ComposerApi) composerObject;
                ((Integer) flagsObject).getClass();
                ComposerCore impl9 = (ComposerCore) composer;
                impl9.startReplaceableGroup(759876635);
                // Stored without keys, so the derived state is built from the `getColor` captured
                // on the first pass.
                Object latestFn = impl9.rememberedValue();
                if (latestFn == emptyMarker) {
                    // The derived state recomputes from `getColor` when what it reads changes, so
                    // it follows the latest colour.
                    latestFn = RuntimeHelpers.derivedStateOf(getColor);
                    impl9.updateRememberedValue(latestFn);
                }
                StateValue latestState = (StateValue) latestFn;
                // The animated value is also created once; later passes reuse it and keep its
                // running state.
                Object animatable = impl9.rememberedValue();
                if (animatable == emptyMarker) {
                    // The animation starts at the colour current at first composition, so there is
                    // no fade on the first frame.
                    long initialColor = ((ColorValue) latestState.getValue()).packed;
                    ColorValue from = new ColorValue(initialColor);
                    ValueConverter tweenBrush = ColorFade.converter;
                    long endColor = ColorFade.threshold;
                    ColorValue to = new ColorValue(endColor);
                    // The start colour, the converter and the end value from `ColorFade` set up
                    // the animation; 8 is passed as is.
                    animatable = new AnimatedValue(from, tweenBrush, to, 8);
                    impl9.updateRememberedValue(animatable);
                }
                AnimatedValue animColor = (AnimatedValue) animatable;
                // Since the animated value is remembered once, this check holds after the first
                // pass and the effect lambda is built once.
                boolean changed9 = impl9.changedInstance(animColor);
                Object effectFn = impl9.rememberedValue();
                if (changed9 ||                           effectFn == emptyMarker) {
                    effectFn = new AnimatedValueLambda(latestState, animColor, null, 16);
                    impl9.updateRememberedValue(effectFn);
                }
                // Keyed by the unit constant, which never changes, so the effect is launched once
                // for this group and not restarted on recomposition.
                RuntimeHelpers.LaunchedEffect(unit, impl9, (SuspendBlock) effectFn);
                // The lambda below reads the animation's track, so the modifier can observe the
                // current colour without this branch recomposing.
                AnimationTrack animData = animColor.state;
                boolean changed10 = impl9.changed(animData);
                Object derivedFn = impl9.rememberedValue();
                if (changed10 ||                           derivedFn == emptyMarker) {
                    derivedFn = new DerivedLambda(animData, 0);
                    impl9.updateRememberedValue(derivedFn);
                }
                // The caller's function turns that reader into the returned modifier; this branch
                // returns a modifier, not unit.
                ViewModifier animatedModifier = (ViewModifier) modifyFn.invoke((Function0) derivedFn);
                impl9.endReplaceableGroup(false);
                // The group is closed before returning so the composer's group stack stays
                // balanced.
                return animatedModifier;
            case 10:
                PodcastsState podcastsState = (PodcastsState) captured1;
                Feed activeFeed = (Feed) captured2;
                scope = (ContentScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                scope.getClass();
                boolean changedScope = (flags &               0x11) != 16;
                int flagsBit = flags & 1;
                ComposerCore impl10 = (ComposerCore) composer;
                // Only the panel call below is gated; this branch remembers nothing.
                if (impl10.shouldExecute(flagsBit, changedScope)) {
                    // The panel's content is a composable lambda that renders case 11 of
                    // `ContentLambda` with the captured state and feed.
                    Panel.show(null, null, 0L, 0L, 0.0f, 0.0f,
                            ComposableFactory.composableLambda(-2030408511, new ContentLambda(11, podcastsState, activeFeed), impl10), impl10, 12582912, 127);
                } else               impl10.skipToGroupEnd();
                return                                      unit;
            case 11:
                context = (Context) captured1;
                MenuViewModel menuViewModel = (MenuViewModel) captured2;
                boxScope = (ActionsScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                boxScope.getClass();
                needsCache = (flags &             0x11) != 16;
                boxBit = flags & 1;
                ComposerCore impl11 = (ComposerCore) composer;
                if (impl11.shouldExecute(boxBit, needsCache)) {
                    // Same branch-specific group keys as in case 5, so the debug card appears and
                    // disappears cleanly when the flag changes.
                    if (DebugMenuProvider.Companion.getDEBUG()) {
                        impl11.startReplaceableGroup(1708111404);
                        boolean changed11 = impl11.changedInstance(context);
                        Object result11 = impl11.rememberedValue();
                        if (changed11 ||                           result11 == emptyMarker) {
                            result11 = new NavigationAction(context, 6);
                            impl11.updateRememberedValue(result11);
                        }
                        Widgets.ButtonCard((Function0) result11, null, false, null, null, FeedItemView.debugIcon, impl11, 1572864, 62);
                        impl11.endReplaceableGroup(false);
                    } else {
                        impl11.startReplaceableGroup(1708601514);
                        impl11.endReplaceableGroup(false);
                    }
                    // This card's action and the debug card's action are separate slots and are
                    // rebuilt separately, with different `NavigationAction` codes.
                    boolean changed12 = impl11.changedInstance(context);
                    Object result12 = impl11.rememberedValue();
                    if (changed12 ||                           result12 == emptyMarker) {
                        result12 = new NavigationAction(context, 7);
                        impl11.updateRememberedValue(result12);
                    }
                    Widgets.ButtonCard((Function0) result12, null, false, null, null, FeedItemView.mainIcon, impl11, 1572864, 62);
                    // The toggle action depends only on the menu view model.
                    boolean changed13 = impl11.changedInstance(menuViewModel);
                    Object result13 = impl11.rememberedValue();
                    if (changed13 ||                           result13 == emptyMarker) {
                        result13 = new BannerToggleAction(menuViewModel, 0);
                        impl11.updateRememberedValue(result13);
                    }
                    // The third card's content is a composable lambda drawing an icon from the
                    // view model, keyed so the composer can tell it apart from other content.
                    Widgets.ButtonCard((Function0) result13, null, false, null, null,
                            ComposableFactory.composableLambda(434005187, new MenuIconLambda(menuViewModel), impl11), impl11, 1572864, 62);
                } else               impl11.skipToGroupEnd();
                return                                      unit;
            case 12:
                Function1 listContent = (Function1) captured1;
                ListItemsHolder items = (ListItemsHolder) captured2;
                scope = (ContentScope) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                needsCache = (flags &             0x11) != 16;
                int flagBits = flags & 1;
                ComposerCore builderComposer = (ComposerCore) composer;
                // Unlike the other composable branches there is no null check on the scope
                // argument.
                if (builderComposer.shouldExecute(flagBits, needsCache)) {
                    Object builderResult = builderComposer.rememberedValue();
                    if (builderResult == emptyMarker) {
                        builderResult = new ListBuilder();
                        builderComposer.updateRememberedValue(builderResult);
                    }
                    ListBuilder listDSL = (ListBuilder) builderResult;
                    // The builder persists across passes, so its items are cleared first; without
                    // this every recomposition would add the list entries again.
                    listDSL.items.clear();
                    // The caller's content function fills the builder with this pass's entries.
                    listContent.invoke(listDSL);
                    // Renders the collected entries into the captured holder.
                    listDSL.render(items, builderComposer, 0);
                } else              builderComposer.skipToGroupEnd();
                return                                      unit;
            case 13:
                StateHolder tabState = (StateHolder) captured1;
                TaskScope tabScope = (TaskScope) captured2;
                InsetValues insets = (InsetValues) scopeObject;
                composer = (ComposerApi) composerObject;
                flags = (Integer) flagsObject;
                insets.getClass();
                lazyFlags = flags;
                // Same flag widening as case 7: bits 1 and 2 clear means the insets are compared,
                // adding 4 if changed and 2 if not.
                if ((lazyFlags &         6) == 0) {
                    lazyFlags |= ((ComposerCore) composer).changed(insets) ? 4 : sameBit;
                }
                // Same test as case 7, written in hex; for example, flags 16 with unchanged insets
                // give 18 and fall to the skip check.
                needsCache = (lazyFlags &        0x13) != 0x12;
                boxBit = lazyFlags & 1;
                ComposerCore scopeComposer = (ComposerCore) composer;
                if (scopeComposer.shouldExecute(boxBit, needsCache)) {
                    // The insets are applied as padding to an empty modifier, so the column fills
                    // the area inside them.
                    modifierParam = ScopeModifiers.padding(empty, insets);
                    // Children are stacked from the top and centred across the column.
                    MeasureRule style2 = ColumnLayout.measureRule(Arrangements.top, AlignmentCompanion.Center, scopeComposer, 0);
                    long contentSeed = scopeComposer.compoundKey;
                    // Folds the 64-bit compound key into an int by XOR-ing its two halves. For
                    // example, 0x0000000100000002 gives `1 ^ 2 = 3`.
                    int stableKey = (int) (contentSeed ^ (contentSeed >>> 32));
                    LocalsMap currentNode = scopeComposer.currentLocals();
                    ViewModifier boxed = ComposedModifier.materialize(modifierParam, scopeComposer);
                    UiNode.companion.getClass();
                    NodeFactory nodeFactory = NodeOps.factory;
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused and only the setters below update it.
                    scopeComposer.startNode();
                    // The setter order below (measure rule, locals, key, update, modifier) is run
                    // the same way for a new and a reused node.
                    if (scopeComposer.inserting) {
                        scopeComposer.createNode(nodeFactory);
                    } else {
                        scopeComposer.useNode();
                    }
                    // The measure rule, locals, key and materialised modifier computed above are
                    // written to the node here.
                    RuntimeHelpers.setValue(style2, scopeComposer, NodeOps.setMeasurePolicy);
                    RuntimeHelpers.setValue(currentNode, scopeComposer, NodeOps.setLocals);
                    RuntimeHelpers.setInt(scopeComposer, stableKey, NodeOps.setCompositeKey);
                    RuntimeHelpers.runUpdate(scopeComposer, NodeOps.update);
                    RuntimeHelpers.setValue(boxed, scopeComposer, NodeOps.setModifier);
                    // The current tab index is read from the state and passed as the card's first
                    // argument.
                    int shape = tabState.intValue();
                    ColorPalette mainTheme = (ColorPalette) scopeComposer.consume(LocalColors.instance);
                    long useThemeColor = mainTheme.accent;
                    // The card spans the full width at height 48 in the theme's accent colour. Its
                    // content is case 17 of `ContentLambda`, which gets the tab state and scope.
                    Widgets.CardWithContent(shape, Sizing.height(Sizing.fullWidth, 48), useThemeColor, 0L, null, null,
                            ComposableFactory.composableLambda(-834836518, new ContentLambda(17, tabState, tabScope), scopeComposer),
                            scopeComposer, 1572912);
                    // Read again after the card is drawn, so the content below follows the same
                    // state holder as the card.
                    int displayType = tabState.intValue();
                    // Each tab value opens a group with its own key, so switching tabs replaces
                    // the content instead of reusing the other tab's slots.
                    if (displayType == 0) {
                        scopeComposer.startReplaceableGroup(1121047881);
                        f5_2.a(Sizing.fullBox, null, null, null, scopeComposer, 48);
                        scopeComposer.endReplaceableGroup(false);
                    } else if (displayType == 1) {
                        scopeComposer.startReplaceableGroup(1121055453);
                        SettingsScreens.ShowSectionsColumn(scopeComposer, 0);
                        scopeComposer.endReplaceableGroup(false);
                    } else {
                        // Any tab value other than 0 or 1 draws nothing but still opens a group,
                        // so the group structure stays matched.
                        scopeComposer.startReplaceableGroup(393011026);
                        scopeComposer.endReplaceableGroup(false);
                    }
                    // Passes true, the only such call in this switch, closing the node started by
                    // `startNode` above.
                    scopeComposer.endReplaceableGroup(true);
                } else              scopeComposer.skipToGroupEnd();
                return                                      unit;
            case 14:
                DensityScale density = (DensityScale) captured1;
                AnimatedValue pathBrush = (AnimatedValue) captured2;
                PathShape drawPath = (PathShape) scopeObject;
                SizeValue fillSize = (SizeValue) composerObject;
                Direction direction = (Direction) flagsObject;
                // Not a composable branch: this branch gets the path, the fill size and the
                // direction, and it adds a rounded rectangle to the path.
                float baseRadius = Dimens.dimension;
                // The radius shrinks as the animated value grows. For example, a value of 0.25 and
                // a dimension of 8 give `(1 − 0.25) × 8 = 6` before conversion; a value of 1 gives
                // 0.
                float reducedAlpha = (1 - ((Number) pathBrush.currentValue()).floatValue()) * baseRadius;
                // The density converts the shrunken dimension into pixels.
                float pxRadius = density.toPx(reducedAlpha);
                // The rectangle starts at offset zero and takes the packed fill size, so it covers
                // the whole drawing area.
                RectValues arcRect = FontFamilyFactory.createRect(0L, fillSize.packed);
                float iconRadius = pxRadius;
                // Packs the radius into both halves of a long as its x and y.
                long radius = (long) Float.floatToRawIntBits(iconRadius) << 32 | (Float.floatToRawIntBits(iconRadius) & 4294967295L);
                // Both halves hold the same bits, so unpacking gives back the same pixel radius
                // twice.
                float rotatedRadius = Float.intBitsToFloat((int) (radius >> 32));
                float scaledRadius = Float.intBitsToFloat((int) (radius & 4294967295L));
                float edgeScale = arcRect.left;
                float edgeOffset = arcRect.top;
                float crossScale = arcRect.right;
                float crossOffset = arcRect.bottom;
                // Repacks the two equal floats, which yields the same long as `radius`.
                long packedRadius = ((long) Float.floatToRawIntBits(rotatedRadius) << 32) | (((long) Float.floatToRawIntBits(scaledRadius)) & 4294967295L);
                // All four corners get the same radius, so the shape is symmetric with corners
                // equal to the pixel radius.
                RoundRectValues pathRRect = new RoundRectValues(edgeScale, edgeOffset, crossScale, crossOffset, packedRadius, packedRadius, packedRadius, packedRadius);
                // Appends to the caller's path; the direction argument is not used.
                CommonUtils.addRoundRect(drawPath, pathRRect);
                return                                      unit;
            case 15:
                // Delegates with `second` before `first`, then the call arguments in order,
                // returning whatever the banner renderer returns.
                return BannersUiKt.renderBannerImage((MutableHolder) captured2, (Image) captured1, (BannerStyle) scopeObject, (ComposerApi) composerObject, (Integer) flagsObject);
            case 16:
                // Delegates with the captures in field order and returns the delegate's result.
                return MpSearchScreenWithCollapsibleBarKt.SearchBarContainer((ComposableFunction3) captured1, (LazyStateHolder) captured2, (InsetValues) scopeObject, (ComposerApi) composerObject, (Integer) flagsObject);
            case 17:
                // Delegates with the captured list and holder, returning the delegate's result.
                return MpToolbarKt.invokeActionsColumn((List) captured1, (MutableHolder) captured2, (ContentScope) scopeObject, (ComposerApi) composerObject, (Integer) flagsObject);
            case 18:
                // Handled in the helper method so the pointer logic keeps its own group and
                // locals.
                return buildPointerModifier(scopeObject, composerObject, flagsObject);
            default:
                // Reached for any `kind` not listed above. It resolves a typeface from the text
                // parameters through the loader held by the captured listener, and applies it as a
                // span over the given range.
                Spannable spannable = (Spannable) captured1;
                ClickListener clickListener = (ClickListener) captured2;
                TextParams textParams = (TextParams) scopeObject;
                int spanStart = (Integer) composerObject;
                int spanEnd = (Integer) flagsObject;
                TypefaceFamily family = textParams.family;
                TypefaceWeight fontWeight = textParams.weight;
                // A missing weight falls back to the standard weight.
                if (fontWeight == null) {
                    fontWeight = TypefaceWeight.standard;
                }
                TypefaceStyle style = textParams.style;
                // A missing style falls back to 0.
                int styleValue = style != null ? style.value : flagsInt;
                TypefaceSynthesis synthesis = textParams.synthesis;
                // A missing synthesis setting falls back to 65535.
                int synthesisValue = synthesis != null ? synthesis.value : 65535;
                FontLoader fontLoader = (FontLoader) clickListener.fontLoader;
                // The resolver gets the family as given, which may be null, plus the three values
                // chosen above.
                TypefaceResult resolved = ((TypefaceResolver) fontLoader.resolver).resolve(family, fontWeight, styleValue, synthesisValue);
                Typeface resolvedFont;
                // A result that is not already a resolved typeface is wrapped and put in front of
                // the loader's cache, and the typeface is read from the new entry.
                if (!(resolved instanceof ResolvedTypeface)) {
                    // The new entry keeps the previous cache head, so each such resolution adds
                    // one more entry to the chain.
                    MultiHolder cache = fontLoader.cache;
                    MultiHolder resolvedValue = new MultiHolder(resolved, cache);
                    fontLoader.cache = resolvedValue;
                    // Throws if the entry's typeface slot is null, so a span is never set with a
                    // null typeface.
                    Object fontRef = resolvedValue.tertiary;
                    fontRef.getClass();
                    resolvedFont = (Typeface) fontRef;
                } else {
                    // A resolved result carries its typeface directly; it is checked for null the
                    // same way.
                    Object nativeRef = ((ResolvedTypeface) resolved).value;
                    nativeRef.getClass();
                    resolvedFont = (Typeface) nativeRef;
                }
                // The span is built from the typeface obtained on either path; 1 is passed as is.
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(1, resolvedFont);
                // Covers offsets `spanStart` to `spanEnd` of the captured spannable using flag
                // value 33.
                spannable.setSpan(typefaceSpan, spanStart, spanEnd, 33);
                return unit;
        }
    }

    // Takes the captured values in reverse order.
    public ComposeContentLambda(int kind, Object second, Object first, boolean unused) {
        // The boolean is ignored and only tells this constructor apart from the three-argument
        // one; the fields end up the same as if the captures had been passed in field order.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
