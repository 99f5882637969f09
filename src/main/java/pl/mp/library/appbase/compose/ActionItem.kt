package pl.mp.library.appbase.compose

// Compose action item
data class ActionItem(
    val title: String,
    val icon: Any? = null,
    val showInBar: Boolean = true,
    val onClick: () -> Unit,
)
