/*
 * Wraps a click action so it runs only when at least interval milliseconds have passed since the
 * last accepted click.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.listener

import android.os.SystemClock
import android.view.View

/**
 * 아이템 클릭 방지 타이머 설정
 * @param interval 밀리초 단위 ex) 1500 = 1.5초
 */
class OneClickListener(
    private val interval: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance: an accepted click on
         * one view also blocks clicks on others.
         */
        private var LAST_TIME_CLICK = 0L
    }

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - LAST_TIME_CLICK < interval) {
            return
        }
        LAST_TIME_CLICK = SystemClock.elapsedRealtime()
        action.invoke(v)
    }
}
