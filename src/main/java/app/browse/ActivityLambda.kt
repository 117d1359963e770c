/*
 * Returns one of the host activity's view-model pieces chosen by kind: store for 0, creation
 * extras for 1, factory for 2, otherwise the fragment itself.
 */
package app.browse

class ActivityLambda(private val fragment: ContentListFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
