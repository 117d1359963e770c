package kr.co.quasanex.youngkangapp.scene.fragment.epub

/**
 * 책갈피 액션 함수 Implement 클래스
 *
 */
internal class EpubFragmentBookmarkAction(private val fragment: EpubFragment) : () -> Unit {
    override fun invoke() {
        // Forwards the bookmark action to the fragment's sendEvent so the fragment can be passed
        // on as a plain () -> Unit callback.
        fragment.sendEvent()
    }
}
