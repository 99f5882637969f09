/*
 * Holds three composable callbacks selected by variant, each receiving a scope-like first
 * argument, the composer and the changed flags. Variant 0 lays out a column: patient data in a
 * weighted box, a PIN text field whose colours and error line follow the error state, and a pin
 * pad. The pad's digit, delete and submit handlers are remembered and share the PIN and error
 * states. Variant 1 collects the feed view model's UI state and renders a banner screen around
 * remembered feed content. The default variant forwards its items, item content and callbacks to
 * MpKt.listContent.
 */
package app.pin;

import actions.SubmitAction;

import android.content.Context;

import callbacks.ComposeModifierSource;

import checks.Requirements;

import app.feeds.FeedViewModel;

import ewus.PatientData;

import focus.FocusController;

import fn.Function2;
import fn.Function3;

import font.FontWeights;

import foundation.Arrangements;
import foundation.Boxes;
import foundation.ContentPadding;
import foundation.FillElement;
import foundation.FoundationLayout;
import foundation.ItemScope;
import foundation.LinearLayouts;
import foundation.LinearPolicy;
import foundation.SizeModifiers;
import foundation.WeightElement;

import graphics.Colors;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.Lambdas;
import lambdas.LocalMap;

import lang.Unit2;

import layout.MeasurePolicy;

import material.ColorScheme;
import material.ColorSchemeLocals;
import material.TextFieldColors;
import material.TextFieldDefaults;
import material.TextFields;
import material.Texts;
import app.callbacks.Typography;
import material.TypographyLocals;

import modifier.Alignments;
import modifier.AxisAlignment;
import modifier.ModifierCompanion;
import modifier.Modifiers;
import modifier.UiModifier;

import node.NodeAction;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNodes;

import pl.mp.library.appbase.banners.BannersUiKt;
import pl.mp.library.appbase.banners.BannersViewModel;
import pl.mp.library.appbase.compose.MpKt;
import pl.mp.library.appbase.compose.PinPadKt;

import app.ui.feed.PodcastsScreenContent;

import runtime.Composables;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.EmptyValue;
import runtime.LocalKey;
import runtime.MutableState;
import runtime.ReadState;

import shared.SharedValues;

import theme.AppColors;

import typeface.TextAppearance;

import ui.ComposeLambda;

public final class PinEntryScreen implements Function3 {

    /**
     * The Object fields take different types per variant and are cast in invoke, so construction
     * must match the variant. In variant 0, source is an EwusHistoryViewModel, model a Context,
     * onClick a ReadState of PatientData, and focusState the error state.
     */
    public final int variant;
    public final Object source;
    public final Object model;
    public final Object onClick;
    public final MutableState pinState;
    public final Object focusState;

    /**
     * This constructor fixes the variant to 1, the banner-screen branch.
     */
    public PinEntryScreen(FeedViewModel feedViewModel, BannersViewModel bannersViewModel, Function0 function0, FocusController focusController, MutableState mutableState) {
        this.variant = 1;
        this.source = feedViewModel;
        this.model = bannersViewModel;
        this.onClick = function0;
        this.focusState = focusController;
        this.pinState = mutableState;
    }

