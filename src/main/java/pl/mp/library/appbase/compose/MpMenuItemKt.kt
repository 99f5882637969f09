/*
 * Draws a full-width, 68dp tall clickable menu card with a rounded 1dp border, a small colored
 * marker at the start, a title with an optional subtitle, and a trailing chevron. MpMenuBigItem
 * reads the theme's primary color once and uses it for both the border and the chevron tint, so
 * the two always match. PreviewMpMenuBigItem renders one sample card inside MpAppTheme with a
 * fixed color and fixed texts.
 */
package pl.mp.library.appbase.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.mp.library.appbase.R
import pl.mp.library.appbase.compose.theme.MpAppTheme

@Composable
fun MpMenuBigItem(
    title: String,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    val shape = RoundedCornerShape(8.dp)

    // Shared by the border and the chevron tint below, so changing the theme's primary color
    // changes both together.
    val borderColor = MaterialTheme.colorScheme.primary

    // Surface receives the click handler, so the whole card is the touch target. The caller's
    // modifier is extended, not replaced, with full width and a fixed 68dp height.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp),
        shape = shape,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colored marker bar on the left side of the item
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(16.dp)
                    .size(12.dp, 32.dp)
                    .background(backgroundColor)
            )
            // weight(1f) gives the text column all the width left after the marker and the
            // chevron. This keeps the chevron pinned to the end and lets long titles ellipsize
            // instead of pushing it out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = title,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // Null and whitespace-only subtitles are both skipped, so the title alone is
                // vertically centred. This check is what makes the non-null assertion on the next
                // line hold.
                if (subtitle.isNullOrBlank().not()) {
                    Text(
                        text = subtitle!!,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Icon(
                painter = painterResource(R.drawable.mp_ic_chevronright_mini),
                contentDescription = "",
                modifier = Modifier.padding(end = 16.dp),
                tint = borderColor
            )
        }
    }
}

@Composable
fun PreviewMpMenuBigItem() {
    MpAppTheme {
        MpMenuBigItem("Tytuł", Color(0xFFC58A4F), onClick = {}, subtitle = "co jest")
    }
}
