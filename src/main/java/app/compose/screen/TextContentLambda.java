/*
 * Draws the captured text in one of four ways chosen by kind: a filter title, a vertically
 * scrolling centred column that it emits as a layout node itself, a page title, or a section
 * header. Every branch except kind 1 ignores the incoming changed value and passes fixed flags
 * instead. Those are updateChangedFlags(1) for the filter title and updateChangedFlags(7) for the
 * page title and the section header.
 */
package app.compose.screen;

import app.compose.screens.Screens;
import app.dialogs.AppDialogs;

import column.Arrangements;
import column.ColumnPolicies;
import column.ColumnPolicy;

import composables.LocalsMap;

import functions.Lambda2;

import node.NodeFactory;
import node.UiNode;
import node.UiNodeSetters;

import results.UnitValue;

import runtime.RuntimeSupport;
import runtime.UiComposer;
import runtime.UiComposerImpl;

import scroll.ScrollSupport;

import textui.TextBlock;

import ui.AlignmentCompanion;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.UiModifier;

public final class TextContentLambda implements Lambda2 {
    public final String text;
    public final int kind;

    /**
     * Always creates kind 1, the scrolling column.
     */
    public TextContentLambda(String text) {
        this.text = text;
        this.kind = 1;
    }

    /**
     * Takes the kind from mask: 0 gives the filter title, 1 the scrolling column, 2 the page
     * title, and any other value the section header.
     */
    public TextContentLambda(String text, int changed, int mask) {
        this.text = text;
        this.kind = mask;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(1);
                FilterComposablesKt.renderTitle(this.text, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 1: {
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                UiComposerImpl impl = (UiComposerImpl) composer;
                // The column is emitted only when shouldExecute allows it, given bit 0 and whether
                // the low two bits differ from 2. Otherwise the group is skipped.
                if (impl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Emits a vertically scrolling column node that holds the text
                    UiModifier modifier = ScrollSupport.verticalScroll(ModifierCompanion.INSTANCE, ScrollSupport.rememberScrollState(impl), true);
                    ColumnPolicy policy = ColumnPolicies.create(Arrangements.TOP, AlignmentCompanion.CENTER_HORIZONTALLY, impl, 0);
                    long keyHash = impl.compositeKeyHash;
                    // Folds the 64-bit composite key hash into an int by XORing its high and low
                    // halves; for example, 0x0000000100000002 gives 3.
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalsMap locals = impl.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(modifier, impl);
                    UiNode.COMPANION.getClass();
                    NodeFactory factory = UiNodeSetters.FACTORY;
                    // A new node is created only while inserting, and on later passes the existing
                    // node is reused. The setters below then write the measure policy, locals,
                    // hash and modifier onto whichever node is current.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    RuntimeSupport.update(policy, impl, UiNodeSetters.SET_MEASURE_POLICY);
                    RuntimeSupport.update(locals, impl, UiNodeSetters.SET_LOCALS);
                    RuntimeSupport.updateHash(impl, hash, UiNodeSetters.SET_HASH);
                    RuntimeSupport.reconcile(impl, UiNodeSetters.APPLY_HASH);
                    RuntimeSupport.update(materialized, impl, UiNodeSetters.SET_MODIFIER);
                    TextBlock.show(
                        this.text,
                        null,
                        null,
                        false,
                        0, 0, null, 0L, 0,
                        null,
                        impl,
                        0, 2046
                    );

                    // Ends the node group opened by startReusableNode only after the text has been
                    // emitted, so the text is emitted inside the column node.
                    impl.endGroup(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(7);
                Screens.pageTitle(this.text, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RuntimeSupport.updateChangedFlags(7);
                AppDialogs.SectionHeader(this.text, composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
