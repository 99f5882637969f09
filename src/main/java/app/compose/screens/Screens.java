/*
 * Builds screen pieces on a composer. pageTitle feeds a remembered click callback and the
 * secondary color into actionCard. actionCard lays out a clickable box that holds a row
 * (colorBox's bar, a spacer and a weighted column of body text) followed by a divider.
 * emptyScaffold hands a remembered content function to FontFamilyFactory.create. Each function
 * opens a restart group, packs per-parameter change state into an int of 3-bit slots, runs or
 * skips its body through shouldExecute, and then registers a lambda that calls it again with the
 * same arguments.
 */
package app.compose.screens;

import androidx.room.i_2;

import card.CardRestartLambda;

import common.ContentFunction;

import composable.ComposableLambda;
import composable.LayoutNode;

import app.feed.PreviewSamples;

import fonts.FontFamilyFactory;

import foundation.Modifiers;

import graphics.ColorUtils;
import graphics.LayoutModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.BoxLayout;
import layout.Layouts;
import layout.RowLayout;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import layout.TextStyle;
import layout.TextStyleDefaults;
import layout.TextStyleMerger;
import layout.VerticalArrangement;
import layout.WeightModifier;

import app.callbacks.Card;
import app.callbacks.TextFieldKt;

import measure.MeasurePolicy;

import node.ColorScheme;
import node.ColorSchemeKt;
import node.ComposeNodeSetter;
import node.ComposeUiNode;
import node.NodeUpdater;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.ScopeUpdate;

import scaffold.ScaffoldRestartLambda;

import app.compose.screen.FilterActionFunction;
import app.compose.screen.TextContentLambda;

import text.TextDefaults;

import app.theme.ThemeBuilder;

import ui.AlignmentCompanion;
import ui.BoxMeasure;
import ui.Modifier;
import ui.ModifierCompanion;

import util.Preconditions;

public abstract class Screens {
    /**
     * Eight composable lambdas, each with its own fixed int key and a PreviewSamples built with an
     * index from 9 through 16.
     */
    public static final ComposableLambda headerBlock = new ComposableLambda(-1199200770, false, new PreviewSamples(9));
    public static final ComposableLambda footerBlock = new ComposableLambda(-575597465, false, new PreviewSamples(10));
    public static final ComposableLambda itemBlock = new ComposableLambda(-102078522, false, new PreviewSamples(11));
    public static final ComposableLambda emptyBlock = new ComposableLambda(371440421, false, new PreviewSamples(12));
    public static final ComposableLambda loadingBlock = new ComposableLambda(844959364, false, new PreviewSamples(13));
    public static final ComposableLambda errorBlock = new ComposableLambda(1318478307, false, new PreviewSamples(14));
    public static final ComposableLambda dialogBlock = new ComposableLambda(1791997250, false, new PreviewSamples(15));
    public static final ComposableLambda toolbarBlock = new ComposableLambda(-2029451103, false, new PreviewSamples(16));

