/*
 * Builds one Text from several string and color pairs, joining them into a single annotated string
 * with one color span per pair.
 */
package pl.mp.library.appbase.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

@Composable
fun MultiColorText(
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    vararg texts: Pair<String, Color>
) {
    val annotatedString = buildAnnotatedString {
        // Pairs are appended in argument order with no separator, so ("Hi ", Red) and ("there",
        // Blue) give "Hi there", half red and half blue. With no pairs, the Text shows an empty
        // string.
        texts.forEach { (text, color) ->
            withStyle(SpanStyle(color = color)) {
                append(text)
            }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        style = style
    )
}
