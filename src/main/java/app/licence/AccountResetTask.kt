/*
 * Wraps UserAccount.reset as a suspending function of a CoroutineScope, so it can be passed where
 * a coroutine block is expected; invoking it ignores the scope and clears every stored licence.
 */
package app.licence

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the account's stored licences (run blocking on a language reset and from the drugs
 * settings).
 */
class AccountResetTask(
    private val account: UserAccount,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        account.reset()
    }
}
