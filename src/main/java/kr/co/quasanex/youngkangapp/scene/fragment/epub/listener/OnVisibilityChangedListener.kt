package kr.co.quasanex.youngkangapp.scene.fragment.epub.listener

/**
 * visibility 가 변경되면 호출 되는 콜백
 */
interface OnVisibilityChangedListener {
    /**
     * Receives the new visibility value, passed through unchanged by the caller.
     */
    fun onVisibilityChanged(visibility: Int)
}
