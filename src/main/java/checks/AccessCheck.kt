/*
 * Suspend function object that calls getAccount(activity).isLoggedIn() afresh on each invocation.
 * kind is only kept as a public field.
 */
package checks

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import pl.mp.library.appbase.custom.getAccount

/**
 * Access for registered users: the account must be logged in (hold a licence token).
 */
class AccessCheck(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        getAccount(activity).isLoggedIn()
}
