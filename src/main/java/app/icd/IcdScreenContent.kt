/*
 * Puts the ICD screen together for Icd2Activity. It asks the repository for entry 0, picks the
 * theme's primary colour from the config's IcdType and gives SearchContent a back action. That
 * action reads detailText at the moment of the press, so it always acts on the entry currently
 * shown.
 */
package app.icd

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import pl.mp.empendium.R
import pl.mp.library.appbase.compose.ScreenUiState
import pl.mp.library.appbase.compose.theme.MpAppTheme
import pl.mp.library.icd.Icd2Activity

/**
 * The ICD screen of Icd2Activity: the theme in the classification's accent colour, a surface, and
 * the search screen. When the screen's effect starts, the repository shows the top of the tree.
 */
@Composable
fun IcdScreenContent(repository: IcdRepository, activity: Icd2Activity) {
    // Keyed on the repository, so recomposition does not reload; only a different repository
    // starts the effect again.
    LaunchedEffect(repository) { repository.setState(0) }
    // The accent colour follows the ICD type: ICD11 uses the secondary text colour.
    val colorRes = when (repository.config.type) {
        IcdType.ICD9 -> R.color.icd9
        IcdType.ICD10 -> R.color.icd10
        IcdType.ICD11 -> R.color.app_text_secondary
    }
    MpAppTheme(primary = colorResource(colorRes)) {
        Surface(Modifier.fillMaxSize()) {
            // Back shows the open entry's parent, and closes the screen from the top of the tree.
            IcdSearchContent.SearchContent(repository) {
                // While loading or after an error the state is not Success, so the entry is null
                // and back closes the activity.
                val entry = (repository.detailText.value as? ScreenUiState.Success)?.data
                if (entry == null || entry.id == 0) activity.finish() else repository.setState(entry.parentId)
            }
        }
    }
}
