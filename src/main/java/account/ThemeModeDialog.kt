/*
 * Shows a bottom sheet for picking light, dark or system theme. The row matching the "mode"
 * argument is drawn as selected, with the selected text style, a high-emphasis colour and
 * isSelected set. Tablets get a fixed height and phones fill the parent. The icon and every row
 * report clicks through handlers built with index 24, and each row also carries its own theme
 * mode.
 */
package account

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.ui.actions.ClickActionDispatcher
import app.databinding.BookmarkItemBinding as ImageTextsBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import app.wallpaper.MultiActionClickListener

class ThemeModeDialog : BaseDialogFragment<ImageTextsBinding>(R.layout.bottom_sheet_theme_mode) {

    override fun getTheme(): Int {
        return R.style.ActionDialogTheme
    }

    override fun getHeightParam(): Int {
        return if (Common.isTablet(requireContext())) {
            // On tablets the sheet is 480dp converted to pixels for the current density.
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as ImageTextsBinding) {

            iconImage.setOnClickListener(ClickActionDispatcher(this@ThemeModeDialog, 24))
            val arrayOf = arrayOf(
                Pair(firstText, AppThemeMode.LIGHT),
                Pair(secondText, AppThemeMode.DARK),
                Pair(thirdText, AppThemeMode.SYSTEM)
            )

            // The three text views are paired with modes in the order light, dark, system.
            for ((textView, themeMode) in listOf(*arrayOf)) {
                // The mode is re-read from the same argument on each pass, so every row compares
                // against the same value.
                val currentTheme = AppThemeMode.from(arguments?.getString("mode"))

                val isSelected = themeMode == currentTheme
                BindingUtils.setStyle(textView, if (isSelected) R.style.SettingItemTextSelected else R.style.SettingItemText)
                textView.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.iconColorHighEmphasis else R.color.iconColorMediumEmphasis))
                textView.isSelected = isSelected
                // Each listener carries its own row's mode, so a click reports that specific
                // choice.
                textView.setOnClickListener(MultiActionClickListener(24, this@ThemeModeDialog, themeMode))
            }
        }
    }
}
