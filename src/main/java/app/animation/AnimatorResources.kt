/*
 * Maps platform interpolator resource ids to easing curves, and turns an animator XML resource
 * into an AnimatorDefinition by reading its root tag and passing the parser to AnimatorParser. The
 * easing values are created once, on first use of the object, and are shared by all callers.
 */
package app.animation

import android.content.res.Resources
import android.util.Xml
import android.view.animation.BounceInterpolator
import app.animator.AnimatorDefinition
import app.compose.util.Easing
import app.compose.util.Easings
import app.xml.AnimatorParser
import app.xml.XmlHelper
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

object AnimatorResources {

    val easingKind1 = Easing(1)
    val easingKind2 = Easing(2)
    val bounceEasing = BounceEasing(BounceInterpolator())
    val easingKind3 = Easing(3)

    /**
     * Ids listed twice map to the same easing, so the repeated entries leave the map unchanged.
     */
    val interpolatorsById = hashMapOf(
        android.R.anim.linear_interpolator to Easings.linear,
        android.R.interpolator.fast_out_linear_in to Easings.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to Easings.fastOutSlowIn,
        android.R.interpolator.linear to Easings.linear,
        android.R.interpolator.linear_out_slow_in to Easings.linearOutSlowIn,
        android.R.interpolator.fast_out_linear_in to Easings.fastOutLinearIn,
        android.R.interpolator.fast_out_slow_in to Easings.fastOutSlowIn,
        android.R.interpolator.linear_out_slow_in to Easings.linearOutSlowIn,
    )

    @Throws(IOException::class, XmlPullParserException::class)
    fun parseAnimator(resId: Int, theme: Resources.Theme?, res: Resources): AnimatorDefinition {
        val parser = res.getXml(resId)
        val attrs = Xml.asAttributeSet(parser)
        // Advances to the root element so getName reports the root tag. Only set and
        // objectAnimator are accepted, and any other root tag throws.
        XmlHelper.skipToStartTag(parser)

        val name = parser.getName()

        return when (name) {
            "set" -> AnimatorParser.parseSet(parser, res, theme, attrs)
            "objectAnimator" -> AnimatorParser.parseObjectAnimator(parser, res, theme, attrs)
            else -> throw XmlPullParserException("Unknown tag: ${parser.getName()}")
        }
    }
}
