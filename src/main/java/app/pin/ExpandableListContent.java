/*
 * Provides two Compose bodies, chosen by kind, that share a visible state and a selected state.
 * Kind 0 draws a button whose click action is built once from both states and whose content is
 * EwusComposables.cachedLambda6. Kind 1 draws a column with one clickable full-width text per
 * entry in StatusCatalog.labels, and each click action holds that entry's status code and both
 * states. Both bodies skip their work when the flags show no change, and both return the Unit2
 * singleton.
 */
package app.pin;

import composition.LayoutNode;

import core.Pair;
import core.Unit2;

import foundation.Modifiers;

import functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import layout.Arrangements;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.FillModifier;
import layout.PaddingKt;
import layout.SizeKt;

import app.callbacks.Card;
import app.callbacks.TextFieldKt;

import node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetters;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.MutableState;

import app.garnebex.StatusCatalog;
import app.garnebex.StatusCode;

import ui.AlignmentCompanion;
import ui.ComposedModifierKt;
import ui.Modifier;
import ui.ModifierCompanion;

public final class ExpandableListContent implements Function2 {

    /**
     * Both states are only handed on to the click actions; this class never reads or writes them
     * itself.
     */
    public final MutableState visibleState;
    public final int kind;

    public final MutableState selectedState;

    public ExpandableListContent(MutableState mutableState, MutableState mutableState2, int i10) {
        this.kind = i10;
        this.visibleState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue2 = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Object rememberedFinish = composerImpl.rememberedValue();
                    // Created only when the slot is empty, with no changed check, so the action
                    // keeps the two states this instance held on its first composition.
                    if (rememberedFinish == ComposerEmpty.EMPTY) {
                        rememberedFinish = new PhoneValidator(this.visibleState, this.selectedState, 1);
                        composerImpl.updateRememberedValue(rememberedFinish);
                    }
                    // The button content is the shared cached lambda rather than a new lambda per
                    // call.
                    Card.Button((Function0) rememberedFinish, null, false, null, null, EwusComposables.cachedLambda6, composerImpl, 1572870, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            // Any kind other than 0 draws the status list.
            default: {
                Composer composer2 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, AlignmentCompanion.Start, composerImpl, 0);
                    long hash = composerImpl.compositeKeyHash;
                    int compositeKeyHash = (int) (hash ^ hash >>> 32);
                    LayoutNode currentLayoutNode = composerImpl.currentLayoutNode();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(ModifierCompanion.INSTANCE, composerImpl);
                    ComposeUiNode.Companion.getClass();
                    NodeFactory constructor = NodeSetters.constructor;
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerKt.updateNode(columnMeasurePolicy, composerImpl, NodeSetters.setMeasurePolicy);
                    ComposerKt.updateNode(currentLayoutNode, composerImpl, NodeSetters.setLayoutNode);
                    ComposerKt.updateCompositeKeyHash(composerImpl, compositeKeyHash, NodeSetters.setCompositeKeyHash);
                    ComposerKt.applyNodeCallback(composerImpl, NodeSetters.applyCompositeKeyHash);
                    ComposerKt.updateNode(materializeModifier, composerImpl, NodeSetters.setModifier);
                    // The loop sits in its own replaceable group because the number of labels
                    // decides how many slots it uses.
                    composerImpl.startReplaceableGroup(-120926119);
                    for (Pair pair : (List<Pair>) StatusCatalog.labels) {
                        // Each label is a pair: the first part is the shown text and the second is
                        // the StatusCode handed to the click action.
                        String text = (String) pair.first;
                        StatusCode statusCode = (StatusCode) pair.second;
                        FillModifier modifier = SizeKt.fillMaxWidth;
                        // Remembered values inside the loop are matched by position, so a row's
                        // action is rebuilt whenever the code at that position changes; swapping
                        // two labels, for example, rebuilds both actions.
                        boolean zChanged = composerImpl.changedInstance(statusCode);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (zChanged || rememberedValue == ComposerEmpty.EMPTY) {
                            rememberedValue = new StatusClickAction((Object) statusCode, (Object) this.visibleState, (Object) this.selectedState, 0);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        // The click area is applied before the 12 of padding, so the whole padded
                        // full-width row responds to taps.
                        TextFieldKt.Text(text, PaddingKt.padding(Modifiers.clickable(modifier, false, null, (Function0) rememberedValue, 15), 12), 0L, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                    }
                    // Closes the loop group first, then the column node.
                    composerImpl.end(false);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
