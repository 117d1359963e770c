/*
 * Receives which share option the user picked, with the highlight the dialog was built for.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

interface OnEpubShareActionDialogListener {

    fun onShareByText(highlight: EpubHighlight)

    fun onShareByImage(highlight: EpubHighlight)
}
