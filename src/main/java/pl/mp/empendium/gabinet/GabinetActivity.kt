/*
 * Shows the EULA screen as the whole content of a Compose activity that is drawn edge to edge.
 */
package pl.mp.empendium.gabinet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.eula.EulaScreen

/**
 * Hosts the EULA screen as Compose content; edge-to-edge is enabled before super.onCreate so the
 * window is configured before any content is set.
 */
class GabinetActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // EulaScreen gets the activity itself rather than the application context.
        setContent { EulaScreen(this) }
    }

    companion object {
        @JvmField
        val clinitTrigger = 0
    }
}
