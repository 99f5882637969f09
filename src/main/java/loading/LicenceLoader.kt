/*
 * Suspend function object that reads the LEKI_PL licence from the account on each invocation.
 * requireContext() throws IllegalStateException when the fragment is not attached.
 */
package loading

import androidx.fragment.app.Fragment
import app.licence.Licence
import app.licence.LicenceType
import kotlinx.coroutines.CoroutineScope
import pl.mp.library.appbase.custom.getAccount

/** Loads the stored licence of the account for the book settings. */
class LicenceLoader(
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Licence? {
    override suspend fun invoke(scope: CoroutineScope): Licence? =
        getAccount(fragment.requireContext()).getLicence(LicenceType.LEKI_PL)
}
