/*
 * Supplies, on each call, a value from a lazily resolved owner, chosen by mode. Modes 0, 2, 4 and
 * 6 return its ViewModelStore. Modes 1, 3, 5 and any other value return its default
 * CreationExtras.
 */
package app.icd

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreLambda(
    private val delegate: Lazy<ViewModelStoreOwner>,
    private val mode: Int,
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (mode) {
            0 -> delegate.value.viewModelStore
            // An owner that does not implement HasDefaultViewModelProviderFactory, or returns null
            // extras, yields CreationExtras.Empty.
            1 -> ((delegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)

            2 -> delegate.value.viewModelStore
            3 -> ((delegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)

            4 -> delegate.value.viewModelStore
            5 -> ((delegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)

            6 -> delegate.value.viewModelStore
            else -> ((delegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
        }
    }
}
