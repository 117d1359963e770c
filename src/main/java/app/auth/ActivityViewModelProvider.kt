/*
 * Supplies the hosting activity's view-model store for index 0, its creation extras for 1, or its
 * provider factory for any other index, on each call.
 */
package app.auth

class ActivityViewModelProvider(
    val fragment: SocialLoginFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
