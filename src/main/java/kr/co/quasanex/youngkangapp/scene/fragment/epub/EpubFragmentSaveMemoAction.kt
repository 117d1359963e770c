package kr.co.quasanex.youngkangapp.scene.fragment.epub

/**
 * 형광펜 메모 저장 액션 함수 Implement 클래스
 *
 */
internal class EpubFragmentSaveMemoAction(private val fragment: EpubFragment) : (String) -> Unit {
    override fun invoke(memo: String) {
        // Passes the memo text through to the fragment without changing it.
        fragment.saveHighlightMemo(memo)
    }
}
