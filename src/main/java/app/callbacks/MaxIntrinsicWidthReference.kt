/*
 * A single reusable two-argument function object, INSTANCE. Its invoke casts the first argument to
 * b3.q0_2 and calls that object's o with the second argument as an Int.
 */
package app.callbacks

class MaxIntrinsicWidthReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), vh.n_2 {

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (o as b3.q0_2).o((o1 as Number).toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = MaxIntrinsicWidthReference(2, b3.q0_2::class.java, "maxIntrinsicWidth", "maxIntrinsicWidth(I)I", 0)
    }
}
