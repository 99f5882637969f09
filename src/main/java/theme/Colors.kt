package theme

import androidx.compose.ui.graphics.Color

/** Background of the podcast series cards. */
val CardBackgroundColor = Color(0xFFF1F3F8)

/** Text colour of a card's description. */
val CardDescriptionColor = Color(0xFF5F6368)
