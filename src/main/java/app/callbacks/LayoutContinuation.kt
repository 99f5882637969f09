/*
 * Holds the saved values of a suspended u_2.f call. Resuming it feeds the result back into that
 * call.
 */
package app.callbacks

class LayoutContinuation(continuation: kh.c_2?) : mh.c_2(continuation) {
    @JvmField var saved: Any? = null
    @JvmField var savedState: b0.g1_2? = null
    @JvmField var ref: kotlin.jvm.internal.y_2? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label, then re-enters u_2.f with this object as its last argument.
        label = label or Int.MIN_VALUE
        return u_2.f(null, 0.0f, null, null, this)
    }
}
