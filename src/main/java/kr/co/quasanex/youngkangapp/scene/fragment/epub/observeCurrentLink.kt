/*
 * Collects the view model's current link and copies its title into the title text view. Nothing
 * changes when the binding is null, the title is null, or the title is already shown.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.R
internal suspend fun observeCurrentLink(fragment: EpubMainFragment) {
    fragment.epubViewerViewModel.currentLink.collectLatest { link ->
        fragment._binding?.let {
            it.textTitle.let { view ->
                if(view.text != link.title && link.title != null) {
                    // In preview mode, a fixed preview string replaces the chapter title.
                    if(fragment.epubViewerViewModel.isPreview) {
                        view.text = fragment.getString(R.string.previewTitle)
                    } else {
                        view.text = link.title
                    }
                }
            }
        }
    }
}
