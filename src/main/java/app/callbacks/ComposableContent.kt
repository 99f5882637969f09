/*
 * Implements a two-argument function that, when called with a composer and an integer of changed
 * flags, emits exactly one layout node and fills it, with caseIndex choosing among four variants.
 * Each variant first casts the untyped body and content fields to the types it expects, so a
 * caseIndex that does not match the constructor used fails with a ClassCastException. The
 * secondary constructors fix caseIndex at 3 for a transition plus ContentScope, and at 2 for a
 * pair of content lambdas. Cases 0 and 1 are reachable only through the primary constructor. Every
 * branch returns Unit, and when composerImpl.O returns false it calls composerImpl.R and emits
 * nothing.
 */
package app.callbacks

/**
 * Composable body that emits one layout node and runs [scope] inside it.
 * [caseIndex] selects the modifier, the measure policy and the extra content of the node.
 */
class ComposableContent(
    @JvmField val caseIndex: Int,
    @JvmField val body: Any?,
    @JvmField val content: Any?,
    @JvmField val scope: y1.c_2,
) : (Any?, Any?) -> Any? {

    /**
     * Stores transition in body and contentScope in content. invoke handles caseIndex 3 in its
     * else branch, which casts them back to b0.z1_2 and ContentScope.
     */
    constructor(
        transition: b0.z1_2,
        scope: y1.c_2,
        contentScope: ContentScope,
    ) : this(3, transition, contentScope, scope)

    /**
     * Stores the two lambdas so that case 2 can cast body to a two-argument function and content
     * to a three-argument function. content is later wrapped in AnimatedLayoutContent.
     */
    constructor(
        scope: y1.c_2,
        body: (Any?, Any?) -> Any?,
        content: (Any?, Any?, Any?) -> Any?,
    ) : this(2, body, content, scope)

    override fun invoke(
        composerParam: Any?,
        changedParam: Any?,
    ): Any? {
        // Both values are read once before the branch. emptyValue is compared by identity (===)
        // against composerImpl.L() to decide whether a value has to be created and stored with i0.
        val layoutScope = m0.v_2.a
        val emptyValue = q1.l_2.a
        when (caseIndex) {
            0 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                // The low two bits of changed feed O. For changed = 2, dirty is false and forced
                // is 0; for changed = 3, dirty is true and forced is 1; for changed = 0, dirty is
                // true and forced is 0.
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // The modifier starts from body cast to e2.s_2, passed with 0.0f and
                    // ItemDimensions.inset. It is then combined with content cast to g0.y1_2 and
                    // the flag true, and it is rebuilt on every pass that gets past O.
                    val modifier =
                        g0.m_2.n(
                            m0.c_2.x(m0.c_2.s(body as e2.s_2, 0.0f, ItemDimensions.inset, 1)),
                            content as g0.y1_2,
                            true,
                        )
                    // Cases 0 and 1 build the measure policy from the same two constants, so their
                    // nodes differ only in the modifier and in the divider that case 1 adds.
                    val measurePolicy = m0.s_2.a(m0.h_2.c, e2.d_2.E, composerImpl, 0)
                    // Emits the layout node and sets its measure policy, locals, key hash and modifier.
                    val compositeKeyHash = q1.r_2.t(composerImpl)
                    val localMap = composerImpl.l()
                    val materialized = e2.a_2.c(modifier, composerImpl)
                    val nodeFactory = d3.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    q1.r_2.F(measurePolicy, composerImpl, d3.g_2.f)
                    q1.r_2.F(localMap, composerImpl, d3.g_2.e)
                    val setCompositeKeyHash = d3.g_2.g
                    // When S is true the hash is always written. Otherwise h1.e_2.b runs only when
                    // the value from L() differs, so an unchanged hash costs one comparison.
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1.r_2.F(materialized, composerImpl, d3.g_2.d)
                    // scope runs after every node property is set and before p(true), so anything
                    // it emits falls between the b0 and p calls.
                    scope.invoke(layoutScope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val animatable = body as b0.c_2
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // The block is recreated when h returns true for animatable or when L()
                    // returns the emptyValue sentinel. Otherwise the stored block is reused, so
                    // the same animatable keeps the same block instance across passes.
                    val animatableChanged = composerImpl.h(animatable)
                    var block = composerImpl.L()
                    if (animatableChanged || block === emptyValue) {
                        block = AnimatableModifierBlock(animatable, 1)
                        composerImpl.i0(block)
                    }
                    // The stored value is cast to a one-argument function, so
                    // AnimatableModifierBlock must implement (Any?) -> Any? or this cast throws.
                    @Suppress("UNCHECKED_CAST")
                    val function = block as (Any?) -> Any?
                    val modifier = l2.a0_2.n(e2.p_2.b, function)
                    val colors = content as ItemColors
                    val measurePolicy = m0.s_2.a(m0.h_2.c, e2.d_2.E, composerImpl, 0)
                    val compositeKeyHash = q1.r_2.t(composerImpl)
                    val localMap = composerImpl.l()
                    val materialized = e2.a_2.c(modifier, composerImpl)
                    val nodeFactory = d3.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    q1.r_2.F(measurePolicy, composerImpl, d3.g_2.f)
                    q1.r_2.F(localMap, composerImpl, d3.g_2.e)
                    val setCompositeKeyHash = d3.g_2.g
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1.r_2.F(materialized, composerImpl, d3.g_2.d)
                    // The divider is emitted before scope, so it comes first inside the node and
                    // takes its color from colors.dividerColor.
                    Components.divider(null, 0.0f, colors.dividerColor, composerImpl, 0, 3)
                    scope.invoke(layoutScope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            2 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // spec is computed on every pass but used only when the state is first
                    // created. Later passes keep the stored AnimatedLayoutState even if spec
                    // changes.
                    val spec = Components.motionSpec(p1.t_2.DefaultSpatial, composerImpl)
                    // The three create-or-reuse steps (state, multi-content policy, wrapped
                    // policy) always run in this order. Each cast that follows assumes L()
                    // returned the type created in that same step.
                    var state = composerImpl.L()
                    if (state === emptyValue) {
                        state = AnimatedLayoutState(spec)
                        composerImpl.i0(state)
                    }
                    val layoutState = state as AnimatedLayoutState
                    val layoutModifier = m0.i1.a
                    // The three content slots of the multi-content layout.
                    @Suppress("UNCHECKED_CAST")
                    val contents =
                        com.google.android.gms.internal.measurement.a4_2.p0(
                            arrayOf<(Any?, Any?) -> Any?>(
                                scope,
                                body as (Any?, Any?) -> Any?,
                                y1.d_2.c(
                                    -1333331860,
                                    AnimatedLayoutContent(5, layoutState, content as (Any?, Any?, Any?) -> Any?),
                                    composerImpl,
                                ),
                            ),
                        )
                    // The same layoutState instance goes to AnimatedLayoutContent above and to
                    // this measure policy, so the third content slot and the measuring share one
                    // state object.
                    var multiPolicy = composerImpl.L()
                    if (multiPolicy === emptyValue) {
                        multiPolicy = AnimatedLayoutMeasurePolicy(layoutState)
                        composerImpl.i0(multiPolicy)
                    }
                    val multiMeasurePolicy = multiPolicy as b3.w0_2
                    // The content array is combined and wrapped with the key 1271844412 and true.
                    // This wrapped content, not scope alone, is what is emitted inside the node at
                    // the end.
                    val combined = a0.f_2(1, contents)
                    val combinedContent = y1.c_2(1271844412, true, combined)
                    var policy = composerImpl.L()
                    if (policy === emptyValue) {
                        // The multi-content policy is wrapped once in b3.x0_2, and that wrapper is
                        // stored and then cast to b3.r0_2 to be set on the node.
                        policy = b3.x0_2(multiMeasurePolicy)
                        composerImpl.i0(policy)
                    }
                    val measurePolicy = policy as b3.r0_2
                    val compositeKeyHash = q1.r_2.t(composerImpl)
                    val localMap = composerImpl.l()
                    val materialized = e2.a_2.c(layoutModifier, composerImpl)
                    val nodeFactory = d3.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    q1.r_2.F(measurePolicy, composerImpl, d3.g_2.f)
                    q1.r_2.F(localMap, composerImpl, d3.g_2.e)
                    val setCompositeKeyHash = d3.g_2.g
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1.r_2.F(materialized, composerImpl, d3.g_2.d)
                    // Unlike cases 0, 1 and the else branch, this case emits its children through
                    // y2.b_2.c and has no separate scope.invoke or p(true) call.
                    y2.b_2.c(0, combinedContent, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            else -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // A new TransitionModifierBlock is made on every pass that gets past O. Unlike
                    // the blocks of cases 1 and 2, it is not stored through i0.
                    val transition = body as b0.z1_2
                    val block = TransitionModifierBlock(1, transition)
                    val modifier = e2.n_2(block)
                    val contentScope = content as ContentScope
                    val measurePolicy = m0.n_2.d(e2.d_2.s, false)
                    val compositeKeyHash = q1.r_2.t(composerImpl)
                    val localMap = composerImpl.l()
                    val materialized = e2.a_2.c(modifier, composerImpl)
                    val nodeFactory = d3.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    q1.r_2.F(measurePolicy, composerImpl, d3.g_2.f)
                    q1.r_2.F(localMap, composerImpl, d3.g_2.e)
                    val setCompositeKeyHash = d3.g_2.g
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1.r_2.F(materialized, composerImpl, d3.g_2.d)
                    // Here scope receives the stored contentScope, whereas the other cases pass
                    // layoutScope.
                    scope.invoke(contentScope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
