/*
 * Holds the composables for EWUS history rows and camera access. A static block builds twelve
 * shared lambdas once; ItemDetails lays out one history row, SelectionList puts a list into a lazy
 * column, and CameraPermissionRequest tracks the camera permission and shows either RetryContent
 * or a notice. Each composable opens a restart group and skips its body when its changed flags
 * report unchanged inputs. Layout nodes go through the same create-or-reuse sequence and must be
 * closed with end(true) in reverse order of opening. Each composable then registers a block that
 * can rerun just that group with the same arguments.
 */
package app.pin;

import android.content.Context;
import android.content.ContextWrapper;

import activitycompose.ActivityResultLocals;
import activitycompose.PermissionCallback;
import activitycompose.PermissionLauncher;
import activitycompose.PermissionResultHolder;

import activityresult.ActivityResultRegistry;
import activityresult.ActivityResultRegistryOwner;

import checks.Preconditions;

import com.google.android.gms.internal.measurement.c6_2;

import compat.ContextCompat;

import composition.ComposableLambda;
import composition.LayoutNode;

import contents.ScreenParts;

import app.coroutines.TaskLambda;

import app.util2.ErrorHelper;

import font.FontStyle;
import font.FontWeight;

import foundation.Modifiers;

import functions.Function2;

import app.element.ActionDispatcher;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.Arrangements;
import layout.BoxKt;
import layout.BoxScopeInstance;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.FillModifier;
import layout.PaddingKt;
import layout.PaddingValues;
import layout.RowColumnWeight;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeKt;

import lazylist.LazyColumnKt;

import material.LocalTypographyHolder;
import app.callbacks.TextFieldKt;
import app.callbacks.Typography;

import measure.MeasurePolicy;

import model.HistoryEntry;
import model.HistoryStatus;

import node.ComposeNodeApplier;
import node.ComposeNodeSetter;
import node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetters;

import app.theme.ExtendedColors;

import permission.PermissionState;

import platform.LocalsHolder;

import pl.mp.library.appbase.Utils;

import preconditions.ErrorUtil;

import app.ui.compose.ComposeContentLambda;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.ScopeUpdate;
import runtime.StableLambda;

import saveable.RememberSaveableKt;

import screens.EntryRestartLambda;

import shapes.RectangleShapeKt;

import strings.Chars;
import strings.TextUtils;

import style.LetterSpacing;

import text.TextStyle;

import ui.Alignment;
import ui.AlignmentCompanion;
import ui.ComposedModifierKt;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

import unnamed.StaticContent;

/**
 * Has only static members and, being abstract, is never instantiated directly.
 */
public abstract class EwusComposables {
    /**
     * Each lambda is built once during class initialization and shared by every caller;
     * ExpandableListContent uses cachedLambda6 as its button content.
     */
    public static final ComposableLambda cachedLambda1;
    public static final ComposableLambda cachedLambda10;
    public static final ComposableLambda cachedLambda11;
    public static final ComposableLambda cachedLambda12;
    public static final ComposableLambda cachedLambda2;
    public static final ComposableLambda cachedLambda3;
    public static final ComposableLambda cachedLambda4;
    public static final ComposableLambda cachedLambda5;
    public static final ComposableLambda cachedLambda6;
    public static final ComposableLambda cachedLambda7;
    public static final ComposableLambda cachedLambda8;
    public static final ComposableLambda cachedLambda9;

    static {
        int i10 = 1;
        cachedLambda1 = new ComposableLambda(-235685554, false, new ScreenParts(i10));
        cachedLambda2 = new ComposableLambda(1921041519, false, new StaticContent(16, (byte) 0));
        int i11 = 2;
        cachedLambda3 = new ComposableLambda(974271376, false, new ScreenParts(i11));
        int i12 = 17;
        cachedLambda4 = new ComposableLambda(-1284869503, false, new StaticContent(i12, (byte) 0));
        int i13 = 18;
        cachedLambda5 = new ComposableLambda(2140022418, false, new StaticContent(i13, (byte) 0));
        int i14 = 19;
        cachedLambda6 = new ComposableLambda(-16524493, false, new StaticContent(i14, (byte) 0));
        int i15 = 20;
        cachedLambda7 = new ComposableLambda(-1225191386, false, new StaticContent(i15, (byte) 0));
        int i16 = 21;
        cachedLambda8 = new ComposableLambda(-1031041886, false, new StaticContent(i16, (byte) 0));
        int i17 = 3;
        cachedLambda9 = new ComposableLambda(864907919, false, new ScreenParts(i17));
        int i18 = 14;
        cachedLambda10 = new ComposableLambda(295717160, false, new StaticContent(i18, (byte) 0));
        int i19 = 15;
        cachedLambda11 = new ComposableLambda(1517411447, false, new StaticContent(i19, (byte) 0));
        int i20 = 22;
        cachedLambda12 = new ComposableLambda(1254431113, false, new StaticContent(i20, (byte) 0));
    }