    public PinEntryScreen(Object obj, Object obj2, Object obj3, MutableState mutableState, Object obj4, int i) {
        this.variant = i;
        this.source = obj;
        this.model = obj2;
        this.onClick = obj3;
        this.pinState = mutableState;
        this.focusState = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Unit2 unit = Unit2.INSTANCE;
        boolean composeByDefault = true;
        Object focusState = this.focusState;
        Object onClick = this.onClick;
        Object model = this.model;
        Object source = this.source;
        switch (variant) {
            case 0:
                {
                    EwusHistoryViewModel ewusHistoryViewModel = (EwusHistoryViewModel) source;
                    Context context = (Context) model;
                    ReadState patientState = (ReadState) onClick;
                    MutableState errorState = (MutableState) focusState;
                    ContentPadding padding = (ContentPadding) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    // If the caller left padding's change bits unset, padding is compared now: 4
                    // marks it changed and 2 marks it unchanged.
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).changed(padding) ? 4 : 2;
                    }
                    // Example: changed=16 with equal padding becomes 18, and 18&0x13 = 18, so the
                    // body may be skipped. With changed padding it becomes 20, and 20&0x13 = 16,
                    // so the body runs.
                    boolean shouldCompose = (changed & 0x13) != 18;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(skipFlag, shouldCompose)) {
                        // Column node holding the patient info, the PIN field and the pin pad
                        UiModifier paddedModifier = FoundationLayout.padding(SizeModifiers.fillMaxSize, padding);
                        // The same 16 serves as the outer padding and as the gap between the
                        // column's children.
                        float spacing = 16;
                        UiModifier contentModifier = FoundationLayout.paddingAll(paddedModifier, spacing);
                        AxisAlignment alignment = Alignments.center;
                        LinearPolicy columnPolicy = LinearLayouts.measurePolicy(Arrangements.spacedBy(spacing), alignment, composerImpl, 54);
                        long keyHash = composerImpl.compoundKeyHash;
                        // Folds the 64-bit compound key hash into an int by XOR-ing its high and
                        // low halves.
                        int hash = (int) (keyHash ^ keyHash >>> 32);
                        LocalMap localMap = composerImpl.currentLocalMap();
                        UiModifier materialized = Modifiers.materialize(contentModifier, composerImpl);
                        NodeFactory factory = UiNodes.factory;
                        // Node setup order: create a node on first insertion or reuse the existing
                        // one, then apply the measure policy, locals, key hash, node check and
                        // modifier.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory);
                        } else {
                            composerImpl.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodes.setMeasurePolicy;
                        Composables.set(columnPolicy, composerImpl, setMeasurePolicy);
                        NodeSetter setLocalMap = UiNodes.setLocalMap;
                        Composables.set(localMap, composerImpl, setLocalMap);
                        Integer boxedHash = hash;
                        NodeSetter setKeyHash = UiNodes.setKeyHash;
                        Composables.updateKeyHash(composerImpl, boxedHash, setKeyHash);
                        NodeAction nodeCheck = UiNodes.nodeCheck;
                        Composables.applyNodeAction(composerImpl, nodeCheck);
                        NodeSetter setModifier = UiNodes.setModifier;
                        Composables.set(materialized, composerImpl, setModifier);
                        if (!(1.0f > 0.0)) {
                            Requirements.fail("invalid weight; must be greater than zero");
                        }
                        // Weighted box node for the patient info
                        WeightElement weight = new WeightElement(1.0f, true);
                        MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.topStart, false);
                        long boxKeyHash = composerImpl.compoundKeyHash;
                        int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                        LocalMap boxLocalMap = composerImpl.currentLocalMap();
                        UiModifier boxModifier = Modifiers.materialize(weight, composerImpl);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory);
                        } else {
                            composerImpl.useNode();
                        }
                        // The box node is configured like the column, and its weight modifier
                        // makes it take the height left after the other children.
                        Composables.set(boxPolicy, composerImpl, setMeasurePolicy);
                        Composables.set(boxLocalMap, composerImpl, setLocalMap);
                        Composables.updateKeyHash(composerImpl, boxHash, setKeyHash);
                        Composables.applyNodeAction(composerImpl, nodeCheck);
                        Composables.set(boxModifier, composerImpl, setModifier);
                        EwusScreens.patientInfo(null, (PatientData) patientState.getValue(), composerImpl, 0);
                        // Closing the box here makes the text field, error text, spacer and pin
                        // pad its siblings inside the column, not its children.
                        composerImpl.end(true);
                        MutableState pinState = this.pinState;
                        String str = (String) pinState.getValue();
                        // Any non-null error, even an empty one, marks the field as erroneous,
                        // whereas the colour choice below treats an empty error as no error.
                        boolean isError = (String) errorState.getValue() != null;
                        LocalKey typographyKey = TypographyLocals.localTypography;
                        TextAppearance headline = ((Typography) composerImpl.consume(typographyKey)).headline;
                        long letterSpacing = SharedValues.sp(2);
                        TextAppearance pinStyle = TextAppearance.copy(headline, 0L, 0L, null, FontWeights.strong, letterSpacing, 0L, null, null, 16777055);
                        FillElement fillWidth = SizeModifiers.fillMaxWidth;
                        String error = (String) errorState.getValue();
                        TextFieldColors colors;
                        // Accent colours are used only when there is no non-empty error and the
                        // PIN has at least one character. For example, PIN "12" with a null error
                        // takes this branch; an empty PIN or any error text gets the default
                        // colours.
                        if (!(error != null && error.length() != 0 || ((String) pinState.getValue()).length() <= 0)) {
                            // Distinct group keys keep the two colour branches in separate replace
                            // groups, so switching branches swaps the group rather than misreading
                            // slots.
                            composerImpl.startReplaceGroup(-939751667);
                            TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
                            long accent = AppColors.accent;
                            long clear = Colors.clear;
                            colors = TextFieldDefaults.defaultColors((ColorScheme) composerImpl.consume(ColorSchemeLocals.localColorScheme), composerImpl)
                                    .copy(clear, clear, clear, clear, clear, clear, clear, clear, accent, clear, null, accent, accent, clear, clear, accent, accent, clear, clear, accent,
                                    accent, clear, clear, accent, accent, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear, clear,
                                    clear, clear);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceGroup(-939201014);
                            TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
                            colors = TextFieldDefaults.colors(composerImpl, 6);
                            composerImpl.end(false);
                        }
                        Object onValueChange = composerImpl.rememberedValue();
                        EmptyValue empty = ComposerCompanion.EMPTY;
                        // Remembered with no keys, so this change handler is created once, on
                        // first composition.
                        if (onValueChange == empty) {
                            onValueChange = new ComposeModifierSource(17);
                            composerImpl.updateRememberedValue(onValueChange);
                        }
                        TextFields.outlinedTextField(str, (Function1) onValueChange, fillWidth, false, true, pinStyle, BillingFlags.pinLabel,
                                Lambdas.rememberLambda(-1003449707, new TrailingIconLambda(pinState, errorState, 0), composerImpl), isError, null, null, null, false, 0, 0, null,
                                colors, composerImpl, 806904240, 0, 4185480);
                        // A null error is shown as empty text, so the error line is still emitted
                        // but without a message.
                        String errorValue = (String) errorState.getValue();
                        String errorText = errorValue == null ? "" : errorValue;
                        long errorColor;
                        // Uses the error colour while an error exists and onSurfaceVariant
                        // otherwise; both groups are closed by the single end call after the
                        // branch.
                        if ((String) errorState.getValue() != null) {
                            composerImpl.startReplaceGroup(-2130070255);
                            errorColor = ((ColorScheme) composerImpl.consume(ColorSchemeLocals.localColorScheme)).error;
                        } else {
                            composerImpl.startReplaceGroup(-2130069060);
                            errorColor = ((ColorScheme) composerImpl.consume(ColorSchemeLocals.localColorScheme)).onSurfaceVariant;
                        }
                        composerImpl.end(false);
                        Texts.text(errorText, fillWidth, errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composerImpl.consume(typographyKey)).body, composerImpl, 48,
                                0, 131064);
                        FoundationLayout.spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 32), composerImpl);
                        boolean viewModelChanged = composerImpl.changedInstance(ewusHistoryViewModel);
                        Object onDigit = composerImpl.rememberedValue();
                        // The digit handler captures the view model and both states. It is rebuilt
                        // on first composition or when the view model instance changes.
                        if (viewModelChanged || onDigit == empty) {
                            onDigit = new ComposeLambda((Object) ewusHistoryViewModel, (Object) pinState, (Object) errorState, 4);
                            composerImpl.updateRememberedValue(onDigit);
                        }
                        Function1 function1 = (Function1) onDigit;
                        Object onDelete = composerImpl.rememberedValue();
                        // The delete handler is PhoneValidator variant 0, which drops the last
                        // character and revalidates. It is remembered with no keys, so it is
                        // created once.
                        if (onDelete == empty) {
                            onDelete = new PhoneValidator(pinState, errorState, 0);
                            composerImpl.updateRememberedValue(onDelete);
                        }
                        Function0 function0 = (Function0) onDelete;
                        // The non-short-circuit OR makes both changedInstance checks run on every
                        // pass, so the composer reads its slots in the same order each time.
                        boolean keysChanged = composerImpl.changedInstance(ewusHistoryViewModel) | composerImpl.changedInstance(context);
                        Object onSubmit = composerImpl.rememberedValue();
                        if (keysChanged || onSubmit == empty) {
                            // The submit action captures the view model, context, PIN and error
                            // states, and is rebuilt when either the view model or the context
                            // instance changes.
                            SubmitAction submitAction = new SubmitAction(ewusHistoryViewModel, context, pinState, errorState, 1);
                            composerImpl.updateRememberedValue(submitAction);
                            onSubmit = submitAction;
                        }
                        PinPadKt.CustomPinPad(function1, function0, (Function0) onSubmit, composerImpl, 48);
                        // Closes the column node opened at the start of this branch.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    FeedViewModel feedViewModel = (FeedViewModel) source;
                    BannersViewModel bannersViewModel = (BannersViewModel) model;
                    Function0 function02 = (Function0) onClick;
                    FocusController focusController = (FocusController) focusState;
                    ContentPadding padding = (ContentPadding) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).changed(padding) ? 4 : 2;
                    }
                    // Same skip test as variant 0, written as a conditional.
                    boolean shouldCompose = (changed & 0x13) == 18 ? false : composeByDefault;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(skipFlag, shouldCompose)) {
                        // Collecting the UI state as Compose state makes this lambda recompose
                        // whenever the feed view model emits a new value.
                        MutableState feedState = Composables.collectAsState(feedViewModel.uiState, composerImpl, 0);
                        // The flag word forwards padding's change bits: shifting changed left by 6
                        // and masking with 0x380 moves the values 2, 4 and 8 to 128, 256 and 512.
                        // For example, the padding-changed 4 becomes 256.
                        BannersUiKt.MpBannerScreen(Lambdas.rememberLambda(-725593444, new PodcastsScreenContent(function02, focusController, this.pinState, feedState), composerImpl),
                                bannersViewModel, padding, composerImpl, BannersViewModel.$stable << 3 | 6 | changed << 6 & 0x380);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    List items = (List) source;
                    Function3 itemContent = (Function3) model;
                    Function1 function1 = (Function1) onClick;
                    Function2 function2 = (Function2) focusState;
                    ItemScope itemScope = (ItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    // Returns whatever listContent returns; this variant only casts its inputs and
                    // forwards them.
                    return MpKt.listContent(items, itemContent, function1, this.pinState, function2, itemScope, composer, changed);
                }
        }
    }
}
