/*
 * Returns, by mode, the hosting activity's ViewModel store (0), creation extras (1) or factory
 * (2), and the fragment itself for any other mode.
 */
package app.book

import pl.mp.library.book.PageFragment

class PageFragmentViewModelSupplier(@JvmField val fragment: PageFragment, @JvmField val mode: Int) : () -> Any {
  override fun invoke(): Any {
    return when (mode) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      2 -> fragment.requireActivity().defaultViewModelProviderFactory
      else -> fragment
    }
  }
}
