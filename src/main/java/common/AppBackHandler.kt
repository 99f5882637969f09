package common

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Back press handling of a Compose screen: onBack runs on back while enabled.
 */
@Composable
fun AppBackHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)
