package app.epub.viewer

/**
 * Supplies the activity's view-model store, creation extras or factory, or the fragment itself,
 * depending on [type].
 */
class FragmentViewModelLambda(private val owner: EpubViewerFragment2, private val type: Int) : Function0<Any> {

    /**
     * Types 0 to 2 scope view models to the activity, so they are shared with other fragments; any
     * other type returns the fragment itself.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                return owner.requireActivity().viewModelStore
            }
            1 -> {
                return owner.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                return owner.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                return owner
            }
        }
    }
}
