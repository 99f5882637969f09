/*
 * Animates float and Dp values toward a target with springs inside a composition, using a composer
 * that the caller passes in. animateDp and animateFloat replace the spec with a default spring
 * when bit 2 of defaults is set. They then call animateValue, which keeps its animatable, channel,
 * send lambda and effect in composer slots and returns the state the caller reads.
 */
package app.compose.util

/**
 * Default springs used by [animateDp] and [animateFloat].
 */
object AnimationDefaults {
    @JvmField
    val DefaultSpring: FloatSpringSpec = spring()

    @JvmField
    val DpDefaultSpring: FloatSpringSpec

    init {
        VisibilityThresholds.thresholds
        // The Dp default spring carries a threshold that c4.f_2 builds from 0.4f.
        DpDefaultSpring = spring(visibilityThreshold = c4.f_2(0.4f))
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
    }
}

// These functions take the caller's composer explicitly; `defaults` flags parameters left at their defaults.

fun animateDp(
    targetValue: Float,
    animationSpec: FloatSpringSpec?,
    composer: q1.m_2,
    defaults: Int,
): q1.n2_2 {
    // Bit 2 of defaults means animationSpec was left out; for example, defaults = 2 selects
    // DpDefaultSpring even when a spec was passed.
    val spec = if ((defaults and 2) != 0) AnimationDefaults.DpDefaultSpring else animationSpec
    return animateValue(
        c4.f_2(targetValue),
        DpConverter,
        spec,
        null,
        "DpAnimation",
        composer,
        0,
        8,
    )
}

fun animateFloat(
    targetValue: Float,
    animationSpec: FloatSpringSpec?,
    composer: q1.m_2,
    defaults: Int,
): q1.n2_2 {
    val defaultSpring = AnimationDefaults.DefaultSpring
    var requestedSpec = animationSpec
    if ((defaults and 2) != 0) {
        requestedSpec = defaultSpring
    }
    // Only the identical default instance is swapped here, checked with ===. An equal spring built
    // elsewhere takes the else branch and is copied with threshold 0.01f inside animateValue
    // instead.
    val spec: FloatSpringSpec?
    if (requestedSpec === defaultSpring) {
        // The default spring gets the float visibility threshold, remembered per threshold
        val composerImpl = composer as q1.q_2
        composerImpl.X(1144089983)
        val thresholdChanged = composerImpl.c(0.01f)
        var remembered = composerImpl.L()
        // A new spring is built only when c(0.01f) reports a change or the slot holds the empty
        // marker q1.l_2.a; otherwise the stored spring is reused.
        if (thresholdChanged || remembered === q1.l_2.a) {
            remembered = spring(visibilityThreshold = 0.01f)
            composerImpl.i0(remembered)
        }
        spec = remembered as FloatSpringSpec
        composerImpl.p(false)
    } else {
        val composerImpl = composer as q1.q_2
        composerImpl.X(1144199909)
        composerImpl.p(false)
        spec = requestedSpec
    }
    return animateValue(
        targetValue,
        FloatConverter,
        spec,
        0.01f,
        "FloatAnimation",
        composer,
        0,
        0,
    )
}

fun animateValue(
    targetValue: Any?,
    typeConverter: ValueConverter,
    animationSpec: MotionSpec?,
    visibilityThreshold: Float?,
    label: String?,
    composer: q1.m_2,
    changed: Int,
    defaults: Int,
): q1.n2_2 {
    var threshold = visibilityThreshold
    // Bit 8 of defaults discards the threshold; animateDp passes 8, while animateFloat passes 0
    // and keeps 0.01f.
    if ((defaults and 8) != 0) {
        threshold = null
    }
    val composerImpl = composer as q1.q_2
    // Each slot below follows one pattern: when L yields the empty marker, a new object is created
    // and handed to i0; otherwise the returned object is used as it is.
    var stateSlot = composerImpl.L()
    val empty = q1.l_2.a
    if (stateSlot === empty) {
        stateSlot = q1.r_2.z(null)
        composerImpl.i0(stateSlot)
    }
    val overrideState = stateSlot as q1.w0_2
    var animatableSlot = composerImpl.L()
    if (animatableSlot === empty) {
        animatableSlot = AnimatedValue(targetValue, typeConverter, threshold)
        composerImpl.i0(animatableSlot)
    }
    val animatable = animatableSlot as AnimatedValue
    val listenerState = q1.r_2.D(null, composerImpl)
    var spec = animationSpec
    // A spring without the requested threshold is copied with it
    if (threshold != null && spec is FloatSpringSpec) {
        // Example: a spring of (1.0, 1500, null) with threshold 0.01f becomes FloatSpringSpec(1.0,
        // 1500, 0.01f), while one that already carries 0.01f is kept.
        if (spec.visibilityThreshold != threshold) {
            val dampingRatio = spec.dampingRatio
            val stiffness = spec.stiffness
            spec = FloatSpringSpec(dampingRatio, stiffness, threshold)
        }
    }
    val specState = q1.r_2.D(spec, composerImpl)
    var channelSlot = composerImpl.L()
    if (channelSlot === empty) {
        channelSlot = a.a_2.a(-1, 6, null)
        composerImpl.i0(channelSlot)
    }
    val channel = channelSlot as rk.m_2
    // The code uses or, not ||, so both h calls run every time, and the send lambda is rebuilt
    // when either the channel or the target reports a change.
    val targetChanged = composerImpl.h(channel) or composerImpl.h(targetValue)
    var sendSlot = composerImpl.L()
    if (targetChanged || sendSlot === empty) {
        sendSlot = ao.e_2(2, channel, targetValue)
        composerImpl.i0(sendSlot)
    }
    @Suppress("UNCHECKED_CAST")
    q1.r_2.h(sendSlot as Function0<Unit>, composerImpl)
    val effectChanged = composerImpl.h(channel) or composerImpl.h(animatable) or
        composerImpl.f(specState) or composerImpl.f(listenerState)
    var effectSlot = composerImpl.L()
    // The effect from androidx.lifecycle.t0_2 is rebuilt when the channel, animatable, spec state
    // or listener state reports a change, and it is then registered through q1.r_2.g, keyed by the
    // channel.
    if (effectChanged || effectSlot === empty) {
        val effect = androidx.lifecycle.t0_2(channel, animatable, specState, listenerState, null, 1)
        composerImpl.i0(effect)
        effectSlot = effect
    }
    q1.r_2.g(channel, composerImpl, effectSlot as vh.n_2)
    val value = overrideState.value as q1.n2_2?
    return value ?: animatable.state
}
