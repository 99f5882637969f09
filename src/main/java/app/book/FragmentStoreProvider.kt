/*
 * Returns, by kind, the host activity's ViewModelStore (0), default creation extras (1) or default
 * factory (2), and the fragment itself for any other kind; kinds 0 to 2 call requireActivity,
 * which throws when the fragment is detached.
 */
package app.book

import kotlin.jvm.internal.Lambda
import pl.mp.library.book.ImageFragment

class FragmentStoreProvider(val fragment: ImageFragment, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
          0 -> {
            val fragment = this.fragment
            fragment.requireActivity().viewModelStore
          }

          1 -> {
            val fragment = this.fragment
            fragment.requireActivity().defaultViewModelCreationExtras
          }

          2 -> {
            val fragment = this.fragment
            fragment.requireActivity().defaultViewModelProviderFactory
          }

          else -> fragment
        }
    }
}
