/*
 * Re-invokes a render function chosen by kind, using two captured objects and stored flags, so a
 * piece of UI can be drawn again with the same inputs. Each constructor stores its objects in
 * first and second and either fixes kind or takes it as a parameter. invoke later casts those
 * objects back to the types its branch expects, so the constructor arguments must match the kind.
 * Most branches ignore the changed value passed to invoke and pass updateChangedFlags(flags | 1)
 * to the target instead. Kinds 14 to 16 pass flags as the first argument of itemContent, and only
 * kind 16 asks the composer whether to render.
 */
package app.compose.screen;

import app.banner.BannerComposables;
import app.callback.Callback;
import app.database.queries.IcdEntry;
import app.dialogs.AppDialogs;
import app.feeds.FeedItemView;
import app.feeds.FeedViewModel;
import app.section.Section;
import app.section.SectionScreen;

import composables.ComposableBlock;

import entries.EntryView;

import feedhost.FeedHost;

import functions.Lambda2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lazygrid.GridItemProvider;

import lazylist.LazyItemProvider;

import locals.ProvidedLocal;

import material.TextStyleProvider;

import pl.mp.empendium.feed.Calculators2Activity;
import pl.mp.empendium.feed.PodcastsActivity;
import pl.mp.empendium.main.MenuModernActivity;
import pl.mp.library.appbase.custom.FilterItem;
import pl.mp.library.appbase.kotlin.Banner;
import pl.mp.library.feeds.Feed;
import pl.mp.library.feeds.data.FeedConfig;

import results.UnitValue;

import runtime.RuntimeSupport;
import runtime.UiComposer;
import runtime.UiComposerImpl;

import scroll.ScrollSupport;

import slots.SlotContent;

import styled.StyledList;

import typography.ColorSet;
import typography.TextDefaults;

import ui.UiModifier;

public final class ComposeLambdaWrapper implements Lambda2 {
    /**
     * Captured object whose type depends on kind, such as a view model, activity, modifier, feed,
     * string, provider or callback. A mismatched type shows up only as a ClassCastException inside
     * invoke.
     */
    public final Object first;
    /**
     * Second captured object. In kinds 2, 14, 15, 16 and the default branch it is passed on
     * without a cast.
     */
    public final Object second;

    /**
     * In most kinds the low bit is forced on and the result goes through updateChangedFlags; for
     * example, flags 6 becomes 7 before that call. Kinds 14, 15 and 16 use it unchanged as the
     * first argument to itemContent.
     */
    public final int flags;

    /**
     * Selects the branch in invoke. Any value outside 0 to 19 falls to the default branch, which
     * requires first to be a ComposableBlock.
     */
    public final int kind;

    // Overloaded constructors for different purposes
    public ComposeLambdaWrapper(FilterItem item, Function0 action, int changed) {
        // Puts the action in first and the item in second, which are the slots kind 1 reads them
        // from. The stored order is therefore the reverse of the parameter order.
        this.second = item;
        this.first = action;
        this.flags = changed;
        this.kind = 1;
    }

    /**
     * General form that stores both objects and the mask as given, so the caller must choose a
     * kind whose casts match first and second.
     */
    public ComposeLambdaWrapper(Object state, Object onDismiss, int mask, int kind) {
        this.first = state;
        this.second = onDismiss;
        this.flags = mask;
        this.kind = kind;
    }

    /**
     * Stores body in first and item in second with the supplied flags and kind, for branches that
     * expect a Callback in first.
     */
    public ComposeLambdaWrapper(Callback body, int flags, Object item, int changed, int kind) {
        this.first = body;
        this.flags = flags;
        this.second = item;
        this.kind = kind;
    }

    /**
     * Always builds kind 16: the composable goes into first, items into second, and mask is later
     * passed as the first argument of itemContent.
     */
    public ComposeLambdaWrapper(int mask, Object items, Callback composable) {
        this.first = composable;
        this.flags = mask;
        this.second = items;
        this.kind = 16;
    }

