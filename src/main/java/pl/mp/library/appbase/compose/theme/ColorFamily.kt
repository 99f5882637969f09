/*
 * Bundles a colour and its container colour, each with its content colour.
 */
package pl.mp.library.appbase.compose.theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
