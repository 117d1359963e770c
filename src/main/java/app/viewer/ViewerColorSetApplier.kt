/*
 * Restyles the PDF viewer for a chosen colour set. It maps the setting to one of four theme
 * objects, stores that object as the binding's page state and as the bottom menu's UI state, and
 * then forces a full rebind. From the same theme it picks the previous-page shadow icon, paints
 * the round separator and sets the play and audio-previous click handlers again. On Android 15 and
 * later it also sets the status bar icon appearance.
 */
package app.viewer

import app.epub.pdf.ViewerSettings
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import epub.viewer2.BottomMenuUiState
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.R

internal class ViewerColorSetApplier(private val fragment: PdfViewerFragment) {
    fun apply(it: ViewerColorSet) {
        // The same four-way mapping appears three times, and each copy must stay identical. The
        // when needs no else branch because it covers every subtype of the setting.
        fragment.binding?.pageState = when(it){
            is ViewerColorSet.White -> WhiteColorSet
            is ViewerColorSet.Beige -> BeigeColorSet
            is ViewerColorSet.Chalk -> ChalkColorSet
            is ViewerColorSet.Black -> BlackColorSet
        }
        fragment.binding?.bottomMenu?.setViewerBottomMenuLayoutUiState(
            BottomMenuUiState(
                when(it){
                    is ViewerColorSet.White -> WhiteColorSet
                    is ViewerColorSet.Beige -> BeigeColorSet
                    is ViewerColorSet.Chalk -> ChalkColorSet
                    is ViewerColorSet.Black -> BlackColorSet
                }
            )
        )
        // pageState is a plain field that marks nothing changed, so the colours are marked to be bound again.
        fragment.binding?.run { invalidateAll(); executePendingBindings() }

        val pageState = when(it){
            is ViewerColorSet.White -> WhiteColorSet
            is ViewerColorSet.Beige -> BeigeColorSet
            is ViewerColorSet.Chalk -> ChalkColorSet
            is ViewerColorSet.Black -> BlackColorSet
        }
        // The view model flag is inverted before use. A false pageTurnFlag therefore selects the
        // up icons, and a true flag selects the down icons.
        val pageTurnFlag = !fragment.viewModel.pageTurnFlag
        fragment.binding?.prevIcon?.setImageResource(
            when (pageTurnFlag) {
                true -> {
                    // Beige has no branch of its own and falls through to the _0 icon. The same
                    // happens in the down icon branch.
                    when(pageState){
                        is WhiteColorSet -> R.drawable.ic_shadow_up_12
                        is ChalkColorSet -> R.drawable.ic_shadow_up_4
                        is BlackColorSet -> R.drawable.ic_shadow_up_8
                        else -> R.drawable.ic_shadow_up_0
                    }
                }
                else -> {
                    when(pageState){
                        is WhiteColorSet -> R.drawable.ic_shadow_down_12
                        is ChalkColorSet -> R.drawable.ic_shadow_down_4
                        is BlackColorSet -> R.drawable.ic_shadow_down_8
                        else -> R.drawable.ic_shadow_down_0
                    }
                }
            }
        )

        val drawable = GradientDrawable()
        val context = fragment.requireContext()
        // The colour passed to getColor is the resource id carried by the page state stored above.
        // For example, choosing White fills the oval with White's colour.
        val currentTheme = fragment.binding?.pageState?.color ?: 0
        val strokeColor =
            ContextCompat.getColor(context, currentTheme)
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(strokeColor)

        // Forces the separator to a 32 dp square. It reuses the view's existing layout params or
        // creates new ones when the view has none.
        fragment.binding?.separatorView?.let { view -> view.layoutParams = view.layoutParams?.apply { width = DPIUtil.shared.dp2px(32f).toInt(); height = DPIUtil.shared.dp2px(32f).toInt() } ?: ViewGroup.LayoutParams(DPIUtil.shared.dp2px(32f).toInt(), DPIUtil.shared.dp2px(32f).toInt()) }
        fragment.binding?.separatorView?.background = drawable

        // The two click handlers are registered again on every colour change. Both forward to the
        // view model, one to onClickInvoke and the other to onTapGesture.
        fragment.binding?.let {
            BindingUtils.setOneClickListener(it.imageViewAudioPrev){ _ ->
                fragment.viewModel.onClickInvoke()
            }
            BindingUtils.setOneClickListener(it.constraintLayoutPlay){ _ ->
                fragment.viewModel.onTapGesture()
            }
        }

        // Light status bar appearance follows the light page colors (White, Beige).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            with(fragment.requireActivity()){
                val window:Window = window
                // Reads the current value from the shared colour state, not the parameter, so the
                // result follows whatever colour set is stored now.
                val isLight:Boolean = ViewerSettings.colorSetState.value.let { colorSet ->
                    when(colorSet){
                        is ViewerColorSet.White, is ViewerColorSet.Beige -> true
                        is ViewerColorSet.Black, is ViewerColorSet.Chalk -> false
                    }
                }
                // The controller wraps the window's decor view. It sets whether the status bar
                // icons are drawn for a light background.
                window.decorView.let { decorView ->
                    val windowInsetsController = with(Build.VERSION.SDK_INT) {
                        if (this >= Build.VERSION_CODES.R) {
                            WindowInsetsControllerCompat(window, decorView)
                        } else if (this >= Build.VERSION_CODES.O) {
                            WindowInsetsControllerCompat(window, decorView)
                        } else {
                            WindowInsetsControllerCompat(window, decorView)
                        }
                    }
                    windowInsetsController.isAppearanceLightStatusBars = isLight
                }
            }
        }
    }
}