    /**
     * Dispatches on kind. Every branch returns UnitValue.INSTANCE after the target call returns,
     * so callers get no result from the render itself.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                FeedViewModel vm = (FeedViewModel) this.first;
                FilterItem item = (FilterItem) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming changed value was only unboxed above, which fails on null or on a
                // non-Integer, and is then ignored. The flags passed on come from the stored flags
                // with bit 0 set.
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                FilterComposablesKt.renderFilterItem(vm, item, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                FilterItem item = (FilterItem) this.second;
                Function0 action = (Function0) this.first;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                // Same pattern as kind 0, but with the item first and the action second, in the
                // order renderItemRow takes them.
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                FilterComposablesKt.renderItemRow(item, action, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 2: {
                SlotContent composable = (SlotContent) this.first;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                // The slot receives second without a cast, so it must be of a type the slot's
                // render accepts.
                composable.render(this.second, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 3: {
                Calculators2Activity acceptor = (Calculators2Activity) this.first;
                Feed feed = (Feed) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int stability = Calculators2Activity.stability;
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                // Calls back into the captured activity so that its own renderFeed draws the feed;
                // kinds 4 and 9 do the same for other activities.
                acceptor.renderFeed(feed, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 4: {
                PodcastsActivity acceptor = (PodcastsActivity) this.first;
                Feed feed = (Feed) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int stability = PodcastsActivity.stability;
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                acceptor.renderFeed(feed, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 5: {
                UiModifier modifier = (UiModifier) this.first;
                IcdEntry entry = (IcdEntry) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                EntryView.show(modifier, entry, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 6: {
                UiModifier modifier = (UiModifier) this.first;
                Function1 onFilterSelected = (Function1) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                ScrollSupport.scrollColumn(modifier, onFilterSelected, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 7: {
                Feed feed = (Feed) this.first;
                FeedConfig config = (FeedConfig) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                FeedItemView.withConfig(feed, config, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 8: {
                Feed feed = (Feed) this.first;
                FeedHost host = (FeedHost) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                FeedItemView.withHost(feed, host, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 9: {
                MenuModernActivity acceptor = (MenuModernActivity) this.first;
                Feed feed = (Feed) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int stability = MenuModernActivity.stability;
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                acceptor.renderFeed(feed, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 10: {
                Banner banner = (Banner) this.first;
                Function0 onClick = (Function0) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                BannerComposables.renderBannerImage(banner, onClick, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 11: {
                Section section = (Section) this.first;
                ComposableBlock coolbar = (ComposableBlock) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                SectionScreen.ShowSection(section, coolbar, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 12: {
                String s = (String) this.first;
                Function0 onDismiss = (Function0) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                AppDialogs.ActionRow(s, onDismiss, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 13: {
                TextDefaults textDefaults = (TextDefaults) this.first;
                Lambda2 trailingIcon = (Lambda2) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                TextStyleProvider.provide(textDefaults, trailingIcon, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 14: {
                LazyItemProvider state = (LazyItemProvider) this.first;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // Here flags is the first argument to itemContent, and the changed value is always
                // updateChangedFlags(1) whatever the stored flags are. Kind 15 does the same for a
                // grid provider.
                state.itemContent(this.flags, this.second, composer, RuntimeSupport.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 15: {
                GridItemProvider state = (GridItemProvider) this.first;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                state.itemContent(this.flags, this.second, composer, RuntimeSupport.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            }
            case 16: {
                Callback composable = (Callback) this.first;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                UiComposerImpl impl = (UiComposerImpl) composer;
                // Unlike the other kinds, this branch reads the incoming changed value. Bit 0 is
                // passed through, and the second argument is false only when the low two bits
                // equal 2; for example, changed 2 gives (0, false) and changed 3 gives (1, true).
                if (impl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Passes 0 as the changed value, with flags and second as the leading
                    // arguments.
                    composable.itemContent(this.flags, this.second, impl, 0);
                } else {
                    // When shouldExecute returns false the content is not called, and the composer
                    // skips to the end of the current group.
                    impl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                ProvidedLocal state = (ProvidedLocal) this.first;
                Lambda2 content = (Lambda2) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                // Provides one local around content; kind 18 does the same for an array of locals.
                RuntimeSupport.provide(state, content, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 18: {
                ProvidedLocal[] states = (ProvidedLocal[]) this.first;
                Lambda2 content = (Lambda2) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                RuntimeSupport.provideAll(states, content, composer, RuntimeSupport.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
            case 19: {
                ColorSet colors = (ColorSet) this.first;
                List list = (List) this.second;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RuntimeSupport.updateChangedFlags(this.flags | 1);
                StyledList.show(colors, list, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                ComposableBlock block = (ComposableBlock) this.first;
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // Here updateChangedFlags is applied to the raw flags and bit 0 is set on its
                // result, the reverse of the other branches. With flags 6, the call sees 6 rather
                // than 7.
                block.render(this.second, composer, RuntimeSupport.updateChangedFlags(this.flags) | 1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
