/*
 * Builds a named DataStore for one Android context and lets callers apply update functions to it.
 * The delegate is set up with two DataStoreInitializer callbacks bound to this holder: kind 0
 * handles corruption and kind 1 handles migrations. It is resolved against the property metadata
 * in the companion object. updateData passes each update function to a runner that blocks the
 * calling thread.
 */
package app.datastore

import android.content.Context
import ci.u_2
import app.tasks.r2_2
import i2.g_2
import kh.h_2
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.v_2
import o5.f_2

class DataStoreHolder(context: Context, val storeName: String) {
    val threadLocal = ThreadLocal<Any?>()
    /**
     * Set up while the holder is being built. The initializers keep this holder and read storeName
     * from it only when they are invoked.
     */
    val dataStoreDelegate: f_2 = a.a_2.E(
        storeName,
        g_2(DataStoreInitializer(this, 0)),
        DataStoreInitializer(this, 1),
        8
    ).a(context, dataStoreProperties[0]) as f_2

    /** Blocks the calling thread until [function] has been applied to the stored data. */
    fun updateData(function: Function1<*, *>) {
        val update = r2_2(this, function, null, 29)
        pk.c0_2.F(h_2.s, update)
    }

    companion object {
        // Property metadata handed to the data store delegate.
        @JvmField
        val dataStoreProperties: Array<u_2> = arrayOf(
            c0_2.a.i(
                v_2(
                    DataStoreHolder::class.java,
                    "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"
                )
            )
        )
    }
}
