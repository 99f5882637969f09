/*
 * Renders one row of a lazy list or grid. Each call receives the item scope, the index, the
 * Composer and the caller's changed bits, works out which inputs changed, and then either renders
 * the item at that index inside a keyed group or skips the group. Kinds 0 and 2 render Feed items,
 * kind 1 renders HistoryEntry rows followed by a divider, and any other kind renders NewMenuItem
 * sections. The list is held by reference and indexed on every call, so it must hold the element
 * type its kind expects.
 */
package app.feed;

import composer.Composer;
import composer.ComposerImpl;

import app.feeds.FeedItemView;

import functions.Function4;

import helpers.ColorUtils;

import history.HistoryEntry;

import historyui.HistoryEntryView;

import java.util.ArrayList;
import java.util.List;

import lang.Unit2;

import lazygrid.FeedScope;

import lazylist.LazyItemScope;

import material.Dividers;
import app.callbacks.LocalColors;
import app.callbacks.Theme;

import app.banner.NewMenuItem;
import app.banner.SectionComposables;

import pl.mp.library.feeds.Feed;

/**
 * Item content of the lazy lists; {@code kind} selects how the item at the given index is rendered.
 */
public final class FeedListItemContent implements Function4 {
    public final int kind;
    public final List items;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = this.items;
        switch (this.kind) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Bits 6 describe the scope parameter. When the caller left both at zero, the
                // composer is asked and 4 (changed) or 2 (same) is ORed in; e.g. changed 0 with an
                // unchanged scope gives dirty 2.
                if ((changed & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Bits 48 do the same for the index: 32 when changedInt reports a new index, 16
                // when it is the same.
                if ((changed & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                // Mask 147 is bits 128, 16, 2 and 1. The result equals 146 only when scope and
                // index are marked unchanged, bit 128 is set and bit 1 is clear. Bit 128 comes
                // only from the caller, so changed 0 with both unchanged yields dirty 18 and
                // shouldRender stays true.
                boolean shouldRender = (dirty & 147) != 146;
                // Bit 1 of the incoming flags is handed to shouldExecute as the force flag,
                // alongside shouldRender.
                int forceFlag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    // list.get throws if the index is outside the list, and the cast fails if the
                    // element is not a Feed.
                    Feed feed = (Feed) list.get(index);
                    // Each case uses its own group key, and every startGroup is closed by endGroup
                    // before returning, which keeps the composer's group nesting balanced.
                    composerImpl.startGroup(1284208326);
                    FeedItemView.render(feed, composerImpl, 0);
                    composerImpl.endGroup(false);
                } else {
                    // On the skip path nothing is read from the list, so the index is not checked
                    // against it.
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRender = (dirty & 147) != 146;
                int forceFlag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    HistoryEntry entry = (HistoryEntry) list.get(index);
                    composerImpl.startGroup(1029544516);
                    HistoryEntryView.render(entry, composerImpl, 0);
                    // Divider under each entry, drawn with the theme color at 20% alpha
                    Dividers.horizontalDivider(null, 0.0F, ColorUtils.withAlpha(0.2F, ((Theme) composerImpl.consume(LocalColors.theme)).contentColor), composerImpl, 0, 3);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 2: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRender = (dirty & 147) != 146;
                int forceFlag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    Feed feed = (Feed) list.get(index);
                    // Same path as kind 0, but under its own group key.
                    composerImpl.startGroup(1496921538);
                    FeedItemView.render(feed, composerImpl, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default: {
                // This kind takes a FeedScope rather than a LazyItemScope as its first argument;
                // the dirty-bit handling is unchanged.
                FeedScope itemScope = (FeedScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
                }
                boolean shouldRender = (dirty & 147) != 146;
                int forceFlag = dirty & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    // The list is cast to ArrayList, so a list of any other class throws
                    // ClassCastException for this kind.
                    NewMenuItem menuItem = (NewMenuItem) ((ArrayList) list).get(index);
                    composerImpl.startGroup(-896220567);
                    SectionComposables.renderSection(menuItem, composerImpl, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
        }
    }

    public FeedListItemContent(int i, List list) {
        this.kind = i;
        this.items = list;
    }
}
