/*
 * Handles clicks on a PopupView. Mode 0 logs a click event, opens the popup's deep link through
 * the host's FragmentStackActivity, and then runs popup.onPopupClick. Membership popups log a
 * free-trial event; other popups log their id and title. Other modes rewrite
 * Pref.mainPopupHistory, a "||"-joined list of "id, millis" entries, keeping at most one entry per
 * popup id.
 */
package app.dialog

import android.view.View
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import java.util.Calendar

// mode 0 opens the popup's action; any other mode hides the popup for the number of days held in the clicked view's tag
class PopupClickListener(private val popup: PopupView, private val mode: Int = 0) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (mode) {
                0 -> {
                    val data = popup.popupData

                    if (data?.action_type == "membership") {
                        TrackingLogic.logAnalyticsLogEvent("Popup_freetrial_click", mapOf("view_point" to "app start"))
                    } else {
                        val properties = mapOf(
                            "id" to data?.id,
                            "title" to data?.title
                        )
                        TrackingLogic.logAnalyticsLogEvent("Popup_event_click", properties)
                    }
                    // Throws if the host fragment is detached or its activity is not a
                    // FragmentStackActivity.
                    val activity = popup.host.requireActivity() as FragmentStackActivity
                    // Missing fields are passed on as empty strings.
                    val actionType = data?.action_type ?: ""
                    val actionParam = data?.action_param ?: ""

                    FragmentStackActivity.openDeepLink(activity, actionType , actionParam)

                    // 커스텀 콜백 실행
                    popup.onPopupClick?.invoke()
                }
                else -> {
                    // A view without an Int tag makes the click do nothing, not even dismiss.
                    val days = v?.tag as? Int ?: return
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, days)

                    val updatedHistory = Pref.mainPopupHistory
                        .split("||")
                        .filter { it.split(",").first() != popup.popupData?.id.toString() }
                        .toMutableList()

                    // The new entry is written as "id, millis" with a space. Splitting on the
                    // comma still yields the bare id, so a later filter matches it.
                    updatedHistory.add("${popup.popupData?.id}, ${calendar.timeInMillis}")
                    Pref.mainPopupHistory = updatedHistory.joinToString("||")
                    CommonDialog.dialog?.dismiss()
                }
            }
        }
    }
