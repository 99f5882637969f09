/*
 * Paints a shimmer: a light-gray gradient band slides across the element and restarts forever. A
 * remembered infinite transition animates one horizontal position, and each frame the gradient is
 * drawn behind the content, anchored to that position. Modifier.composed lets the modifier call
 * remember and read the configuration and density locals for each element it is applied to.
 */
package pl.mp.library.appbase.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Example of usage:
 * ```
 *  Box(
 *      modifier = Modifier.shimmerEffect()
 *  )
 * ```
 */
fun Modifier.shimmerEffect(
    widthOfShadowBrush: Int = 300,
    endOfOffsetY: Float = 80f,
    durationMillis: Int = 1000
) = composed {
    // alpha() resolves to Modifier.alpha here; its result is not used
    val defaultColors = listOf(
        Color.Transparent,
        Color.Transparent,
        Color.LightGray.apply { alpha(0.5f) },
        Color.LightGray,
        Color.LightGray.apply { alpha(0.5f) },
        Color.Transparent,
        Color.Transparent,
    )

    // Remembered across recompositions, so the sweep keeps going instead of starting again
    // whenever the caller recomposes.
    val transition = rememberInfiniteTransition()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Moves linearly from 0 to the screen width in pixels plus 100, then jumps back to 0. For
    // example, a 360 dp screen at density 2 gives a target of 720 + 100 = 820 px.
    val startOffsetX by transition.animateFloat(
        initialValue = 0f,
        targetValue = with(density) {
            // The screen width is used, not the element's width, so a narrow element shows the
            // band for only part of each cycle.
            configuration.screenWidthDp.dp
                .toPx() + 100f
        },
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The gradient runs from (x − widthOfShadowBrush, 0) to (x, endOfOffsetY). With the defaults,
    // the brightest of the seven colors sits at the midpoint, 150 px behind x and 40 px down.
    background(
        brush = Brush.linearGradient(
            colors = defaultColors,
            start = Offset(
                startOffsetX - widthOfShadowBrush,
                0f,
            ),
            end = Offset(
                startOffsetX,
                endOfOffsetY
            )
        )
    )
}
