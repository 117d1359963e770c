/*
 * Invoking it only calls the wrapped fragment's notFoundErrorDialog.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * 확인 다이얼로그 표시 액션
 */
class ForwardingAction(private val receiver: DetailFragment) :
    () -> Unit {
     override fun invoke(): Unit = receiver.notFoundErrorDialog()
}
