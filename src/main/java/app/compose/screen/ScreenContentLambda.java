/*
 * Runs one of three composable bodies, chosen by mode, and reads the four Object fields as
 * different types in each. Mode 0 emits a row that holds a status dot, a weighted box and, for a
 * non-empty label, a clear icon that calls onClick. Mode 1 emits a menu item whose label comes
 * from a Function2 and must not be blank. Every other mode returns a drawWithContent modifier that
 * paints a text-field cursor, or the companion modifier when no cursor should show. Modes 0 and 1
 * return Unit2.INSTANCE.
 */
package app.compose.screen;

import measure.MeasurePolicy;

import platform.Locals;
import platform.WindowInfo;

import core.Unit2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.IconKt;
import app.callbacks.TextFieldKt;

import layout.RowPolicies;
import layout.RowPolicy;
import layout.WeightElement;

import richtext.Range;
import richtext.TextDefaults;

import effects.EffectLambda;

import textfield.FieldState;

import editing.FieldValue;

public final class ScreenContentLambda implements functions.ComposableFunction3 {

    // Selects which composable body invoke runs.
    public final int mode;
    /**
     * These four fields change type with mode: String, String, Function1 and Interactions in mode
     * 0; Function2, MenuScope, ComposableFunction3 and Function0 in mode 1; Paint2, FieldState,
     * FieldValue and OffsetMap otherwise.
     */
    public final Object label;
    public final Object text;
    public final Object onClick;
    public final Object state;

