package app.zzim

// kind selects which of the fragment's providers this instance acts as
class FragmentProvider (private val owner: LibraryFragment, private val kind: Int): () -> Any {

    /**
     * Kinds 0 and 1 return objects; any other kind clicks secondButton and returns Unit.
     */
    override fun invoke(): Any {
        when(kind) {
            0 -> {
                // Throws if the fragment has no parent fragment.
                return owner.requireParentFragment()
            }
            1 -> {
                return LibraryViewModelFactory(owner)
            }
            else -> {
                owner.binding.secondButton.performClick()
                return Unit
            }
        }
    }
}
