/*
 * Supplies one part of the host activity's ViewModel setup, chosen by id: 0 gives its
 * viewModelStore, 1 its default creation extras, and any other id its default factory.
 */
package app.epub.viewer

import kotlin.Function0

internal class ActivityViewModelProvider(
    fragment: EpubViewerFragment,
    id: Int
) : Function0<Any?> {
    private val clickId = id
    private val fragment = fragment
    override fun invoke(): Any = when (clickId) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
