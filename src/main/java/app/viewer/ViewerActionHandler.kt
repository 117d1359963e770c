/*
 * Carries out the viewer bottom-menu actions for a PdfViewerFragment by opening a review screen or
 * a settings dialog. A review request is blocked in offline mode with a snack bar. Otherwise the
 * system bars are restored and a click event is logged, then a tablet opens a separate activity
 * while a phone pushes a review fragment. Each settings action builds a ViewerSettingsProvider
 * with a fixed resId and hands it to the dialog it shows on the parent fragment manager.
 */
package app.viewer

import review.ui.DetailReviewFragment
import app.viewer2.ViewerFragment
import app.viewer2.ViewerSettingsDialog
import app.navigation.FragmentStackActivity
import app.playback.EpubSession
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout.ViewerBottomMenuListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import android.content.Intent

class ViewerActionHandler(private val pdfViewerFragment: PdfViewerFragment) : ViewerBottomMenuListener {

     override fun onReview() {
         // When the fragment has no context, dark mode falls back to false and the light style is
         // used.
         val isDarkMode = pdfViewerFragment.context?.isDarkMode() ?: false
         if (AppUtil.isOfflineMode()) {
             WelaaaSnackBar.make(R.string.common_snackbar_offline_mode_message).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
         }else {
             (pdfViewerFragment.requireActivity() as? FragmentStackActivity)?.apply { restoreSystemBars() }
             pdfViewerFragment.logPlayerEvent("Viewer_review_click")
             if(Common.isTablet(pdfViewerFragment.requireContext())){
                 val intent = Intent(pdfViewerFragment.requireContext(), EpubTabletDialogActivity::class.java)
                 intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Review)
                 // When no contents are loaded in the session, the id falls back to 0, so the
                 // tablet activity and the phone fragment both receive 0.
                 intent.putExtra("key_content_id", EpubSession.contents?.id ?: 0)
                 pdfViewerFragment.startActivity(intent)
             }else {
                 pdfViewerFragment.pushFragment(DetailReviewFragment(EpubSession.contents?.id?.toLong() ?: 0L, true, EpubSession.contents))
             }
         }
    }

    override fun onViewerSetting() {
        // With resId 4 the provider's invoke takes its else branch, which only requests focus on
        // the bookmark layout.
        val viewerMakeFragment = ViewerSettingsProvider(4, pdfViewerFragment)
        val settingViewerFragment = ViewerSettingsDialog(pdfViewerFragment, viewerMakeFragment)
        pdfViewerFragment.logPlayerEvent("Viewer_viewer_settings_click")
        settingViewerFragment.show(pdfViewerFragment.parentFragmentManager,"dialog_pdf_viewer_setting")
    }

    override fun onListen() {
        TODO("Not yet implemented")
    }

    override fun onLookSetting() {
        // resId 5 also reaches the provider's else branch, so it behaves the same as the
        // viewer-settings provider above.
        val viewerMakeFragment = ViewerSettingsProvider(5, pdfViewerFragment)
        val settingLookFragment = ViewerFragment(pdfViewerFragment, viewerMakeFragment)
        pdfViewerFragment.logPlayerEvent("Viewer_style_settings_click")
        settingLookFragment.show(pdfViewerFragment.parentFragmentManager,"dialog_pdf_look_setting")
    }

    override fun onRecord(isAnim: Boolean, anchorTab: String, highlight: EpubHighlight?) {
        TODO("Not yet implemented")
    }
}
