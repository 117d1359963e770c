package kr.co.quasanex.youngkangapp.scene.fragment.pdf

/**
 * Page fragment 에서 사용할 콜백 정의
 */
internal class LoadedCallback(
    private val pdfMainFragment: PdfMainFragment
) : () -> Unit {
    /**
     * Forwards page load completion to the main fragment.
     */
    override fun invoke(): Unit = with(pdfMainFragment) {
        onLoaded()
    }
}
