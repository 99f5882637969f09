/*
 * Widget receiver that hosts a NewsWidget built with argument 0.
 */
package pl.mp.empendium.ui.widget

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import newswidget.NewsWidget

class NewsWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget = NewsWidget(0)
}
