/*
 * Reacts to the auto-play-next toggle. It shows a snackbar for the new state, logs an analytics
 * event with the current contents' properties only when the toggle is turned off, and then stores
 * the state in Pref.isNextSeries.
 */
package app.clip.list

import android.widget.CompoundButton
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class AutoOffCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            WelaaaSnackBar.make(R.string.auto_play_next_on_noti).show()
        } else {
            // 플레이어 연속재생 하기 버튼 클릭 이벤트
            // 하나의 그룹 - contents 본인의 property만 파라미터로 전달
            TrackingLogic.logAnalyticsLogEvent(
                "Player_auto_off_click",
                TrackingLogic.getContentsProperties(PlaybackController.instance.contentsInfo)
            )

            // set off toast message
            WelaaaSnackBar.make(R.string.auto_play_next_off_noti).show()
        }
        // This runs after both branches, so the stored preference follows every change of the
        // check state.
        Pref.isNextSeries = isChecked
    }
}
