/*
 * Implements a two-argument function that wraps child in a layout node, picking the modifier and
 * measure policy by caseIndex across seven branches. Every branch except case 9 follows the same
 * sequence: build a modifier, build a policy with m0.n_2.d, emit the node with b0 and then k or
 * l0, set policy, locals, key hash and modifier through q1.r_2.F, and finally pass child to
 * h1.e_2.c. Case 9 emits no node itself and instead hands child to TextProvider.provide with a
 * resolved text style. When composerImpl.O returns false, R is called and child is not passed on.
 * Every branch returns Unit.
 */
package app.callbacks

/**
 * Composable body that places [child] in a box layout node; [caseIndex] selects the
 * modifier of the node.
 */
class ContentRenderer(
    @JvmField val caseIndex: Int,
    @JvmField val child: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        composerParam: Any?,
        changedParam: Any?,
    ): Any? {
        // Any caseIndex outside 0 to 9, including negative values, falls through to the else
        // branch with the "Container" modifier.
        when (caseIndex) {
            0 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                // dirty is false only when the low two bits of changed equal 2; for example,
                // changed = 6 gives 6 and 3 = 2, so dirty is false and forced is 0.
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // The base modifier e2.p_2.b is first sized with Sizes.containerSize and then
                    // chained through h with an m0.e0_2 built from the alignment e2.d_2.E.
                    val sized = m0.c_2.p(e2.p_2.b, Sizes.containerSize)
                    val alignment: e2.i_2 = e2.d_2.E
                    val modifier = sized.h(m0.e0_2(alignment))
                    // Every node-emitting branch calls m0.n_2.d with e2.d_2.s. Only the else
                    // branch passes true as the second argument; the others pass false.
                    val measurePolicy = m0.n_2.d(e2.d_2.s, false)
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
                    // The hash is written unconditionally when S is true. When S is false,
                    // h1.e_2.b runs only if L() returns a value other than compositeKeyHash.
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    q1.r_2.F(materialized, composerImpl, d3.g_2.d)
                    // child is handed over only after policy, locals, hash and modifier have been
                    // set on the node.
                    h1.e_2.c(0, child, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // The guard tests the literal 1.0f, the same weight passed to m0.q0_2 on the
                    // next line. With that value n0.a_2.a is not called, so a new weight has to be
                    // changed in both places to keep the guard meaningful.
                    if (!(1.0f > 0.0)) {
                        n0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Case 1 differs from case 0 by starting from a weight of 1.0f with false
                    // instead of the plain base modifier, and by sizing with
                    // Sizes.weightedContainerSize.
                    val sized = m0.c_2.p(m0.q0_2(1.0f, false), Sizes.weightedContainerSize)
                    val alignment: e2.i_2 = e2.d_2.E
                    val modifier = sized.h(m0.e0_2(alignment))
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
                    h1.e_2.c(0, child, composerImpl, true)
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
                    // Same guard as in case 1. The weight below is again 1.0f, but with true as
                    // its second argument.
                    if (!(1.0f > 0.0)) {
                        n0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Unlike cases 0 and 1, no alignment is chained here. The weighted modifier
                    // goes straight through m0.c_2.u with zero values and the final argument 10.
                    val modifier = m0.c_2.u(m0.q0_2(1.0f, true), 0, 0.0f, 0, 0.0f, 10)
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
                    h1.e_2.c(0, child, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            // Cases 3 to 6 share one body with no size, weight or spacing.
            3, 4, 5, 6 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    val measurePolicy = m0.n_2.d(e2.d_2.s, false)
                    val compositeKeyHash = q1.r_2.t(composerImpl)
                    val localMap = composerImpl.l()
                    // The base modifier is materialized directly because nothing is chained onto
                    // it.
                    val materialized = e2.a_2.c(e2.p_2.b, composerImpl)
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
                    h1.e_2.c(0, child, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            7, 8 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // Case 8 uses the negated spacing.
                    val modifier =
                        if (caseIndex == 7) {
                            // With a spacing of 8, case 7 passes 8 and case 8 passes -8 to the
                            // same m0.c_2.n call.
                            m0.c_2.n(Dimensions.spacing)
                        } else {
                            m0.c_2.n(-Dimensions.spacing)
                        }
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
                    h1.e_2.c(0, child, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            9 -> {
                val composer = composerParam as q1.m_2
                val changed = (changedParam as Number).toInt()
                val dirty = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(forced, dirty)) {
                    // No node is emitted here. The style comes from TypographyResolver.resolve
                    // with p1.w_2.g, passed through o3.n0_2.a with zero and null arguments and a
                    // final argument of 16744447, and TextProvider.provide then runs child with
                    // that style.
                    TextProvider.provide(
                        o3.n0_2.a(
                            TypographyResolver.resolve(p1.w_2.g, composerImpl),
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            16744447,
                        ),
                        child,
                        composerImpl,
                        0,
                    )
                } else {
                    // As in the other branches, a false result from O means R is called and
                    // neither the style nor child is built.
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
                    // The else branch tags the base modifier with the string "Container" through
                    // b3.z_2.l. It is the only branch that passes true to m0.n_2.d.
                    val modifier = b3.z_2.l(e2.p_2.b, "Container")
                    val measurePolicy = m0.n_2.d(e2.d_2.s, true)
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
                    // child is emitted inside the tagged node, after the modifier has been set.
                    h1.e_2.c(0, child, composerImpl, true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