    public static final void pageTitle(String str, Composer composer, int changed) {
        Object next$iv$iv;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1438175205);
        // The second argument is false only when the low two bits of changed equal 2: changed = 2
        // gives false, while 0 or 4 gives true.
        if (startRestartGroup.shouldExecute(changed & 1, (changed & 3) != 2)) {
            long secondaryColor = ColorUtils.secondary;
            // A new i_2(21) is built only when the slot still holds MARKER, that is on the first
            // pass; it is then stored so later passes reuse the same callback instance.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == ComposerEmpty.MARKER) {
                next$iv$iv = new i_2(21);
                startRestartGroup.updateRememberedValue(next$iv$iv);
            } else {
                next$iv$iv = rememberedValue;
            }
            Function0 onClick = (Function0) next$iv$iv;
            // 3126 fills the low bits of the tint (6), text (48) and onClick (3072) slots, so
            // actionCard skips its own composer comparisons for all three.
            actionCard(secondaryColor, str, onClick, startRestartGroup, 3126);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A block is installed only when endRestartGroup returns a scope; it keeps str and the
            // original changed.
            endRestartGroup.block = new TextContentLambda(str, changed, 2);
        }
    }

    public static final void emptyScaffold(Composer composer, int changed) {
        Object next$iv$iv;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-716037389);
        // Here the whole changed value is tested, so the second argument is true whenever changed
        // is non-zero.
        if (startRestartGroup.shouldExecute(changed & 1, changed != 0)) {
            // The ContentFunction(5) is created once, when the slot holds MARKER, and reused on
            // every later pass.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == ComposerEmpty.MARKER) {
                next$iv$iv = new ContentFunction(5);
                startRestartGroup.updateRememberedValue(next$iv$iv);
            } else {
                next$iv$iv = rememberedValue;
            }
            Function1 function1 = (Function1) next$iv$iv;
            // Every optional argument is left null or false; only the remembered function is
            // supplied, with the two trailing flag words.
            FontFamilyFactory.create(null, null, null, null, null, null, false, null, function1, startRestartGroup, 805306368, 511);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScaffoldRestartLambda(changed, 12);
        }
    }

    public static final void colorBox(long color, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(1262112550);
        int $dirty = changed;
        // Bits 1-2 (mask 6) carry what the caller already knows about color; only when both are 0
        // does the composer compare color, OR-ing 4 if it differs from the last pass and 2 if it
        // matches.
        if ((changed & 6) == 0) {
            $dirty |= startRestartGroup.changed(color) ? 4 : 2;
        }
        // Example: changed = 0 with an unchanged color gives $dirty = 2, so $dirty & 3 is 2 and
        // the second argument is false; a new color gives 4, $dirty & 3 = 0, and it is true.
        if (startRestartGroup.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // The chain wraps ModifierCompanion.EMPTY with paddingSymmetric, heightIn and
            // width(10), adds fillMaxHeight via then, and finally applies background with color
            // and LayoutModifiers.defaultShape.
            BoxLayout.box(Modifiers.background(SizeModifiers.width(SizeModifiers.heightIn(Layouts.paddingSymmetric(ModifierCompanion.EMPTY, 0.0f, 14, 1), 0.0f, 32, 1), 10).then(SizeModifiers.fillMaxHeight), color, LayoutModifiers.defaultShape), startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The block keeps the incoming changed rather than $dirty, so a re-run starts again
            // from the caller's flags.
            endRestartGroup.block = new ColorBarLambda(color, changed);
        }
    }

    public static final void actionCard(long tint, String text, Function0 onClick, Composer composer, int changed) {
        ComposerImpl composer2;
        Object next$iv$iv;
        Function0 function0 = onClick;
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-92092025);
        // Each parameter owns a 3-bit slot starting at bit 1: tint uses mask 14, text 112, the
        // third slot 896 and onClick 7168. The checks below look only at each slot's low two bits.
        int $dirty = changed;
        if ((changed & 6) == 0) {
            $dirty |= startRestartGroup.changed(tint) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            $dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        // The third slot is set to 384, its two low bits, without asking the composer.
        $dirty |= 384;
        if ((changed & 3072) == 0) {
            $dirty |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        int $dirty2 = $dirty;
        // Example: changed = 0 with everything unchanged gives 2|16|384|1024 = 1426, and 1426 &
        // 1171 = 1170, so the second argument is false; a changed text puts 32 in place of 16, the
        // masked value becomes 1154, and it is true.
        if (startRestartGroup.shouldExecute($dirty2 & 1, ($dirty2 & 1171) != 1170)) {
            Modifier elevation$iv = Layouts.paddingEdges(SizeModifiers.heightIn(SizeModifiers.fillMaxWidth, 0.0f, 60, 1), 16, 14);
            // The wrapper is rebuilt when onClick's slot equals 2048 (the composer saw a different
            // instance) or when nothing is stored yet; otherwise the stored FilterActionFunction,
            // holding the earlier onClick, is reused.
            boolean invalidate$iv = (($dirty2 & 7168) == 2048);
            Object it$iv = startRestartGroup.rememberedValue();
            if (invalidate$iv || it$iv == ComposerEmpty.MARKER) {
                next$iv$iv = new FilterActionFunction(3, onClick);
                startRestartGroup.updateRememberedValue(next$iv$iv);
            } else {
                next$iv$iv = it$iv;
            }
            Modifier clickableModifier = Modifiers.clickable(elevation$iv, false, null, (Function0) next$iv$iv, 15);
            MeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(AlignmentCompanion.topStart, false);
            long identity$iv = startRestartGroup.compoundKeyHash;
            // This folds the 64-bit compound key hash into an int by XORing its high and low
            // halves; a high half of 1 and a low half of 3 give 2.
            int materializedModifier$iv$iv = (int) ((identity$iv >>> 32) ^ identity$iv);
            LayoutNode invoke$iv$iv = startRestartGroup.currentNode();
            Modifier materialized$iv$iv = BoxMeasure.materialize(clickableModifier, startRestartGroup);
            ComposeUiNode.Companion.getClass();
            ColorScheme ctor$iv$iv = ColorSchemeKt.constructor;
            startRestartGroup.startNode();
            // createNode runs only while the composer is inserting; otherwise useNode picks up the
            // node already there.
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(ctor$iv$iv);
            } else {
                startRestartGroup.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ColorSchemeKt.measurePolicySetter;
            // The setters are applied in a fixed order (measure policy, current node, key hash,
            // view updater, modifier), and the same setter objects serve both inner nodes below.
            ComposerKt.applySetter(boxMeasurePolicy, startRestartGroup, setMeasurePolicy);
            ComposeNodeSetter setNodeValue = ColorSchemeKt.localsSetter;
            ComposerKt.applySetter(invoke$iv$iv, startRestartGroup, setNodeValue);
            ComposeNodeSetter setCacheHash = ColorSchemeKt.keyHashSetter;
            ComposerKt.applyKeyHash(startRestartGroup, materializedModifier$iv$iv, setCacheHash);
            NodeUpdater setViewReference = ColorSchemeKt.viewReferenceUpdater;
            ComposerKt.applyUpdater(startRestartGroup, setViewReference);
            ComposeNodeSetter setModifier = ColorSchemeKt.modifierSetter;
            ComposerKt.applySetter(materialized$iv$iv, startRestartGroup, setModifier);
            // The row node uses start arrangement with vertically centered children and an empty
            // modifier.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(TextStyleDefaults.startArrangement, AlignmentCompanion.centerVertically, startRestartGroup, 0);
            long identity$iv2 = startRestartGroup.compoundKeyHash;
            int materializedModifier$iv$iv2 = (int) ((identity$iv2 >>> 32) ^ identity$iv2);
            LayoutNode invoke$iv$iv2 = startRestartGroup.currentNode();
            Modifier materialized$iv$iv2 = BoxMeasure.materialize(ModifierCompanion.EMPTY, startRestartGroup);
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(ctor$iv$iv);
            } else {
                startRestartGroup.useNode();
            }
            ComposerKt.applySetter(rowPolicy, startRestartGroup, setMeasurePolicy);
            ComposerKt.applySetter(invoke$iv$iv2, startRestartGroup, setNodeValue);
            ComposerKt.applyKeyHash(startRestartGroup, materializedModifier$iv$iv2, setCacheHash);
            ComposerKt.applyUpdater(startRestartGroup, setViewReference);
            ComposerKt.applySetter(materialized$iv$iv2, startRestartGroup, setModifier);
            // $dirty2 & 14 passes tint's slot straight through, because colorBox reads color from
            // the same bits 1-3; an unchanged tint (2) lets colorBox skip its own comparison.
            colorBox(tint, startRestartGroup, $dirty2 & 14);
            Layouts.spacer(SizeModifiers.width(ModifierCompanion.EMPTY, 16), startRestartGroup);
            VerticalArrangement top = TextStyleDefaults.topArrangement;
            if (!(1.0f > 0.0f)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // The column gets a weight of 1.0 with the true flag, and then heightIn is wrapped
            // around it.
            WeightModifier weightModifier = new WeightModifier(1.0f, true);
            Modifier weight$columnInfo$iv = SizeModifiers.heightIn(weightModifier, 0.0f, 60, 1);
            composer2 = startRestartGroup;
            // The column's measure policy uses top arrangement with start alignment.
            TextStyle textStyle$iv = TextStyleMerger.columnMeasurePolicy(top, AlignmentCompanion.start, composer2, 6);
            long identity$iv3 = composer2.compoundKeyHash;
            int materializedModifier$iv$iv3 = (int) ((identity$iv3 >>> 32) ^ identity$iv3);
            LayoutNode invoke$iv$iv3 = composer2.currentNode();
            Modifier materialized$iv$iv3 = BoxMeasure.materialize(weight$columnInfo$iv, composer2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(ctor$iv$iv);
            } else {
                composer2.useNode();
            }
            ComposerKt.applySetter(textStyle$iv, composer2, setMeasurePolicy);
            ComposerKt.applySetter(invoke$iv$iv3, composer2, setNodeValue);
            ComposerKt.applyKeyHash(composer2, materializedModifier$iv$iv3, setCacheHash);
            ComposerKt.applyUpdater(composer2, setViewReference);
            ComposerKt.applySetter(materialized$iv$iv3, composer2, setModifier);
            ComposerImpl composerImpl = composer2;
            TextDefaults bodyStyle = ThemeBuilder.buildTypography(composerImpl).body;
            // $dirty2 >> 3 & 14 moves text's slot from bits 4-6 down to bits 1-3, the slot of
            // text's first argument, and 48 fills the second slot for the constant fillMaxSize
            // modifier; a text slot of 32 becomes 4.
            TextFieldKt.text(text, SizeModifiers.fillMaxSize, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, $dirty2 >> 3 & 14 | 48, 0, 131068);
            // The three end(true) calls balance the three startNode calls in reverse order. The
            // divider is emitted between the second and the third, so it comes after the row
            // closes but before the outer clickable box closes.
            composerImpl.endOfCall(-192376990);
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(true);
            Card.divider(SizeModifiers.fillMaxWidth, 0.0f, 0L, composerImpl, 6, 6);
            composerImpl.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The block keeps the original onClick and changed, so a restart repeats the caller's
            // call exactly.
            endRestartGroup.block = new CardRestartLambda(tint, text, function0, changed, 2);
        }
    }
}
