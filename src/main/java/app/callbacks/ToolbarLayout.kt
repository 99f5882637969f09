/*
 * Places the measured pieces of a bar inside a placement scope. The background goes at the origin,
 * start and end go at the edges, afterStart and beforeEnd sit next to them, content and overlay go
 * between, and a bottom piece goes under the row. An optional label is taken from floatingRef. The
 * label's position blends two layouts by progress: one aligned between the edge insets, and one
 * aligned across the padded width.
 */
package app.callbacks

class ToolbarLayout(
    @JvmField val policy: u4_2,
    @JvmField val totalHeight: Int,
    @JvmField val totalWidth: Int,
    @JvmField val start: b3.h1_2?,
    @JvmField val end: b3.h1_2?,
    @JvmField val afterStart: b3.h1_2?,
    @JvmField val beforeEnd: b3.h1_2?,
    @JvmField val content: b3.h1_2?,
    @JvmField val floatingRef: kotlin.jvm.internal.b0_2,
    @JvmField val overlay: b3.h1_2?,
    @JvmField val background: b3.h1_2?,
    @JvmField val bottom: b3.h1_2?,
    @JvmField val measureScope: b3.t0_2,
    @JvmField val progress: Float
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val placementScope = o as b3.g1_2
        val label = floatingRef.s as b3.h1_2?
        val scope = measureScope
        val density = scope.b()
        val layoutDirection = scope.layoutDirection
        val policy = this.policy
        val gap = scope.S(policy.f)
        val alignment = policy.c
        val padding = policy.e
        b3.g1_2.h(placementScope, background, 0, 0)
        val bottom = this.bottom
        val bottomHeight = if (bottom != null) bottom.t else 0
        // Every piece above the bottom one shares this height, which is the total height minus the
        // bottom piece's t; the bottom piece is placed at y equal to it.
        val height = totalHeight - bottomHeight
        val topPadding = xh.a_2.S(padding.d() * density)
        val start = this.start
        if (start != null) {
            b3.g1_2.j(placementScope, start, 0, ha.g_2.z(1, 0.0f, (height - start.t) / 2.0f))
        }
        val width = totalWidth
        val end = this.end
        if (label != null) {
            // The label starts centered when policy.b is set and at the top padding otherwise.
            // no.a_2.E then moves it toward minus half its t as progress changes.
            val labelTop = if (policy.b) {
                ha.g_2.z(1, 0.0f, (height - label.t) / 2.0f)
            } else {
                topPadding
            }
            val halfLabel = -(label.t / 2)
            val progress = this.progress
            val labelY = no.a_2.E(labelTop, progress, halfLabel)
            val startPadding = m0.c_2.g(padding, layoutDirection) * density
            val endPadding = m0.c_2.f(padding, layoutDirection) * density
            val startInset = if (start == null) {
                startPadding
            } else {
                // An edge piece adds only the padding that exceeds the gap, never less than 0.
                // Padding 16 with gap 4 adds 12 to start's s, while padding 2 adds nothing.
                val extra = startPadding - gap
                start.s + (if (extra < 0.0f) 0.0f else extra)
            }
            val endInset = if (end == null) {
                endPadding
            } else {
                val extra = endPadding - gap
                end.s + (if (extra < 0.0f) 0.0f else extra)
            }
            val ltr = c4.m_2.Ltr
            // In left-to-right layouts the start side leads; in right-to-left layouts the end side
            // does.
            val leadingPadding = if (layoutDirection == ltr) startPadding else endPadding
            val leadingInset = if (layoutDirection == ltr) startInset else endInset
            m1.w0_2.a
            val fromX = alignment.b.a(label.s, width - xh.a_2.S(startInset + endInset), layoutDirection) + leadingInset
            val targetAlignment = m1.w0_2.d(alignment)
            val labelWidth = label.s
            val availableWidth = width - xh.a_2.S(startPadding + endPadding)
            // The x is interpolated by progress between the inset-based position and the
            // padding-based one, then passed through xh.a_2.S.
            placementScope.g(label, xh.a_2.S(no.a_2.D(fromX, (targetAlignment as e2.i_2).a(labelWidth, availableWidth, layoutDirection) + leadingPadding, progress)), labelY, 0.0f)
        }
        val afterStart = this.afterStart
        if (afterStart != null) {
            b3.g1_2.j(placementScope, afterStart, if (start != null) start.s else 0, u4_2.i(0, policy, height, topPadding, label, afterStart))
        }
        // Content and overlay start after the s values of start and afterStart, counting 0 for any
        // piece that is missing.
        val contentX = (if (start != null) start.s else 0) + (if (afterStart != null) afterStart.s else 0)
        val content = this.content
        b3.g1_2.j(placementScope, content, contentX, u4_2.i(0, policy, height, topPadding, label, content))
        val overlay = this.overlay
        if (overlay != null) {
            b3.g1_2.j(placementScope, overlay, contentX, u4_2.i(0, policy, height, topPadding, label, overlay))
        }
        val beforeEnd = this.beforeEnd
        if (beforeEnd != null) {
            // beforeEnd's x is the total width minus end's s (0 without end) minus beforeEnd's own
            // s.
            b3.g1_2.j(placementScope, beforeEnd, width - (if (end != null) end.s else 0) - beforeEnd.s, u4_2.i(0, policy, height, topPadding, label, beforeEnd))
        }
        if (end != null) {
            b3.g1_2.j(placementScope, end, width - end.s, ha.g_2.z(1, 0.0f, (height - end.t) / 2.0f))
        }
        if (bottom != null) {
            b3.g1_2.j(placementScope, bottom, 0, height)
        }
        return gh.z_2.a
    }
}
