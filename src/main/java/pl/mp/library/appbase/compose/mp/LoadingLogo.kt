/*
 * Draws a grey square with two triangular jaws that spins, pauses and fades in a repeating
 * three-second cycle. LoadingLogoWithRotation drives one Animatable angle from 0 to 360 through
 * the keyframes set up by configureRotationKeyframes. It turns that angle into a scale and passes
 * it to FoldableLogo as both jaw size and alpha. foldableLogoDraw then paints the shapes around
 * the canvas centre, while graphicsLayer applies the rotation.
 */
package pl.mp.library.appbase.compose.mp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import pl.mp.library.appbase.compose.MpColors

@Composable
fun LoadingLogoWithRotation() {
    // Holds the current angle in degrees; reading its value below makes the composable recompose
    // on every animation frame.
    val animationProgress = remember { Animatable(0f) }

    val animationSpec = keyframes<Float> {
        configureRotationKeyframes(this)
    }

    // Endless loop: rotate up to 360°, then jump back to 0°
    LaunchedEffect(Unit) {
        while (true) {
            animationProgress.animateTo(
                targetValue = 360f,
                animationSpec = animationSpec
            )
            // The jump back is not visible, because at both 360 and 0 the scale and alpha are 0
            // and the angle looks the same.
            animationProgress.snapTo(0f)
        }
    }

    val rotation = animationProgress.value

    val halfTurn = 180f
    // Triangle profile over the angle, clamped to 0..1: for example, 90 gives 0.5, 180 gives 1,
    // 270 gives 0.5 and 360 gives 0.
    val scale =
        if (rotation <= halfTurn) {
            // 0 -> 180: grows from 0 to 1
            rotation / halfTurn
        } else {
            // 180 -> 360: shrinks from 1 to 0
            1f - (rotation - halfTurn) / halfTurn
        }.coerceIn(0f, 1f)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        FoldableLogo(
            scale = scale,
            alpha = scale,
            modifier = Modifier
                .size(350.dp)
                .graphicsLayer(rotationZ = rotation)
        )
    }
}

@Composable
private fun FoldableLogo(
    scale: Float,
    alpha: Float,
    modifier: Modifier = Modifier
) {
    val color = shapeColor.copy(alpha = alpha)
    Canvas(modifier = modifier) {
        foldableLogoDraw(
            scale = scale,
            color = color,
            drawScope = this
        )
    }
}

private fun foldableLogoDraw(scale: Float, color: Color, drawScope: DrawScope) {
    // The logo side is 100 dp in pixels for the canvas density, so at full scale each jaw sticks
    // out 100/3 ≈ 33.3 dp and the whole shape is about 167 dp wide, inside the 350 dp canvas.
    val logoSize = with(drawScope) { 100.dp.toPx() }

    val centralRadius = logoSize / 2f
    val maxJawOpening = logoSize / 3
    val jawOpening = maxJawOpening * scale

    val startX = -centralRadius
    val startY = centralRadius

    val centerX = drawScope.center.x
    val centerY = drawScope.center.y
    with(drawScope) {
        // Draw relative to the centre of the canvas
        drawContext.transform.translate(centerX, centerY)
        // The finally block undoes the translation so the shared draw transform returns to its
        // origin even if a draw call throws.
        try {
            // Left triangle, opening outwards to the left
            val leftJaw = Path().apply {
                // Vertices (-r, r), (-r, -r), (-r - jaw, r): the vertical edge lies on the
                // square's left side and the base extends left along the bottom.
                moveTo(startX, startY)
                lineTo(startX, -centralRadius)
                lineTo(startX - jawOpening, startY)
                close()
            }

            drawPath(leftJaw, color)

            // Right triangle, opening outwards to the right
            val rightJaw = Path().apply {
                // The left jaw turned upside down and mirrored: the vertical edge lies on the
                // square's right side and the base extends right along the top.
                moveTo(centralRadius, -centralRadius)
                lineTo(centralRadius, centralRadius)
                lineTo(centralRadius + jawOpening, -centralRadius)
                close()
            }

            drawPath(rightJaw, color)

            // The square runs from (-r, -r) to (r, r) and is painted with shapeColor itself rather
            // than the alpha-adjusted copy.
            drawRect(
                color = shapeColor,
                topLeft = Offset(startX, -centralRadius),
                size = Size(logoSize, logoSize)
            )
        } finally {
            drawContext.transform.translate(-centerX, -centerY)
        }
    }
}

/**
 * Timeline within 3000 ms: turn from 0 to 180 over 0–1000, hold until 1500, turn to 360 by 2500,
 * then hold until 3000.
 */
private fun configureRotationKeyframes(builder: KeyframesSpec.KeyframesSpecConfig<Float>) {
    val totalDuration = 3000
    val rotationDuration = 1000
    val pauseDuration = 500

    with(builder) {
        durationMillis = totalDuration

        // 1. First half turn (0 -> 180)
        0f at 0 with LinearEasing
        180f at rotationDuration with LinearEasing

        // 2. Pause at 180
        180f at rotationDuration + pauseDuration with LinearEasing

        // 3. Second half turn (180 -> 360)
        360f at rotationDuration + pauseDuration + rotationDuration with LinearEasing

        // 4. Hold at 360 until the end
        360f at totalDuration with LinearEasing
    }
}

private val shapeColor = MpColors.coolGrey_300
