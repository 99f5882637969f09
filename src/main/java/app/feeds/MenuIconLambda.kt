/*
 * Implements a two-argument callable whose kind is set only through the public constructors: kind
 * 0 from the one-argument form and kind 1 from the two-argument form. Kind 0 reads
 * R.drawable.mp_menu_animate and the vector resource it references into an e0.a_2 value, ties it
 * to menuViewModel.menuExpanded and draws it through a painter. The painter's tint filter, nested
 * composition and disposal value are kept between calls and rebuilt only when their inputs change.
 * Kind 1 hands the menu view model and the first argument to MenuTopBar.
 */
package app.feeds

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.util.Xml

import e3.p0_2
import e3.p1_2

import home.MenuTopBar
import app.banner.MenuViewModel

import app.callbacks.d2_2

import org.xmlpull.v1.XmlPullParserException

import pl.mp.empendium.R

import r2.d0_2
import r2.n0_2

class MenuIconLambda private constructor(
    private val kind: Int,
    private val menuViewModel: MenuViewModel
) : (q1.m_2, Int) -> Unit {

    constructor(menuViewModel: MenuViewModel) : this(0, menuViewModel)

    // The second parameter only selects the top bar variant.
    constructor(menuViewModel: MenuViewModel, variant: Int) : this(1, menuViewModel)

    override fun invoke(p0: q1.m_2, p1: Int) {
        when (kind) {
            0 -> {
                val composer = p0 as q1.q_2
                if (composer.O(p1 and 1, (p1 and 3) != 2)) {
                    val context = composer.j(p0_2.b) as Context
                    val resources = composer.j(p0_2.c) as Resources
                    val theme = context.theme
                    // The icon is rebuilt when d returns true for the drawable id or when the
                    // value from L is identical to q1.l_2.a.
                    val resourceChanged = composer.d(R.drawable.mp_menu_animate)
                    var remembered = composer.L()
                    val empty = q1.l_2.a
                    // Parse the animated vector drawable once and cache it in the composition
                    if (resourceChanged || remembered === empty) {
                        val xml = resources.getXml(R.drawable.mp_menu_animate)
                        f0.a_2.b(xml)
                        val attrs = Xml.asAttributeSet(xml)
                        val vectorAttrs = f0.a_2.a
                        // Attributes come from the context theme when there is one, else from
                        // resources without a theme.
                        val array = theme?.obtainStyledAttributes(attrs, vectorAttrs, 0, 0)
                            ?: resources.obtainAttributes(attrs, vectorAttrs)
                        val animatedVector: e0.a_2
                        try {
                            // Index 0 holds the id of the vector resource that is loaded after the
                            // targets are collected.
                            val resourceId = array.getResourceId(0, 0)
                            val targets = ArrayList<e0.b_2>()
                            xml.next()
                            // Scans until f0.a_2.a returns true or an event of type 3 named
                            // animated-vector is reached. Each event of type 2 named target adds
                            // one entry.
                            while (!f0.a_2.a(xml) && (xml.eventType != 3 || xml.name != "animated-vector")) {
                                if (xml.eventType == 2 && xml.name == "target") {
                                    val targetAttrs = f0.a_2.b
                                    val targetArray = theme?.obtainStyledAttributes(attrs, targetAttrs, 0, 0)
                                        ?: resources.obtainAttributes(attrs, targetAttrs)
                                    val target: e0.b_2
                                    try {
                                        val name = targetArray.getString(0) ?: ""
                                        // Pairs the name at index 0, empty when missing, with the
                                        // result of d0.d_2.a for the id at index 1. The typed
                                        // array is recycled even if that call throws, and the
                                        // target is added only after it succeeds.
                                        val animator = d0.d_2.a(targetArray.getResourceId(1, 0), theme, resources)
                                        target = e0.b_2(name, animator)
                                    } finally {
                                        targetArray.recycle()
                                    }
                                    targets.add(target)
                                }
                                xml.next()
                            }
                            val value = TypedValue()
                            resources.getValue(resourceId, value, true)
                            val vectorXml = resources.getXml(resourceId)
                            var next = vectorXml.next()
                            // Skips events until type 2 or 1. Ending on 1 throws
                            // XmlPullParserException.
                            while (next != 2 && next != 1) {
                                next = vectorXml.next()
                            }
                            if (next != 2) {
                                throw XmlPullParserException("No start tag found")
                            }
                            val imageVector = no.a_2.F(theme, resources, vectorXml, value.changingConfigurations).a
                            animatedVector = e0.a_2(imageVector, targets)
                        } finally {
                            // Recycled on every path, including a parse error, in which case
                            // nothing is stored and the exception leaves invoke.
                            array.recycle()
                        }
                        composer.i0(animatedVector)
                        remembered = animatedVector
                    }
                    val animatedImageVector = remembered as e0.a_2
                    // Follows menuViewModel.menuExpanded, starting from false, and goes with the
                    // icon into d0.a_2 to form the drawn content.
                    val atEnd = q1.r_2.l(menuViewModel.menuExpanded, false, null, composer, 48, 2).value as Boolean
                    val imageVector = animatedImageVector.a
                    val defaultWidth = imageVector.b
                    val defaultHeight = imageVector.c
                    val viewportWidth = imageVector.d
                    val viewportHeight = imageVector.e
                    val name = imageVector.a
                    val tintColor = imageVector.g
                    val tintBlendMode = imageVector.h
                    val content = y1.d_2.c(-1895266590, d0.a_2(atEnd, animatedImageVector), composer)
                    val density = composer.j(p1_2.h) as c4.c_2
                    val widthPx = density.S(defaultWidth)
                    val heightPx = density.S(defaultHeight)
                    // Width bits fill the upper 32 bits and height bits the lower 32. The mask
                    // stops a negative height pattern from sign-extending over the width. For 24f
                    // by 24f each raw value is 0x41C00000, giving 0x41C0000041C00000.
                    val size = (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
                    val viewportSize = r2.b_2.h(viewportWidth, viewportHeight, size)
                    val tintChanged = composer.e(tintColor) or composer.d(tintBlendMode)
                    var rememberedFilter = composer.L()
                    // Rebuilt only when the tint colour or blend mode changes. A tint of 16 stores
                    // null, and null is passed as the filter.
                    if (tintChanged || rememberedFilter === empty) {
                        rememberedFilter = if (tintColor != 16L) l2.m_2(tintColor, tintBlendMode) else null
                        composer.i0(rememberedFilter)
                    }
                    val colorFilter = rememberedFilter as l2.m_2?
                    composer.X(789579543)
                    var rememberedPainter = composer.L()
                    // Created only when nothing is stored, with no change check, so later calls
                    // reuse the same n0_2 instance.
                    if (rememberedPainter === empty) {
                        rememberedPainter = n0_2(r2.c_2())
                        composer.i0(rememberedPainter)
                    }
                    val painter = rememberedPainter as n0_2
                    // Size, viewport, name and filter are pushed into the painter on every call,
                    // while its composition is rebuilt only below.
                    r2.b_2.d(painter, size, viewportSize, name, colorFilter, true)
                    val parent = q1.r_2.C(composer)
                    val viewportChanged = composer.c(viewportWidth) or composer.c(viewportHeight)
                    var rememberedComposition = composer.L()
                    if (viewportChanged || rememberedComposition === empty) {
                        val existing = painter.A
                        // Reuses the painter's composition unless it is null or its d() returns
                        // true. Otherwise a new q1.x_2 is made under the parent from q1.r_2.C.
                        // Either way its content is reset with the viewport-scaled content.
                        val composition: q1.t_2 = if (existing != null && !existing.d()) {
                            existing
                        } else {
                            q1.x_2(parent, d0_2(painter.z.b))
                        }
                        rememberedComposition = composition
                        composition.c(y1.c_2(1749374910, true, r2.p0_2(content, viewportSize)))
                        composer.i0(rememberedComposition)
                    }
                    val composition = rememberedComposition as q1.t_2
                    painter.A = composition
                    val compositionChanged = composer.h(composition)
                    var rememberedDispose = composer.L()
                    // A new a0.e_2 value is stored whenever h returns true for the composition,
                    // and it is passed with the painter to q1.r_2.d.
                    if (compositionChanged || rememberedDispose === empty) {
                        rememberedDispose = a0.e_2(29, composition)
                        composer.i0(rememberedDispose)
                    }
                    @Suppress("UNCHECKED_CAST")
                    q1.r_2.d(painter, rememberedDispose as Function1<Any?, Any?>, composer)
                    composer.p(false)
                    d2_2.a(painter, null, null, l2.t_2.i, composer, 3128, 4)
                } else {
                    composer.R()
                }
            }

            else -> {
                // Passes the first argument to MenuTopBar without the cast that kind 0 applies.
                MenuTopBar(menuViewModel, p0, q1.r_2.I(1))
            }
        }
    }
}
