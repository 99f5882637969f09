/*
 * Suspend body chosen by kind: kinds 0 and 1 call owner.c.f(), any other kind calls owner.c(), and
 * the scope is unused.
 */
package androidx.room

import kotlinx.coroutines.CoroutineScope

class k(@JvmField val owner: l_2, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> owner.c.f()
            1 -> owner.c.f()
            else -> owner.c()
        }
    }
}
