/*
 * Picks and builds the text toolbar in Compose by checking which of two composition locals,
 * DefaultSpecs.defaultSpec and alternateSpec, are already provided. TextToolbar dispatches on
 * them. With both present it lays the content into a box node, with only the default it goes
 * through ToolbarPopup to ToolbarWithMenu, which adds the alternate, with only the alternate it
 * uses FloatingToolbar, and with neither BasicToolbar provides both. rememberActionModeToolbar
 * supplies the per-view ActionModeToolbar held in the alternate local. Each function follows the
 * same restart-group pattern and registers a ToolbarRecomposeCallback whose kind leads back to
 * that function.
 */
package app.texttoolbar;

import android.view.View;

import blocks.BlockFactory;
import blocks.ComposableBlock;
import blocks.LocalMap;

import boxes.BoxPolicies;

import content.ContentCase;

import app.ui.feed.DefaultSpecs;
import app.ui.feed.StateHolder;

import handlers.ToolbarHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.MeasureRule;

import menustate.MenuStates;

import nodes.NodeFactory;
import nodes.NodeOps;

import app.pin.ScreenLambda;

import platform.PlatformLocals;

import runtime.ComposeOps;
import runtime.ComposerApi;
import runtime.ComposerCore;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import runtime.LocalKey;
import runtime.MutableValue;
import runtime.RecomposeScopeState;
import runtime.SnapshotValue;

import screen.ScreenContentLambda;
import app.compose.screen.StateFlagAction;

import uicore.Alignments;
import uicore.ModifierMaterializer;
import uicore.UiModifier;

import values.ProvidedEntry;

public abstract class TextToolbarKt {

    public static final ComposableBlock floatingToolbarContent;
    /**
     * Both blocks are created once at class load, each wrapping a ContentCase with its own number;
     * expandedToolbarContent backs the menu state that BasicToolbar remembers.
     */
    public static final ComposableBlock expandedToolbarContent;

    public static final void BasicToolbar(UiModifier modifier, ComposableBlock content, ComposerApi composer, int changed) {
        int iI;
        ComposerCore popupInstance = (ComposerCore) composer;
        popupInstance.startRestartGroup(790527681);
        // Each parameter has a three-bit slot in changed: bits 1-3 for modifier and bits 4-6 for
        // content. When the caller leaves a slot empty, the composer compares the argument itself
        // and marks 4 for changed or 2 for same, which is 32 or 16 in the content slot.
        if ((changed & 6) == 0) {
            iI = (popupInstance.changed(modifier) ? 4 : 2) | changed;
        } else {
            iI = changed;
        }
        if ((changed & 48) == 0) {
            iI |= popupInstance.changedInstance(content) ? 32 : 16;
        }
        // 19 masks bit 0 plus the "same" bit of both slots, and the result equals 18 only when
        // both arguments are unchanged and bit 0 is clear, e.g. 2 | 16 = 18. So the second
        // argument to shouldExecute is false only in that case.
        if (popupInstance.shouldExecute(iI & 1, (iI & 19) != 18)) {
            // Remembered values are read back in a fixed order on each composition, so the state
            // slot and then its action slot must keep this order.
            Object remembered = popupInstance.rememberedValue();
            EmptyMarker reference = ComposerEmpty.EMPTY;
            if (remembered == reference) {
                EmptyMarker policy = EmptyMarker.structuralPolicy;
                // Created once with a null value; later compositions get the same instance back
                // from the remembered slot.
                SnapshotValue newState = new SnapshotValue(null, policy);
                popupInstance.updateRememberedValue(newState);
                remembered = newState;
            }
            MutableValue flagState = (MutableValue) remembered;
            Object flagAction = popupInstance.rememberedValue();
            if (flagAction == reference) {
                // The dismiss callback wraps the flag state and is remembered, so every
                // composition passes the same instance.
                flagAction = new StateFlagAction(flagState, 21);
                popupInstance.updateRememberedValue(flagAction);
            }
            Function0 result = (Function0) flagAction;
            ToolbarHandle toolbarHandler = FloatingToolbarKt.handler;
            StateHolder toolbarPopup = MenuStates.rememberState(expandedToolbarContent, popupInstance, 6);
            ActionModeToolbar actionModeToolbarE = rememberActionModeToolbar(result, popupInstance, 2);
            // The menu state and the toolbar are provided as both locals, so a TextToolbar nested
            // in this block finds both and takes the direct box layout.
            ComposeOps.provideMany(
                    new ProvidedEntry[]{DefaultSpecs.alternateSpec.provides(actionModeToolbarE), DefaultSpecs.defaultSpec.provides(toolbarPopup)},
                    BlockFactory.rememberBlock(1070596993, new ScreenLambda(modifier, flagState, content, toolbarPopup, result), popupInstance),
                    popupInstance, 56);
        } else {
            popupInstance.skipToGroupEnd();
        }
        RecomposeScopeState endComposerEventScopeUpdate = popupInstance.endRestartGroup();
        if (endComposerEventScopeUpdate != null) {
            // Kind 4 falls to the callback's default branch, which recomposes BasicToolbar with
            // the original arguments.
            endComposerEventScopeUpdate.block = new ToolbarRecomposeCallback(modifier, content, changed, 4);
        }
    }

