/*
 * A full-size frame that shows a popup image and an action button, configured by assigning
 * popupData. The setter loads the image and its description and sets the image's aspect ratio. It
 * also labels the button and tags it with a day count: 7 for iap_setting_page, otherwise 1.
 * PopupClickListener's non-zero mode reads that tag as the days to add. For iap_setting_page, the
 * setter also writes an entry dated seven days ahead straight into Pref.mainPopupHistory.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ActionButtonBinding
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIUsersPopup
import java.util.Calendar

class PopupView(context: Context, val host: BaseFragment) : FrameLayout(context, null, 0) {
    /**
     * The null initializer sets the backing field directly, so the setter, which needs binding,
     * does not run during construction.
     */
    var popupData: APIUsersPopup.PopupData? = null
        set(data) {
            // The field is stored first, so the popupData reads below see the new value.
            field = data
            BindingUtils.loadUrl(binding.imageMain, data?.img_url)
            binding.imageMain.contentDescription = data?.title_meta_text

            if (data?.action_type == "iap_setting_page") {
                binding.actionButton.text = context.getString(R.string.buy_products_7days_click)

                binding.actionButton.tag = 7

                val calendar = Calendar.getInstance()
                // The tag was just set to 7, so this is always 7 here.
                val daysToAdd: Int = (binding.actionButton.tag as? Int) ?: 7
                calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)

                // Uses the same format and filtering as PopupClickListener, replacing any earlier
                // entry for this popup id.
                val updatedHistory = Pref.mainPopupHistory
                    .split("||")
                    .filter { it.split(",").first() != popupData?.id.toString() }
                    .toMutableList()

                updatedHistory.add("${popupData?.id}, ${calendar.timeInMillis}")
                Pref.mainPopupHistory = updatedHistory.joinToString("||")
            } else {
                binding.actionButton.text = context.getString(R.string.default_action_button_text)
                binding.actionButton.tag = 1
            }
            // The cast throws unless imageMain's layout params are ConstraintLayout params.
            val ci = binding.imageMain.layoutParams as ConstraintLayout.LayoutParams
            // For example, a width of 720 and a height of 1280 give "720:1280"; missing values
            // give "null:null".
            ci.dimensionRatio = "${popupData?.img_width}:${popupData?.img_height}"
        }

    var onPopupClick: (() -> Unit)? = null

    /**
     * Declared before the init block, so it is inflated before init adds its root.
     */
    var binding: ActionButtonBinding = ActionButtonBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        binding.root.layoutParams = layoutParams
        // Uses the default mode 0, so tapping the image opens the popup's action.
        binding.imageMain.setOnClickListener(PopupClickListener(this))
    }

}
