/*
 * Returns one of the hosting activity's view-model store, creation extras or factory, chosen by
 * the fixed index; any other index returns the fragment.
 */
package app.home2

class ActivityViewModelProvider(private val fragment: MainTabFragment, private val providerIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (providerIndex) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }

}
