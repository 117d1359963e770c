/*
 * Fetches the book's EpubInfo for the current session and, if one comes back, restyles the viewer.
 * The badge text and top margin follow the preview flag. The bottom bar tint, badge color and
 * animation follow the chosen color set. The content frame is shown and the web view hidden. The
 * fetch runs on whatever dispatcher calls load, and only the view work moves to Main.
 */
package app.epub.viewer

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import theme.BeigeColorSet
import theme.BlackColorSet
import theme.ChalkColorSet
import theme.WhiteColorSet
import app.playback.EpubSession
import app.review.util.ViewTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class EpubInfoLoader(private val viewer: EpubViewerFragment2) {
    suspend fun load() {
        val useCase = EpubSession.getEpubInfoUseCase()
        viewer.bookViewModel
        val result: EpubInfo? = useCase.invoke(
            EpubSession.getSessionCode()
        )

        // A null result leaves every view unchanged.
        result?.let { epubInfo ->
            withContext(Dispatchers.Main) {
                val isPreview = epubInfo.isPreview

                viewer.binding?.badgeText?.run {
                    text = viewer.getString(
                        if (isPreview) 2131886685
                        else 2131886682
                    )
                    // The cast requires the badge's parent to be a LinearLayout. Preview books get
                    // a 10dp top margin and others 26dp, each converted to pixels through DPIUtil.
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin =
                        if (isPreview) DPIUtil.shared.dp2px(10f).toInt()
                        else DPIUtil.shared.dp2px(26f).toInt()
                    // Assigning the params back is what makes the view apply the new margin.
                    this.layoutParams = layoutParams
                }

                // Each ViewerColorSet case maps to one theme object whose colors and animation are
                // used below; the cast throws if the setting holds anything else.
                when (viewer.bookViewModel.settings.colorSet.value as ViewerColorSet) {
                    is ViewerColorSet.White -> WhiteColorSet
                    is ViewerColorSet.Beige -> BeigeColorSet
                    is ViewerColorSet.Chalk -> ChalkColorSet
                    is ViewerColorSet.Black -> BlackColorSet
                }.let { colorSet ->
                    viewer.binding?.run {
                        bottomBar.backgroundTintList =
                            ColorStateList.valueOf(viewer.requireContext().getColor(colorSet.tintColorRes))
                        badgeText.setTextColor(viewer.requireContext().getColor(colorSet.textColorRes))
                        animationView.setAnimation(colorSet.lightAnimation)
                        animationView.playAnimation()
                        contentFrame.setOnTouchListener(ViewTouchListener(viewer, 2))
                        contentFrame.visibility = View.VISIBLE
                    }
                    viewer.webView?.visibility = View.GONE
                }
            }
        }
    }
}
