package kr.co.quasanex.youngkangapp.scene.fragment.epub

/**
 * 뷰페이저 바인딩 시 전달하는 콜백들을 EpubMainFragment의 함수에 위임한다.
 */
internal class ClickHtmlAction(private val fragment: EpubMainFragment) : () -> Unit {
    /**
     * Forwards an HTML click from the pager to the fragment.
     */
    override fun invoke() { fragment.onClickHtml() }
}