    /**
     * Always builds a mode-0 instance; onClick comes before text here, unlike the field order of
     * the five-argument constructor.
     */
    public ScreenContentLambda(String label, Function1 onClick, String text, interaction.Interactions state) {
        this.mode = 0;
        this.label = label;
        this.onClick = onClick;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        switch (this.mode) {
            case 0: {
                String label = (String) this.label;
                Function1 onClick = (Function1) this.onClick;
                String text = (String) this.text;
                interaction.Interactions state = (interaction.Interactions) this.state;
                functions.Function2 content = (functions.Function2) receiver;
                runtime.Composer composer = (runtime.Composer) composerArg;
                int changed = ((Integer) flags).intValue();
                int i = changed;
                content.getClass();
                // When bits 1–2 of changed are both clear, content is compared here, giving 4 if
                // changedInstance reports a change and 2 if it does not.
                if ((changed & 6) == 0) {
                    i = changed | (((runtime.ComposerImpl) composer).changedInstance(content) ? 4 : 2);
                }
                // The body may be skipped only when (i & 0x13) equals 18. For example, changed
                // 0x10 with an unchanged content gives i = 0x12, so the composer skips to the
                // group end; changed 0 gives 0x2, which is not 18, so the body runs.
                if (((runtime.ComposerImpl) composer).shouldExecute(i & 1, (i & 0x13) != 18)) {
                    ui.VerticalAlignment alignment = ui.AlignmentCompanion.centerVertically;
                    RowPolicy rowPolicy = RowPolicies.rowPolicy(layout.TextStyleDefaults.arrangement, alignment, (runtime.ComposerImpl) composer, 54);
                    long keyHash = ((runtime.ComposerImpl) composer).compositeKeyHash;
                    // Folds the 64-bit key hash into an int by XOR of its two halves; a hash of
                    // 0x0000000100000002 gives 1 ^ 2 = 3.
                    int i2 = (int) (keyHash ^ (keyHash >>> 32));
                    tree.LayoutNode locals = ((runtime.ComposerImpl) composer).currentLocals();
                    ui.ModifierCompanion modifierCompanion = ui.ModifierCompanion.INSTANCE;
                    ui.Modifier materialized = ui.BoxMeasure.materialize(modifierCompanion, (runtime.ComposerImpl) composer);
                    node.ComposeUiNode.companion.getClass();
                    node.ColorScheme colorScheme = node.ColorSchemeKt.nodeFactory;
                    ((runtime.ComposerImpl) composer).startNode();
                    // A node is created from the factory only while the composer is inserting, and
                    // reused otherwise. The setters below then refresh it in a fixed order:
                    // measure policy, locals, key hash, applied key, modifier.
                    if (((runtime.ComposerImpl) composer).inserting) {
                        ((runtime.ComposerImpl) composer).createNode(colorScheme);
                    } else {
                        ((runtime.ComposerImpl) composer).useNode();
                    }
                    node.ComposeNodeSetter composeNodeSetter = node.ColorSchemeKt.setMeasurePolicy;
                    runtime.ComposerKt.update(rowPolicy, (runtime.ComposerImpl) composer, composeNodeSetter);
                    node.ComposeNodeSetter composeNodeSetter2 = node.ColorSchemeKt.setLocals;
                    runtime.ComposerKt.update(locals, (runtime.ComposerImpl) composer, composeNodeSetter2);
                    Integer valueOf = Integer.valueOf(i2);
                    node.ComposeNodeSetter composeNodeSetter3 = node.ColorSchemeKt.setKeyHash;
                    runtime.ComposerKt.updateKey((runtime.ComposerImpl) composer, valueOf, composeNodeSetter3);
                    node.ComposeNodeAction composeNodeAction = node.ColorSchemeKt.applyKeyHash;
                    runtime.ComposerKt.applyKey((runtime.ComposerImpl) composer, composeNodeAction);
                    node.ComposeNodeSetter composeNodeSetter4 = node.ColorSchemeKt.setModifier;
                    runtime.ComposerKt.update(materialized, (runtime.ComposerImpl) composer, composeNodeSetter4);
                    float size = 8;
                    components.StatusDot.render(layout.Sizing.size(modifierCompanion, size), (runtime.ComposerImpl) composer, 6);
                    // Both branches give 1.0, so the positive-weight check below always passes.
                    float weight = (1.0f <= 0.0d) ? 1.0f : 1.0f;
                    if (!(weight > 0.0d)) {
                        preconditions.Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    WeightElement weightElement = new WeightElement(weight, true);
                    // The inner box repeats the row's node sequence with its own policy, key hash
                    // and weighted modifier, reusing the same factory and setters.
                    MeasurePolicy measurePolicy = layout.BoxLayout.boxPolicy(ui.AlignmentCompanion.topStart, false);
                    long boxKeyHash = ((runtime.ComposerImpl) composer).compositeKeyHash;
                    int i3 = (int) (boxKeyHash ^ (boxKeyHash >>> 32));
                    tree.LayoutNode boxLocals = ((runtime.ComposerImpl) composer).currentLocals();
                    ui.Modifier boxModifier = ui.BoxMeasure.materialize(weightElement, (runtime.ComposerImpl) composer);
                    ((runtime.ComposerImpl) composer).startNode();
                    if (((runtime.ComposerImpl) composer).inserting) {
                        ((runtime.ComposerImpl) composer).createNode(colorScheme);
                    } else {
                        ((runtime.ComposerImpl) composer).useNode();
                    }
                    runtime.ComposerKt.update(measurePolicy, (runtime.ComposerImpl) composer, composeNodeSetter);
                    runtime.ComposerKt.update(boxLocals, (runtime.ComposerImpl) composer, composeNodeSetter2);
                    runtime.ComposerKt.updateKey((runtime.ComposerImpl) composer, Integer.valueOf(i3), composeNodeSetter3);
                    runtime.ComposerKt.applyKey((runtime.ComposerImpl) composer, composeNodeAction);
                    runtime.ComposerKt.update(boxModifier, (runtime.ComposerImpl) composer, composeNodeSetter4);
                    // An empty label shows text in the accent colour with the overline style, then
                    // shows content only if the Boolean obtained from state is true. A non-empty
                    // label renders content directly. Each branch, empty ones included, opens a
                    // replace group under its own key.
                    if (label.length() == 0) {
                        ((runtime.ComposerImpl) composer).startReplaceGroup(-468054280);
                        TextDefaults textDefaults = app.section.SectionTextStyles.overlineStyle;
                        TextFieldKt.text(text, null, app.theme.ColorPalette.Accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textDefaults, (runtime.ComposerImpl) composer, 0, 12582912, 131066);
                        if (((Boolean) androidx.room.r0_2.n(state, (runtime.ComposerImpl) composer, 0).getValue()).booleanValue()) {
                            ((runtime.ComposerImpl) composer).startReplaceGroup(-846377735);
                            // i & 14 keeps only content's change bits; i = 0x14 passes 4.
                            helpers.ComposeNodeHelper.render(i & 14, content, (runtime.ComposerImpl) composer, false);
                        } else {
                            ((runtime.ComposerImpl) composer).startReplaceGroup(-467890631);
                            ((runtime.ComposerImpl) composer).end(false);
                        }
                        ((runtime.ComposerImpl) composer).end(false);
                    } else {
                        ((runtime.ComposerImpl) composer).startReplaceGroup(-846375559);
                        helpers.ComposeNodeHelper.render(i & 14, content, (runtime.ComposerImpl) composer, false);
                    }
                    ((runtime.ComposerImpl) composer).end(true);
                    if (label.length() > 0) {
                        ((runtime.ComposerImpl) composer).startReplaceGroup(1914274149);
                        vector.VectorIcon icon = icons.SqlExecutor.clearIcon();
                        ui.Modifier iconModifier = layout.Sizing.size(modifierCompanion, size);
                        boolean changedCallback = ((runtime.ComposerImpl) composer).changed(onClick);
                        Object remembered = ((runtime.ComposerImpl) composer).rememberedValue();
                        // The click lambda is rebuilt only when onClick changed or nothing is
                        // remembered yet, so an unchanged callback keeps the same Function0.
                        if (changedCallback || remembered == runtime.ComposerEmpty.EMPTY) {
                            remembered = new callbacks.ClickLambda(7, onClick);
                            ((runtime.ComposerImpl) composer).updateRememberedValue(remembered);
                        }
                        IconKt.icon(icon, "", gestures.Clickable.clickable(iconModifier, false, null, (Function0) remembered, 15), app.theme.ColorPalette.Warning, (runtime.ComposerImpl) composer, 48, 0);
                        ((runtime.ComposerImpl) composer).end(false);
                    } else {
                        ((runtime.ComposerImpl) composer).startReplaceGroup(1914625875);
                        ((runtime.ComposerImpl) composer).end(false);
                    }
                    ((runtime.ComposerImpl) composer).end(true);
                } else {
                    ((runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                functions.Function2 function2 = (functions.Function2) this.label;
                menu.MenuScope menuScope = (menu.MenuScope) this.text;
                functions.ComposableFunction3 composableFunction3 = (functions.ComposableFunction3) this.onClick;
                Function0 function0 = (Function0) this.state;
                menu.MenuItemScope itemScope = (menu.MenuItemScope) receiver;
                runtime.Composer composer = (runtime.Composer) composerArg;
                int i = ((Integer) flags).intValue();
                // As in mode 0, the receiver's bits are filled in only when the caller left them
                // clear, here using changed.
                if ((i & 6) == 0) {
                    i |= ((runtime.ComposerImpl) composer).changed(itemScope) ? 4 : 2;
                }
                if (((runtime.ComposerImpl) composer).shouldExecute(i & 1, (i & 0x13) != 18)) {
                    // Invokes function2 on every executed pass; a blank label fails before
                    // anything is emitted, and getClass below throws if menuScope is null.
                    String content = (String) function2.invoke(composer, 0);
                    if (strings.StringChecks.isBlank(content)) {
                        requirements.Requirements.fail("Label must not be blank");
                    }
                    menuScope.getClass();
                    Boolean bool = Boolean.TRUE;
                    // (i << 9) & 7168 moves itemScope's change bits from positions 1–3 to 10–12; i
                    // = 4 passes 2048.
                    menu.MenuDefaults.INSTANCE.item(content, bool, itemScope, composableFunction3, function0, (runtime.ComposerImpl) composer, (i << 9) & 7168);
                } else {
                    ((runtime.ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default: {
                graphics.Paint2 paint2 = (graphics.Paint2) this.label;
                FieldState fieldState = (FieldState) this.text;
                FieldValue fieldValue = (FieldValue) this.onClick;
                editing.OffsetMap offsetMap = (editing.OffsetMap) this.state;
                // The flags are only unboxed, so a null throws, and the whole body sits in one
                // replace group that is closed just before the return.
                ui.Modifier modifier = (ui.Modifier) receiver;
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) flags).getClass();
                ((runtime.ComposerImpl) composer).startReplaceGroup(-84507373);
                // BlinkState is remembered against cursorBlinkEnabled, so a new state is built
                // only when that value changes.
                boolean blinkEnabled = ((Boolean) ((runtime.ComposerImpl) composer).consume(Locals.cursorBlinkEnabled)).booleanValue();
                boolean changedBlink = ((runtime.ComposerImpl) composer).changedBoolean(blinkEnabled);
                Object remembered = ((runtime.ComposerImpl) composer).rememberedValue();
                runtime.EmptyMarker empty = runtime.ComposerEmpty.EMPTY;
                if (changedBlink || remembered == empty) {
                    remembered = new cursor.BlinkState(blinkEnabled);
                    ((runtime.ComposerImpl) composer).updateRememberedValue(remembered);
                }
                cursor.BlinkState blinkState = (cursor.BlinkState) remembered;
                ui.Modifier modifier2 = ui.ModifierCompanion.INSTANCE;
                // A paint counts as specified unless it is a SolidPaint whose color equals 16L.
                boolean brushSpecified = ((graphics.Paint2) paint2 instanceof graphics.SolidPaint && ((graphics.SolidPaint) ((graphics.Paint2) paint2)).color == 16L) ? false : true;
                ui.Modifier result = modifier2;
                // All four conditions must hold: window focused, field focused, selection
                // collapsed and paint specified. If any fails, the companion modifier is returned,
                // not the receiver.
                if (((Boolean) ((platform.WindowInfoImpl) (WindowInfo) ((runtime.ComposerImpl) composer).consume(Locals.windowInfo)).focused.getValue()).booleanValue() && fieldState.hasFocus() && Range.isCollapsed(fieldValue.selection) && brushSpecified) {
                    ((runtime.ComposerImpl) composer).startReplaceGroup(-707487962);
                    richtext.StyledText styledText = fieldValue.text;
                    Range range = new Range(fieldValue.selection);
                    boolean changedEffect = ((runtime.ComposerImpl) composer).changedInstance(blinkState);
                    Object effect = ((runtime.ComposerImpl) composer).rememberedValue();
                    if (changedEffect || effect == empty) {
                        effect = new EffectLambda(blinkState, null, 5);
                        ((runtime.ComposerImpl) composer).updateRememberedValue(effect);
                    }
                    // The effect is keyed on the text and a Range built from the selection, and
                    // its lambda is remembered for each blinkState instance.
                    runtime.ComposerKt.launchedEffect(styledText, range, (functions.Function2) effect, (runtime.ComposerImpl) composer);
                    // The non-short-circuit | runs all five change checks on every pass; any
                    // change among the five inputs rebuilds the DrawLambda.
                    boolean changedDraw = ((runtime.ComposerImpl) composer).changedInstance(blinkState) | ((runtime.ComposerImpl) composer).changedInstance(offsetMap) | ((runtime.ComposerImpl) composer).changed(fieldValue) | ((runtime.ComposerImpl) composer).changedInstance(fieldState) | ((runtime.ComposerImpl) composer).changed(paint2);
                    Object drawCallback = ((runtime.ComposerImpl) composer).rememberedValue();
                    if (changedDraw || drawCallback == empty) {
                        drawing.DrawLambda drawLambda = new drawing.DrawLambda(blinkState, offsetMap, fieldValue, fieldState, paint2, 6);
                        ((runtime.ComposerImpl) composer).updateRememberedValue(drawLambda);
                        drawCallback = drawLambda;
                    }
                    result = draw.DrawModifiers.drawWithContent(modifier, (Function1) drawCallback);
                    ((runtime.ComposerImpl) composer).end(false);
                } else {
                    ((runtime.ComposerImpl) composer).startReplaceGroup(-705473241);
                    ((runtime.ComposerImpl) composer).end(false);
                }
                ((runtime.ComposerImpl) composer).end(false);
                return result;
            }
        }
    }

    /**
     * Takes the values in field order and accepts any mode; every mode other than 0 and 1 selects
     * the cursor body.
     */
    public ScreenContentLambda(Object label, Object text, Object onClick, Object state, int mode) {
        this.mode = mode;
        this.label = label;
        this.text = text;
        this.onClick = onClick;
        this.state = state;
    }
}
