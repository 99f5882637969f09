/*
 * Composes the ICD search screen for an IcdRepository. It resolves title and subtitle strings from
 * the configured ICD type and remembers two IcdCallbacks tied to the repository, one for query
 * changes and one for entry selection. It hands these, with the repository's result and suggestion
 * flows, to the collapsible-bar search layout, whose content lambda receives the detail text as
 * remembered state. Closing the restart group registers a RecomposeLambda carrying the same
 * arguments.
 */
package app.icd;

import app.compose.screen.ComposeContentLambda;
import app.composable.ComposableFactory;
import app.flow2.StateFlow;
import app.recompose.RecomposeLambda;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.ComposerKt;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.runtime.ScopeUpdate;
import app.strings.StringResolver;
import app.util2.ErrorHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pl.mp.empendium.R;
import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt;

public abstract class IcdSearchContent {

    public static void SearchContent(IcdRepository repository, Function0 goBack,
                                          Composer composer, int changedFlags) {
        int resId;
        int resId0;
        // getClass() makes a null goBack throw NullPointerException before any group is started.
        goBack.getClass();
        var config = repository.config;
        var composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-410130233);
        // Builds this call's changed bits: repository contributes 4 if changed, else 2, and goBack
        // contributes 32 if changed, else 16, OR'd with the caller's flags. With neither changed
        // and flags 0, i = 18, so i & 1 is 0 and (i & 19) != 18 is false.
        int i = (composer2.changed(repository) ? 4 : 2) | changedFlags | (composer2.changed(goBack) ? 32 : 16);
        if (composer2.shouldExecute(i & 1, (i & 19) != 18)) {
            // detailText is held as composition state and passed to the content lambda below.
            MutableState detailState = ComposerKt.rememberState(repository.detailText, composer2, 0);
            // Ordinals 0, 1 and 2 are ICD9, ICD10 and ICD11; ICD11 gets the none string.
            switch (config.type.ordinal()) {
                case 0:
                    resId = R.string.icd9_name;
                    break;
                case 1:
                    resId = R.string.icd10_name;
                    break;
                case 2:
                    resId = R.string.none;
                    break;
                default:
                    ErrorHelper.noWhenBranchMatched();
                    return;
            }

            var title = StringResolver.getString(composer2, resId);
            // The subtitle uses the same mapping as the title, so both resolve to one string for a
            // given type.
            switch (config.type.ordinal()) {
                case 0:
                    resId0 = R.string.icd9_name;
                    break;
                case 1:
                    resId0 = R.string.icd10_name;
                    break;
                case 2:
                    resId0 = R.string.none;
                    break;
                default:
                    ErrorHelper.noWhenBranchMatched();
                    return;
            }
            var subtitle = StringResolver.getString(composer2, resId0);
            StateFlow searchResults = repository.filteredData;
            boolean changed = composer2.changed(repository);
            Object remembered = composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.INSTANCE;
            // The query callback is recreated whenever repository changed, so it never writes into
            // an old repository's query flow.
            if (changed || remembered == empty) {
                var searchChange = new IcdCallbacks(repository, 0);
                composer2.updateRememberedValue(searchChange);
                remembered = searchChange;
            }
            var searchChange = (Function1) remembered;
            StateFlow suggestions = repository.autoCompleteSuggestions;
            changed = composer2.changed(repository);
            remembered = composer2.rememberedValue();
            // The same rule applies to the selection callback, which forwards a chosen entry's id
            // to repository.setState.
            if (changed || remembered == empty) {
                var icdCallbacks = new IcdCallbacks(repository, 1);
                composer2.updateRememberedValue(icdCallbacks);
                remembered = icdCallbacks;
            }
            // (i >> 3 & 14) moves goBack's bits into the first parameter's slot: 32 becomes 4 and
            // 16 becomes 2, while the repository bits 4 and 2 shift down to 0.
            MpSearchScreenWithCollapsibleBarKt.SearchScreenWithCollapsibleBar(
                    goBack,
                    title, subtitle,
                    searchResults,
                    searchChange,
                    suggestions,
                    (Function1) remembered,
                    ComposableLambdas.firstLambda,
                    ComposableFactory.create(
                            -2037926826,
                            new ComposeContentLambda(7, detailState, repository),
                            composer2),
                    composer2,
                    (i >> 3 & 14) | 0x6c00000);
        } else {
            composer2.skipToGroupEnd();
        }
        // A non-null scope gets a RecomposeLambda holding the same repository, goBack and flags,
        // so a restart reruns this function with those arguments.
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecomposeLambda(repository, goBack, changedFlags, 6);
        }
    }
}
