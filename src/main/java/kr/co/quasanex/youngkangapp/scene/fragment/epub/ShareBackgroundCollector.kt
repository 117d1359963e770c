package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState

class ShareBackgroundCollector(private val fragment: ShareByImageFragment) {
    /**
     * submitList lets the adapter diff the new list against the current one.
     */
    suspend operator fun invoke(shareBackgrounds: List<ShareByImageBackgroundTypeUiState>) {
        fragment.shareBackgroundAdapter.submitList(shareBackgrounds)
    }
}
