/*
 * Returns, by kind, the host activity's ViewModelStore (0), its default creation extras (1) or its
 * default factory (2), and the fragment itself for any other kind; kinds 0 to 2 require an
 * attached fragment.
 */
package app.home2

class MainStoreSupplier(val fragment: HomeTabFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                fragment
            }
        }
    }
}
