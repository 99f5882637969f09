/*
 * Supplies the two callbacks of a DataStoreHolder's store, chosen by kind. With kind 0, the
 * argument must be the corruption exception; it is logged as a warning with the store name and
 * process id, and a new s5.a_2 built with true is returned. Any other kind expects a Context and
 * returns a4_2.o0 applied to a q5.b_2 built from that context, the holder's store name, a filter
 * over j_2.a and a transform.
 */
package app.datastore

import android.content.Context
import android.util.Log
import com.google.android.gms.internal.measurement.a4_2
import r5.i_2
import r5.j_2

/** Corruption handler ([kind] 0) and migration factory ([kind] 1) of a [DataStoreHolder]. */
class DataStoreInitializer(
    val holder: DataStoreHolder,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? =
        when (kind) {
            0 -> {
                val exception = any as o5.b_2
                Log.w(
                    DataStoreHolder::class.simpleName,
                    "CorruptionException in ${holder.storeName} DataStore running in process ${android.os.Process.myPid()}",
                    exception
                )
                s5.a_2(true)
            }
            else -> {
                val context: Context = any as Context
                val storeName = holder.storeName
                val keys = j_2.a
                val filter = c6.b_2(keys, null, 1)
                val transform = i_2(3, null)
                a4_2.o0(q5.b_2(context, storeName, q5.c_2.a, filter, transform))
            }
        }
}
