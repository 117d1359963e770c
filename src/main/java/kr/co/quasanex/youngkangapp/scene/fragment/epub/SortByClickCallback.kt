package kr.co.quasanex.youngkangapp.scene.fragment.epub

import app.databinding.AppBarCoordinatorBinding as FragmentEpubHotHighlightListBinding

// Marks the sort button that matches the current sort key as selected.
class SortByClickCallback(private val sortKey: String) : (FragmentEpubHotHighlightListBinding) -> Unit {
    override fun invoke(binding: FragmentEpubHotHighlightListBinding) {
        binding.run {
            saveCountButton.isSelected = sortKey == "save_count"
            // Exactly one of the two buttons is ever selected; any key other than "save_count"
            // selects otherSortButton.
            otherSortButton.isSelected = !saveCountButton.isSelected
        }
    }
}