    /**
     * Emits no nodes of its own. It opens a restart group, skips when the force bit is clear, and
     * registers a block holding the same callback and flags.
     */
    public static final void RetryContent(final Function1 function1, Composer composer, final int i10) {
        function1.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-947154967);
        int i11 = i10 & 1;
        // Only bit 0 of the incoming flags is tested here, so the callback's own change bits never
        // cause a run: flags 0 skip and flags 1 run.
        if (!composerImpl.shouldExecute(i11, i11 != 0)) {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composerImpl.endRestartGroup();
        // A null result means there is no scope to restart, so nothing is stored.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScopeBlock(i10, 1, function1);
        }
    }

    /**
     * Draws one history entry as a padded, full-width, vertically centered row. The row holds a 24
     * status-color square, a 16 gap, a weighted column of three text lines, an 8 gap and the check
     * time.
     */
    public static final void ItemDetails(final HistoryEntry historyEntry, Composer composer, final int i10) {
        historyEntry.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(337707539);
        // A changed entry adds 4 and an unchanged one adds 2. With incoming flags 0, an unchanged
        // entry gives 2, whose low two bits equal 2, so the body is skipped; a changed entry gives
        // 4 and runs.
        int i11 = i10 | (composerImpl.changedInstance(historyEntry) ? 4 : 2);
        if (composerImpl.shouldExecute(i11 & 1, (i11 & 3) != 2)) {
            FillModifier fillMaxWidth = SizeKt.fillMaxWidth;
            float f10 = 16;
            Modifier padding = PaddingKt.padding(fillMaxWidth, f10);
            VerticalAlignment vertical = AlignmentCompanion.CenterVertically;
            RowMeasurePolicy b10 = RowKt.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48);
            // the composite key hash is folded into an int
            long hash = composerImpl.compositeKeyHash;
            // For example, hash 0x1_00000002 xored with its upper half 0x1 gives 0x1_00000003,
            // which truncates to 3.
            int i12 = (int) (hash ^ hash >>> 32);
            LayoutNode layoutNode = composerImpl.currentLayoutNode();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(padding, composerImpl);
            ComposeUiNode.Companion.getClass();
            NodeFactory constructor = NodeSetters.constructor;
            // Creates the node on the first insertion pass or reuses the existing one. It then
            // pushes the measure policy, layout node, key hash and modifier through their setters,
            // and the node stays open until its end(true).
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposerKt.updateNode(b10, composerImpl, setMeasurePolicy);
            ComposeNodeSetter setLayoutNode = NodeSetters.setLayoutNode;
            ComposerKt.updateNode(layoutNode, composerImpl, setLayoutNode);
            Integer keyHash = i12;
            ComposeNodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            ComposerKt.updateCompositeKeyHash(composerImpl, keyHash, setCompositeKeyHash);
            ComposeNodeApplier applyCompositeKeyHash = NodeSetters.applyCompositeKeyHash;
            ComposerKt.applyNodeCallback(composerImpl, applyCompositeKeyHash);
            ComposeNodeSetter setModifier = NodeSetters.setModifier;
            ComposerKt.updateNode(materializeModifier, composerImpl, setModifier);
            Integer num = historyEntry.status;
            // A null status or -1 maps to PROBLEM, 1 maps to YES and any other value maps to NO;
            // for example, status 0 gives NO.
            int ordinal = (num != null && num.intValue() != -1 ? num.intValue() == 1 ? HistoryStatus.YES : HistoryStatus.NO
                    : HistoryStatus.PROBLEM).ordinal();
            long j10;
            // Ordinals 0, 1 and 2 select the yes, no and problem colors, so these branches depend
            // on HistoryStatus declaring YES, NO and PROBLEM in that order. Any other ordinal
            // calls ErrorHelper.fail and returns.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        ErrorHelper.fail();
                        return;
                    }
                    j10 = ExtendedColors.statusProblem;
                } else {
                    j10 = ExtendedColors.statusNo;
                }
            } else {
                j10 = ExtendedColors.statusYes;
            }
            float f11 = 24;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // A 24 by 24 square filled with the chosen status color on a rectangle shape.
            BoxKt.box(Modifiers.background(SizeKt.size(modifierCompanion, f11), j10, RectangleShapeKt.RectangleShape), composerImpl, 0);
            PaddingKt.spacer(SizeKt.width(modifierCompanion, f10), composerImpl);
            // The check runs on the constant 1.0 and always passes; a weight of zero or less would
            // be rejected.
            if (!(1.0F > 0.0)) {
                Preconditions.check("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true gives the text column the width left between the color
            // square and the date.
            RowColumnWeight rowColumnWeight = new RowColumnWeight(1.0F, true);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, AlignmentCompanion.Start, composerImpl, 0);
            long hash2 = composerImpl.compositeKeyHash;
            int i13 = (int) (hash2 ^ hash2 >>> 32);
            LayoutNode layoutNode2 = composerImpl.currentLayoutNode();
            // The column's own node repeats the create-or-reuse sequence, with the weight as its
            // modifier.
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(rowColumnWeight, composerImpl);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.updateNode(columnMeasurePolicy, composerImpl, setMeasurePolicy);
            ComposerKt.updateNode(layoutNode2, composerImpl, setLayoutNode);
            ComposerKt.updateCompositeKeyHash(composerImpl, i13, setCompositeKeyHash);
            ComposerKt.applyNodeCallback(composerImpl, applyCompositeKeyHash);
            ComposerKt.updateNode(materializeModifier2, composerImpl, setModifier);
            String fullName = c6_2.r(historyEntry.firstName, " ", historyEntry.lastName);
            CompositionLocal localTypography = LocalTypographyHolder.LocalTypography;
            // Every text style is read from the typography composition local, so these lines
            // follow whatever theme provides it.
            TextStyle nameStyle = ((Typography) composerImpl.consume(localTypography)).titleLarge;
            TextFieldKt.Text(fullName, null, 0L, 0L, null, FontWeight.Bold, 0L, null, 0L, 0, false, 2, 0, nameStyle, composerImpl, 1572864, 24576, 114622);
            PaddingKt.spacer(SizeKt.height(modifierCompanion, 4), composerImpl);
            String pesel = String.valueOf(historyEntry.pesel);
            TextStyle peselStyle = ((Typography) composerImpl.consume(localTypography)).titleMedium;
            // The second and third lines share the secondary text color; the third also gets font
            // style 1.
            long j11 = ExtendedColors.secondaryText;
            TextFieldKt.Text(pesel, null, j11, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, peselStyle, composerImpl, 0, 0, 131066);
            PaddingKt.spacer(SizeKt.height(modifierCompanion, 2), composerImpl);
            String details = String.valueOf(historyEntry.details);
            TextStyle detailsStyle = ((Typography) composerImpl.consume(localTypography)).bodySmall;
            TextFieldKt.Text(details, null, j11, 0L, new FontStyle(1), null, 0L, null, 0L, 0, false, 0, 0, detailsStyle, composerImpl, 0, 0, 131034);
            // Closes the column node; the later end(true) closes the row, so the closes mirror the
            // opens.
            composerImpl.end(true);
            PaddingKt.spacer(SizeKt.width(modifierCompanion, 8), composerImpl);
            Utils utils = Utils.INSTANCE;
            Long checkedAt = historyEntry.checkedAt;
            // A missing checkedAt falls back to 0 millis, and every space in the formatted date
            // becomes a line break, stacking its parts on separate lines.
            String replace2 = TextUtils.replace(utils.getDateFromMillis(checkedAt != null ? checkedAt.longValue() : 0L), " ", "\n");
            TextStyle textStyle2 = ((Typography) composerImpl.consume(localTypography)).titleSmall;
            TextFieldKt.Text(replace2, null, 0L, 0L, null, FontWeight.Medium, 0L, new LetterSpacing(3), 0L, 0, false, 2, 0, textStyle2, composerImpl, 1572864, 24576, 113598);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart block holding the entry and the original flags.
            endRestartGroup.block = new EntryRestartLambda(historyEntry, i10, 6);
        }
    }

    /**
     * Shows the list in a lazy column that fills the incoming modifier's space, with padding 16
     * and content padding 4. The item content comes from a remembered ActionDispatcher over the
     * list.
     */
    public static final void SelectionList(final Modifier modifier, final List list, Composer composer, final int i10) {
        list.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(684402677);
        // A modifier change sets 4 (unchanged sets 2), and a list change sets 32 (unchanged sets
        // 16). Mask 19 keeps the force bit and both unchanged bits, so the body is skipped only
        // when the masked value is 18 (2 | 16): neither argument changed and no run was forced.
        int i11 = (composerImpl.changed(modifier) ? 4 : 2) | i10 | (composerImpl.changedInstance(list) ? 32 : 16);
        if (composerImpl.shouldExecute(i11 & 1, (i11 & 19) != 18)) {
            Modifier paddingWith = PaddingKt.paddingWith(modifier.then(SizeKt.fillMaxSize), 16, 0.0f, 2);
            PaddingValues paddingValues = PaddingKt.paddingValues(0.0f, 4, 1);
            boolean changed = composerImpl.changedInstance(list);
            Object rememberedValue = composerImpl.rememberedValue();
            // Rebuilt whenever a different list instance arrives, so the lazy column always builds
            // items from the current list.
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new ActionDispatcher(11, list);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The remembered dispatcher is passed as the lazy column's content builder.
            LazyColumnKt.LazyColumn(paddingWith, null, paddingValues, null, null, null, false, null, (Function1) rememberedValue, composerImpl, 384, 506);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeContentLambda(modifier, list, i10, 5);
        }
    }

    /**
     * Delegates wholly to PeselValidator, which decides every case, including empty input.
     */
    public static boolean isValidPesel(String str) {
        return validation.PeselValidator.isValid(str);
    }

    /**
     * Keeps whether the camera permission is granted in remembered state and wires a permission
     * launcher to the activity result registry. It starts a one-time effect with the launcher and
     * that state. It then renders RetryContent when granted, or a centered notice otherwise.
     */
    public static final void CameraPermissionRequest(final Function1 function1, Composer composer, final int i10) {
        function1.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(719934882);
        int i11 = (composerImpl.changedInstance(function1) ? 4 : 2) | i10;
        if (composerImpl.shouldExecute(i11 & 1, (i11 & 3) != 2)) {
            CompositionLocal localContext = LocalsHolder.LocalContext;
            Context context = (Context) composerImpl.consume(localContext);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker aVar = ComposerEmpty.EMPTY;
            if (rememberedValue == aVar) {
                // Seeded from checkSelfPermission only on the first composition (0 is Android's
                // PERMISSION_GRANTED). After that, the screen changes only when this state is
                // updated.
                rememberedValue = ComposerKt.mutableStateOf(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            androidx.fragment.app.e1_2 contract = new androidx.fragment.app.e1_2(2);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (rememberedValue2 == aVar) {
                rememberedValue2 = new PermissionState(mutableState, 1);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            Function1 function12 = (Function1) rememberedValue2;
            ComposerKt.rememberUpdatedState(contract, composerImpl);
            // Holds the newest result callback in a state, so the registered callback reads the
            // current one rather than the one captured first.
            MutableState onResultState = ComposerKt.rememberUpdatedState(function12, composerImpl);
            Object[] objArr = new Object[0];
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (rememberedValue3 == aVar) {
                rememberedValue3 = new androidx.room.i_2(20);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            // The saved String is handed with the registry to the callback, so a registration made
            // after recreation keeps the same key.
            String str = (String) RememberSaveableKt.rememberSaveable(objArr, (Function0) rememberedValue3, composerImpl);
            ActivityResultRegistryOwner activityResultRegistryOwner = (ActivityResultRegistryOwner) composerImpl.consume(ActivityResultLocals.LocalActivityResultRegistryOwner);
            // Without a provided owner, walks the ContextWrapper chain through getBaseContext
            // until a context implements ActivityResultRegistryOwner. Reaching a context that is
            // not a wrapper yields null.
            if (activityResultRegistryOwner == null) {
                // The two branches use different replaceable group keys, so the composer can tell
                // which path ran.
                composerImpl.startReplaceableGroup(1213380307);
                Context context2 = (Context) composerImpl.consume(localContext);
                while (true) {
                    if (context2 instanceof ContextWrapper) {
                        if (context2 instanceof ActivityResultRegistryOwner) {
                            break;
                        }
                        context2 = ((ContextWrapper) context2).getBaseContext();
                    } else {
                        context2 = null;
                        break;
                    }
                }
                activityResultRegistryOwner = (ActivityResultRegistryOwner) context2;
            } else {
                composerImpl.startReplaceableGroup(1213379439);
            }
            composerImpl.end(false);
            if (activityResultRegistryOwner == null) {
                // Having no owner at all is a hard failure: the error is raised and the body stops
                // here.
                ErrorUtil.throwIllegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ActivityResultRegistry activityResultRegistry = activityResultRegistryOwner.getActivityResultRegistry();
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (rememberedValue4 == aVar) {
                rememberedValue4 = new PermissionResultHolder();
                composerImpl.updateRememberedValue(rememberedValue4);
            }
            PermissionResultHolder permissionResultHolder = (PermissionResultHolder) rememberedValue4;
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (rememberedValue5 == aVar) {
                rememberedValue5 = new PermissionLauncher(permissionResultHolder);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            PermissionLauncher permissionLauncher = (PermissionLauncher) rememberedValue5;
            // Uses | rather than || so that every changed call runs. Each call reads its own slot,
            // and short-circuiting would leave later slots unread and misalign the remembered
            // values.
            boolean changed = composerImpl.changedInstance(permissionResultHolder) | composerImpl.changedInstance(activityResultRegistry) | composerImpl.changed(str) | composerImpl.changedInstance(contract) | composerImpl.changed(onResultState);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changed || rememberedValue6 == aVar) {
                PermissionCallback permissionCallback = new PermissionCallback(permissionResultHolder, activityResultRegistry, str, contract, onResultState, 0);
                composerImpl.updateRememberedValue(permissionCallback);
                rememberedValue6 = permissionCallback;
            }
            Function1 function13 = (Function1) rememberedValue6;
            // The stable wrapper is rebuilt only when the registry, the key or the contract
            // changes, not when only the callback state does.
            boolean changed2 = composerImpl.changed(activityResultRegistry) | composerImpl.changed(str) | composerImpl.changed(contract);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue7 == aVar) {
                rememberedValue7 = new StableLambda(function13);
                composerImpl.updateRememberedValue(rememberedValue7);
            }
            StableLambda stableLambda = (StableLambda) rememberedValue7;
            Boolean bool = Boolean.TRUE;
            boolean changed3 = composerImpl.changedInstance(permissionLauncher);
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue8 == aVar) {
                rememberedValue8 = new TaskLambda(permissionLauncher, mutableState, null, 5);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            // The effect is keyed on the constant TRUE, so its key never changes and
            // recompositions do not restart it.
            ComposerKt.runEffect(bool, composerImpl, (Function2) rememberedValue8);
            FillModifier fillMaxSize = SizeKt.fillMaxSize;
            MeasurePolicy d10 = BoxKt.boxMeasurePolicy(AlignmentCompanion.TopStart, false);
            long hash = composerImpl.compositeKeyHash;
            int i13 = (int) (hash ^ hash >>> 32);
            LayoutNode layoutNode = composerImpl.currentLayoutNode();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(fillMaxSize, composerImpl);
            ComposeUiNode.Companion.getClass();
            NodeFactory constructor = NodeSetters.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.updateNode(d10, composerImpl, NodeSetters.setMeasurePolicy);
            ComposerKt.updateNode(layoutNode, composerImpl, NodeSetters.setLayoutNode);
            ComposerKt.updateCompositeKeyHash(composerImpl, i13, NodeSetters.setCompositeKeyHash);
            ComposerKt.applyNodeCallback(composerImpl, NodeSetters.applyCompositeKeyHash);
            ComposerKt.updateNode(materializeModifier, composerImpl, NodeSetters.setModifier);
            // The state is read here, so a later change to it recomposes this scope and switches
            // between the two branches.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                composerImpl.startReplaceableGroup(1810280194);
                // Mask 14 passes on only the callback's change bits (bits 1 to 3) and drops the
                // force bit.
                RetryContent(function1, composerImpl, i11 & 14);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(1810360670);
                // A fixed notice text, centered in the box with 16 of padding.
                Alignment center = AlignmentCompanion.Center;
                String str2 = "Wymagane uprawnienie do u\u017cycia aparatu. Je\u015bli telefon posiada tak\u0105 funkcj\u0119 mo\u017cna przyzna\u0107 dost\u0119p jednorazowy.";
                TextFieldKt.Text(str2, PaddingKt.padding(BoxScopeInstance.INSTANCE.align(ModifierCompanion.INSTANCE, center), 16), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262140);
                composerImpl.end(false);
            }
            // Closes the full-size box opened above.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers ScopeBlock kind 0 with the callback and the original flags, whereas
            // RetryContent registers kind 1.
            endRestartGroup.block = new ScopeBlock(i10, 0, function1);
        }
    }
}
