/*
 * Sets the page label text. Nothing happens when the binding is null.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

internal fun PdfMainFragment.applyPageLabel(label: String) {
    _binding?.textViewPageLabel?.text = label
}
