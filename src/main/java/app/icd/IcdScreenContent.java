/*
 * Builds the composable content of the ICD screen in three nested levels chosen by mode, each
 * level creating the next with the same Lazy repository and activity. Mode 0 starts an effect that
 * puts the repository into state 0, picks a theme color from the ICD type, and wraps mode 1 in the
 * app theme. Mode 1 places mode 2 in a Scaffold with a medium shape. Mode 2 remembers a back
 * action and shows IcdSearchContent. Each level skips its body when the composer allows.
 */
package app.icd;

import app.compose.screen.ComposeActionLambda;
import app.composable.ComposableFactory;
import app.core.Lazy;
import app.core.Unit2;
import app.functions.BinaryFunction;
import app.graphics.ColorUtils;
import app.callbacks.Scaffold;
import app.resources.ColorResolver;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.ComposerKt;
import app.runtime.EmptyMarker;
import app.shapes.Shapes;
import app.util2.ErrorHelper;

import kotlin.jvm.functions.Function0;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.theme.ThemeKt;
import pl.mp.library.icd.Icd2Activity;

public final class IcdScreenContent implements BinaryFunction {
    /**
     * Declared as Object but always the Lazy from the constructor; each level casts it back to
     * read the IcdRepository.
     */
    public final Object stateHolder;
    public final Icd2Activity activity;
    /**
     * 0 is the themed root, 1 is the Scaffold level, and any other value runs the search content;
     * mode 0 creates mode 1, which creates mode 2.
     */
    public final int mode;

    public IcdScreenContent(Lazy stateHolder, Icd2Activity activity, int mode) {
        this.mode = mode;
        this.stateHolder = stateHolder;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EmptyMarker empty = ComposerEmpty.INSTANCE;
        var unit = Unit2.INSTANCE;
        var mode = this.mode;
        var stateHolder = this.stateHolder;
        var activity = this.activity;
        switch (mode) {
            case 0 -> {
                var composer = (Composer) p1;
                var intValue = ((Integer) p2).intValue();
                var composer2 = (ComposerImpl) composer;
                // The low two bits of the changed flags tell the composer whether this group may
                // be skipped; when it is skipped, skipToGroupEnd keeps the previous output instead
                // of running the body.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    var changed = composer2.changed(stateHolder);
                    Object remembered = composer2.rememberedValue();
                    // The effect body is rebuilt when stateHolder changed or nothing is remembered
                    // yet; otherwise the remembered SessionsCoroutine is reused.
                    if (changed || remembered == empty) {
                        remembered = new SessionsCoroutine((Lazy) stateHolder, null);
                        composer2.updateRememberedValue(remembered);
                    }
                    // The effect key is the constant Unit instance; the body resolves the
                    // repository from the Lazy and calls setState(0).
                    ComposerKt.runEffect(unit, composer2, (BinaryFunction) remembered);
                    int colorRes;
                    // ICD9 and ICD10 get their own colors and ICD11 gets the secondary text color;
                    // the default branch reports an unmatched enum value and returns null.
                    switch (((IcdRepository) ((Lazy) stateHolder).getValue()).config.type.ordinal()) {
                        case 0:
                            colorRes = R.color.icd9;
                            break;
                        case 1:
                            colorRes = R.color.icd10;
                            break;
                        case 2:
                            colorRes = R.color.app_text_secondary;
                            break;
                        default:
                            ErrorHelper.noWhenBranchMatched();
                            return null;
                    }
                    var color = ColorResolver.resolve(composer2, colorRes);
                    // The resolved color goes to the app theme, whose content is this class in
                    // mode 1.
                    ThemeKt.MpAppTheme_drOMvmE(
                        false,
                        false,
                        new ColorUtils(color),
                        ComposableFactory.create(
                            621748897,
                            new IcdScreenContent((Lazy) stateHolder, activity, 1),
                            composer2),
                        composer2, 3072, 3);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 1 -> {
                var composer = (Composer) p1;
                var intValue = ((Integer) p2).intValue();
                var composer2 = (ComposerImpl) composer;
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The Scaffold's content is this class in mode 2, which is the search screen.
                    Scaffold.show(
                        Shapes.medium,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableFactory.create(
                            1000931430,
                            new IcdScreenContent((Lazy) stateHolder, activity, 2),
                            composer2),
                        composer2, 12582918, 126);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default -> {
                var composer = (Composer) p1;
                var intValue = ((Integer) p2).intValue();
                var composer2 = (ComposerImpl) composer;
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    var repository = (IcdRepository) ((Lazy) stateHolder).getValue();
                    // The non-short-circuit | runs both changed() checks on every pass, so the
                    // composer compares both inputs each time.
                    var changed = composer2.changed(stateHolder) | composer2.changed(activity);
                    Object remembered = composer2.rememberedValue();
                    if (changed || remembered == empty) {
                        // The back action is rebuilt when either input changed, so it never refers
                        // to an old activity or state holder.
                        remembered = new ComposeActionLambda(11, activity, stateHolder);
                        composer2.updateRememberedValue(remembered);
                    }
                    // Passes 0 as the changed flags, leaving SearchContent to work out changes to
                    // its own arguments.
                    IcdSearchContent.SearchContent(repository, (Function0) remembered, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