    public static final void TextToolbar(UiModifier modifier, ComposableBlock content, ComposerApi composer, int changed) {
        int toolbar;
        int toolbarHit;
        int alternateHit;
        ComposerCore popupInstance = (ComposerCore) composer;
        popupInstance.startRestartGroup(155925518);
        if ((changed & 6) == 0) {
            toolbar = (popupInstance.changed(modifier) ? 4 : 2) | changed;
        } else {
            toolbar = changed;
        }
        if ((changed & 48) == 0) {
            toolbar |= popupInstance.changedInstance(content) ? 32 : 16;
        }
        if (popupInstance.shouldExecute(toolbar & 1, (toolbar & 19) != 18)) {
            // consume returns the value provided for the local, or null when nothing supplies one.
            if (popupInstance.consume(DefaultSpecs.defaultSpec) != null) {
                toolbarHit = 1;
            } else {
                toolbarHit = 0;
            }
            if (popupInstance.consume(DefaultSpecs.alternateSpec) != null) {
                alternateHit = 1;
            } else {
                alternateHit = 0;
            }
            // With only the default present the first branch runs, with only the alternate the
            // second, and with neither the third; when both are present the box layout further
            // down runs instead.
            if (toolbarHit == 0 || alternateHit == 0) {
                if (toolbarHit != 0) {
                    // Each branch opens a replace group with its own key, so switching branches
                    // replaces the previous content instead of reusing its slots.
                    popupInstance.startReplaceGroup(-1976997706);
                    // 0x7e keeps bits 1 to 6, the two parameter slots, and clears bit 0, so the
                    // force bit is not passed on.
                    ToolbarPopup(modifier, content, popupInstance, toolbar & 0x7e);
                    popupInstance.end(false);
                } else if (alternateHit != 0) {
                    popupInstance.startReplaceGroup(-1976846922);
                    FloatingToolbarKt.FloatingToolbar(modifier, content, popupInstance, toolbar & 0x7e);
                    popupInstance.end(false);
                } else {
                    popupInstance.startReplaceGroup(-1976716505);
                    BasicToolbar(modifier, content, popupInstance, toolbar & 0x7e);
                    popupInstance.end(false);
                }
            } else {
                // Both locals are already provided: lay the content out directly in a box node
                popupInstance.startReplaceGroup(-1977187922);
                MeasureRule measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, true);
                long lR = popupInstance.compoundKeyHash;
                // Folds the 64-bit compound key into an int by XOR-ing its high and low halves.
                int keyHash = (int) (lR >>> 32 ^ lR);
                LocalMap localMap = popupInstance.currentLocalMap();
                UiModifier modifierC = ModifierMaterializer.materialize(modifier, popupInstance);
                NodeFactory factory = NodeOps.factory;
                popupInstance.startReusableNode();
                // A node is created only while inserting; on recomposition the existing node is
                // reused and its properties are reapplied below.
                if (popupInstance.inserting) {
                    popupInstance.createNode(factory);
                } else {
                    popupInstance.useNode();
                }
                ComposeOps.applyValue(measurePolicy, popupInstance, NodeOps.setMeasurePolicy);
                ComposeOps.applyValue(localMap, popupInstance, NodeOps.setLocals);
                ComposeOps.applyKeyHash(popupInstance, keyHash, NodeOps.setKeyHash);
                ComposeOps.applyCallback(popupInstance, NodeOps.applyNode);
                ComposeOps.applyValue(modifierC, popupInstance, NodeOps.setModifier);
                // The shift and mask move the bits of content's slot (4-6) down to bits 1-3 before
                // passing them to content; e.g. 32 becomes 4.
                content.invoke(popupInstance, Integer.valueOf(toolbar >> 3 & 14));
                // The first end closes the node and the second closes the replace group, matching
                // the two starts above.
                popupInstance.end(true);
                popupInstance.end(false);
            }
        } else {
            popupInstance.skipToGroupEnd();
        }
        RecomposeScopeState endComposerEventScopeUpdate = popupInstance.endRestartGroup();
        if (endComposerEventScopeUpdate != null) {
            // Kind 3 recomposes TextToolbar with the original arguments.
            endComposerEventScopeUpdate.block = new ToolbarRecomposeCallback(modifier, content, changed, 3);
        }
    }

    public static final void ToolbarPopup(UiModifier modifier, ComposableBlock content, ComposerApi composer, int changed) {
        int updateComposition;
        ComposerCore layoutInspectorDefaultInspector = (ComposerCore) composer;
        layoutInspectorDefaultInspector.startRestartGroup(2064964257);
        if ((changed & 6) == 0) {
            updateComposition = (layoutInspectorDefaultInspector.changed(modifier) ? 4 : 2) | changed;
        } else {
            updateComposition = changed;
        }
        if ((changed & 48) == 0) {
            updateComposition |= layoutInspectorDefaultInspector.changedInstance(content) ? 32 : 16;
        }
        if (layoutInspectorDefaultInspector.shouldExecute(updateComposition & 1, (updateComposition & 19) != 18)) {
            // Remaps the flags for ToolbarWithMenu's three slots. Modifier stays in bits 1-3, the
            // fixed 48 fills the second slot for its null argument, and content moves from bits
            // 4-6 to bits 7-9 through the shift; e.g. content 16 becomes 128.
            ToolbarWithMenu(modifier, content, layoutInspectorDefaultInspector, updateComposition << 3 & 896 | (updateComposition & 14 | 48));
        } else {
            layoutInspectorDefaultInspector.skipToGroupEnd();
        }
        RecomposeScopeState endComposerEventScopeUpdate = layoutInspectorDefaultInspector.endRestartGroup();
        if (endComposerEventScopeUpdate != null) {
            // Kind 0 recomposes ToolbarPopup.
            endComposerEventScopeUpdate.block = new ToolbarRecomposeCallback(modifier, content, changed, 0);
        }
    }

    public static final void ToolbarWithMenu(UiModifier modifier, ComposableBlock content, ComposerApi composer, int changed) {
        int updateComposition;
        ComposerCore visitNodeTraversable = (ComposerCore) composer;
        visitNodeTraversable.startRestartGroup(771959668);

        if ((changed & 6) == 0) {
            updateComposition = (visitNodeTraversable.changed(modifier) ? 4 : 2) | changed;
        }
        else
            updateComposition = changed;

        if ((changed & 48) == 0) {
            // The middle slot belongs to an argument that is null here; ToolbarPopup fills it with
            // 48, so on that path this comparison is skipped.
            updateComposition |= visitNodeTraversable.changedInstance(null) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            updateComposition |= visitNodeTraversable.changedInstance(content) ? 256 : 128;
        }

        // 147 masks bit 0 and the "same" bit of each of the three slots; 146 (2 + 16 + 128) means
        // all three arguments are unchanged and the force bit is clear.
        if (visitNodeTraversable.shouldExecute(updateComposition & 1, (updateComposition & 147) != 146)) {
            Object remembered = visitNodeTraversable.rememberedValue();
            EmptyMarker queuedEvent = ComposerEmpty.EMPTY;
            if (remembered == queuedEvent) {
                EmptyMarker policy = EmptyMarker.structuralPolicy;
                SnapshotValue newState = new SnapshotValue(null, policy);
                visitNodeTraversable.updateRememberedValue(newState);
                remembered = newState;
            }
            MutableValue flagState = (MutableValue) remembered;
            Object flagAction = visitNodeTraversable.rememberedValue();
            if (flagAction == queuedEvent) {
                // The same remembered state-and-action pair as in BasicToolbar, built with kind 20
                // instead of 21.
                flagAction = new StateFlagAction(flagState, 20);
                visitNodeTraversable.updateRememberedValue(flagAction);
            }
            ActionModeToolbar actionModeToolbarE = rememberActionModeToolbar((Function0) flagAction, visitNodeTraversable, 0);
            // Only the alternate local is provided here. When this is reached from TextToolbar,
            // the default is already present, so a TextToolbar nested in the block finds both
            // locals.
            ComposeOps.provide(DefaultSpecs.alternateSpec.provides(actionModeToolbarE), BlockFactory.rememberBlock(-291176396, new ScreenContentLambda(modifier, flagState, content, 13), visitNodeTraversable), visitNodeTraversable, 56);
        } else {
            visitNodeTraversable.skipToGroupEnd();
        }
        RecomposeScopeState endComposerEventScopeUpdate = visitNodeTraversable.endRestartGroup();
        if (endComposerEventScopeUpdate != null) {
            // Kind 1 recomposes ToolbarWithMenu.
            endComposerEventScopeUpdate.block = new ToolbarRecomposeCallback(modifier, content, changed, 1);
        }
    }

    public static final ActionModeToolbar rememberActionModeToolbar(Function0 onDismiss, ComposerApi composer, int changed) {
        LocalKey viewLocal = PlatformLocals.localView;
        ComposerCore composer2 = (ComposerCore) composer;
        View view = (View) composer2.consume(viewLocal);
        // A different view from the local forces a new toolbar; otherwise the remembered toolbar
        // is kept across compositions.
        boolean zF = composer2.changed(view);
        Object obj = composer2.rememberedValue();
        EmptyMarker m = ComposerEmpty.EMPTY;
        if (zF || obj == m) {
            // Toolbars made here get no onAction.
            obj = new ActionModeToolbar(view, null, onDismiss);
            composer2.updateRememberedValue(obj);
        }
        ActionModeToolbar session = (ActionModeToolbar) obj;
        boolean sessionChanged = composer2.changedInstance(session);
        Object effect = composer2.rememberedValue();
        // The effect, ActionModeActions kind 3, is rebuilt whenever the toolbar instance changes.
        // The disposable effect keyed on the toolbar then restarts with it, which starts the new
        // toolbar's observer.
        if (sessionChanged || effect == m) {
            effect = new ActionModeActions(session, 3);
            composer2.updateRememberedValue(effect);
        }
        ComposeOps.disposableEffect(session, (Function1) effect, composer2);
        return session;
    }

    static {
        // Both blocks are built here once, so every composition shares the same two instances.
        ContentCase firstContent = new ContentCase(1);
        floatingToolbarContent =  new ComposableBlock(636288403, false, firstContent);
        ContentCase secondContent = new ContentCase(2);
        expandedToolbarContent = new ComposableBlock(-1357803046, false, secondContent);
    }
}
