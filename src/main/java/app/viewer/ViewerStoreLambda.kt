/*
 * Returns the hosting activity's ViewModelStore for 0, its default creation extras for 1, and its
 * default factory for any other value.
 */
package app.viewer

class ViewerStoreLambda(private val resId: Int, private val pdfViewerFragment: PdfViewerFragment) : () -> Any{
    override fun invoke(): Any {
        // All branches use requireActivity, which throws while the fragment is not attached.
        return when(resId){
            0 ->{
                pdfViewerFragment.requireActivity().viewModelStore
            }
            1 -> {
                pdfViewerFragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                pdfViewerFragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
