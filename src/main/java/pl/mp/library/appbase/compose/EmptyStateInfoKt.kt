/*
 * Shows a centered placeholder for a screen with nothing to display: an optional faded icon above
 * a dimmed title. The column takes all the space the caller's modifier allows and stacks its
 * children as one group in the middle.
 */
package pl.mp.library.appbase.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EmptyState(
    title: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    tint: Color = MaterialTheme.colorScheme.secondary
) {
    // fillMaxSize and the 16 dp padding come after the caller's modifier, so they apply within
    // whatever size constraints the caller sets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // icon is a drawable resource id. When it is null, no icon is drawn, but the spacer below
        // is still added, which places the centered title 8 dp below the middle.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(64.dp).alpha(0.5f),
                tint = tint
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The text color is always onSurface at 70% opacity, so a color in style is overridden.
        // tint affects only the icon.
        Text(
            text = title,
            style = style,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center
        )
    }
}
