/*
 * Full-screen popup view driven by popupData. Setting popupData loads the image and picks a hide
 * label of seven days or one day. For the iap_setting_page action it also records a hide-until
 * time in Pref.mainPopupHistory. Tapping the image logs an analytics event, passes action_type and
 * action_param to the host activity's deep-link parser, then calls onPopupClick.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ButtonPanelBinding2 as MainDialogBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUsersPopup
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.R
import java.util.Calendar

class MainDialog(
    private val fragment: WelaaaBaseFragment,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: MainDialogBinding
    var onPopupClick: (() -> Unit)? = null
    var popupData: APIUsersPopup.PopupData? = null
        set(value) {
            // The field is assigned first because the rest of the setter reads popupData back.
            field = value
            BindingUtils.loadUrl(binding.imageMain, popupData?.img_url)
            binding.imageMain.contentDescription = popupData?.title_meta_text
            if (popupData?.action_type == "iap_setting_page") {
                binding.actionButton.text = context.getString(R.string.popup_hide_seven_days)
                // The tag holds how many days the popup stays hidden
                binding.actionButton.tag = 7
                val calendar = Calendar.getInstance()

                (binding.actionButton.tag as? Int)?.also {
                    calendar.add(Calendar.DAY_OF_YEAR, it)
                }

                // History is a '||'-joined list of 'id, millis' entries; the old entry for this id
                // is removed and a new one appended. For example, '5, 1000||9, 2000' with id 5
                // becomes '9, 2000||5, <now+7d>'. An empty history keeps one empty entry, which
                // gives '||5, <now+7d>'.
                Pref.mainPopupHistory = Pref.mainPopupHistory.split("||").filter {
                    val array = it.split(",")
                    array.first() != popupData?.id.toString()
                }.toMutableList().also {
                    it.add("${popupData?.id}, ${calendar.time.time}")
                }.joinToString("||")
            } else {
                binding.actionButton.text = context.getString(R.string.popup_hide_one_day)
                binding.actionButton.tag = 1
            }

            (binding.imageMain.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${popupData?.img_width}:${popupData?.img_height}"
        }

    init {
        binding = MainDialogBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The inflated root gets the same match-parent params as this view.
        binding.root.layoutParams = layoutParams

        binding.imageMain.setOnClickListener {
            if (popupData?.action_type == "membership") {
                TrackingLogic.logAnalyticsLogEvent(
                    "Popup_freetrial_click",
                    mapOf("view_point" to "app start", )
                )
            } else {
                TrackingLogic.logAnalyticsLogEvent(
                    "Popup_event_click",
                    mapOf("id" to popupData?.id, "title" to popupData?.title)
                )
            }

            // requireActivity throws if the fragment is detached, and the cast expects the host to
            // be a WelaaaBaseActivity.
            val activity = fragment.requireActivity() as WelaaaBaseActivity
            activity.parseDeepLink(
                popupData?.action_type ?: "",
                popupData?.action_param ?: ""
            )
            onPopupClick?.invoke()
        }
    }
}
