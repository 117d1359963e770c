/*
 * Returns the activity's view-model store for index 0, its default creation extras for 1, and its
 * default factory for any other index.
 */
package app.viewer2

class ViewModelSourceFunction(private val fragment: ViewerSettingFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
