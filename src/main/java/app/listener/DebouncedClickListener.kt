package app.listener

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    val intervalMs: Long,
    val action: (View) -> Unit
) : View.OnClickListener {

    /**
     * Shared by every instance, so a click on one view also blocks clicks on any other view using
     * this listener within the interval.
     */
    companion object {
        // 모든 인스턴스가 공유하는 마지막 클릭 시각
        var lastClickTime = 0L
    }

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return        // 중복 클릭 차단
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)                                           // 실제 처리
    }
}
