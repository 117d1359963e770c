/*
 * Routes one callback call to one of several screens, choosing the branch by dispatchId and
 * casting the bound receiver and the argument to the types that branch expects. The search
 * branches hide the page menu, log analytics when not offline, and then open the tablet dialog
 * activity or push a full-screen fragment on phones. Branch 9 builds another dispatcher with id 11
 * for the search sheet, so a chosen result comes back into invoke and starts PageUpdater in the
 * view's lifecycle scope. A receiver or argument of the wrong type for the id fails its cast.
 */
package app.epub.viewer

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.viewer2.ColorUpdateListener
import app.curation.CurationFragment
import epub.ui.state.EpubHotHighlightUiState
import app.epub.viewer.ViewerAnimatorListener as HeaderAnimatorListener
import app.intent.SearchIntentConfigurer
import logging.AppLogger
import app.home2.MainTabFragment
import app.navigation.FragmentStackActivity
import app.badge.SearchBottomSheet
import app.action.NoOpAction
import app.search.web.SearchScreen
import app.share.ShareIntentConfigurer
import ec.ThemeListFragment
import app.util.AppUtil
import kotlin.jvm.internal.FunctionReferenceImpl
import app.epub.viewer.ViewerFragment
import app.epub.viewer.ReaderLazyProvider
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity

// Bound function reference; dispatchId selects which receiver callback this instance stands for.
class ViewerActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?) {
        // Ids 0 and 1, 2 and 3, 4 and 5, and 10 and 11 run the same code; 12 and any id above 13
        // land in the else branch.
        when (dispatchId) {
            0 -> (receiver as ViewerTextFragment).onTextSubmit(p1 as String)
            1 -> (receiver as ViewerTextFragment).onTextSubmit(p1 as String)
            2 -> (receiver as ViewerPanelFragment).closePanel()
            3 -> (receiver as ViewerPanelFragment).closePanel()
            4 -> (receiver as ViewerListFragment).onKeyword(p1 as String)
            5 -> (receiver as ViewerListFragment).onKeyword(p1 as String)
            6 -> {
                val query = p1 as String
                val fragment = receiver as EpubViewerFragment
                fragment.hideCurrentPageMenu()
                // Offline mode skips only the analytics event; the navigation below still runs.
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_search_open",
                        TrackingLogic.getContentsProperties(fragment.viewModel.contentData)
                    )
                }
                // Tablets get the search as a separate dialog activity; phones push SearchScreen
                // onto the fragment stack instead.
                if (Common.isTablet(fragment.requireContext())) {
                    fragment.activityResultManager
                        .launch(EpubTabletDialogActivity::class.java, SearchIntentConfigurer(query, 5))
                } else {
                    val menuPanel = fragment.binding?.noticeAlertItem
                    // The current page is saved only when noticeAlertItem exists and is visible; a
                    // null binding skips the save.
                    if (menuPanel != null && menuPanel.visibility == View.VISIBLE) {
                        fragment.saveCurrentPage()
                    }
                    // If the host is not a FragmentStackActivity the phone path stops here;
                    // otherwise system bars are shown before the push and restored right after it.
                    val activity = fragment.activity as? FragmentStackActivity
                    if (activity != null) {
                        activity.showSystemBars()
                        activity.pushFragment(SearchScreen(query, NoOpAction(3)))
                        activity.restoreSystemBars()
                    }
                }
            }
            7 -> {
                val highlight = p1 as EpubHighlight
                val fragment = receiver as EpubViewerFragment
                // Collapse runs of line breaks and cap the shared text at 1000 characters.
                var text = Regex("(\\R)+").replace(highlight.content, "\n\n")
                // A 1500-character text keeps indices 0 to 999; a 999-character text is left as
                // is.
                text = if (text.length >= 1000) text.substring(0 until 1000) else text
                if (!AppUtil.isOfflineMode()) {
                    val contentsProperties = TrackingLogic.getContentsProperties(fragment.viewModel.contentData)
                    // The contents properties get an extra location entry before the share click
                    // is logged.
                    contentsProperties.put("location", "viewer")
                    TrackingLogic.logAnalyticsLogEvent("Highlight_image_share_click", contentsProperties)
                }
                // There are three routes: tablets open the dialog activity, portrait phones push
                // the share fragment directly, and phones in any other orientation defer the
                // share.
                if (Common.isTablet(fragment.requireContext())) {
                    fragment.activityResultManager
                        .launch(EpubTabletDialogActivity::class.java, ShareIntentConfigurer(7, text, fragment))
                } else if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppLogger.log("onShareByImage")
                    // A link with no title yields an empty chapter title.
                    val title = fragment.viewModel.currentLink.value.title ?: ""
                    val pageIndex = fragment.viewModel.currentPage
                    val data = fragment.viewModel.contentData
                    fragment.pushFragment(
                        ViewerFragment(text, chapterTitle = title, contentType = pageIndex, contentData = data, label = "share_highlight",
                            onDismiss = ReaderLazyProvider(fragment, 6))
                    )
                    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    // Switch to portrait first; the share is picked up once the orientation changes.
                    AppLogger.log("out")
                    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    fragment.viewModel.pendingShareText = text
                    fragment.viewModel.pendingShareAction = 1
                }
            }
            8 -> {
                val item = p1 as EpubHotHighlightUiState
                val fragment = receiver as EpubViewerFragment
                // Opens the record screen on the hotHighlight tab for the tapped highlight.
                fragment.onRecord(anchorTab = "hotHighlight", highlight = item.highlight)
            }
            9 -> {
                val query = p1 as String
                val fragment = receiver as EpubViewerFragment
                fragment.hideCurrentPageMenu()
                if (!AppUtil.isOfflineMode()) {
                    val properties = fragment.getProperties(fragment.viewModel.contentData)
                    properties.put("keyword", query)
                    TrackingLogic.logAnalyticsLogEvent("Viewer_menubox_search_book_click", properties)
                }
                // Queries shorter than two characters only show a snackbar: "a" stops here, while
                // "ab" opens the search sheet.
                if (query.length < 2) {
                    // A null context counts as light mode.
                    val isDark = fragment.context?.isDarkMode() ?: false
                    val message = fragment.getString(2131886659)
                    val bar = WelaaaSnackBar.make(message)
                    val mode = if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode
                    bar.show(mode)
                } else {
                    fragment.viewModel.setQueryText("")
                    // The sheet's second callback is a new dispatcher bound to this fragment with
                    // id 11, so a picked result is handled by branch 11 of this same invoke.
                    val dialog = SearchBottomSheet(
                        "entry_sentence", query,
                        ViewerBindLambda(fragment, 16),
                        ViewerActionDispatcher(1, fragment, EpubViewerFragment::class.java, "onMore", "onMore(I)V", 0, 11)
                    )
                    dialog.show(fragment.childFragmentManager, "dialog_search_content")
                }
            }
            10 -> {
                // The position may arrive as any Number and is narrowed to Int, so 3L and 3.7 both
                // become 3.
                val position = (p1 as Number).toInt()
                val fragment = receiver as EpubViewerFragment
                // PageUpdater runs in the view's lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed; viewLifecycleOwner throws if there is no view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    PageUpdater(fragment, position).invoke()
                }
            }
            11 -> {
                val position = (p1 as Number).toInt()
                val fragment = receiver as EpubViewerFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    PageUpdater(fragment, position).invoke()
                }
            }
            13 -> {
                val theme = p1 as Theme
                val fragment = receiver as ThemeListFragment
                val id = theme.id
                // A theme without an id is ignored: no fragment is pushed and nothing is logged.
                if (id != null) {
                    fragment.pushFragment(
                        CurationFragment(id.toInt(), theme.code, Common.CurationEntryPointType.THEME)
                    )
                    // The event is logged after the push, with the raw id and title as properties.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Discovery_detail_thema_click",
                        hashMapOf("thema_id" to theme.id, "thema_title" to theme.title)
                    )
                }
            }
            else -> {
                // p1 is the requested header visibility: true slides it in, false slides it up by
                // its full height.
                val visible = p1 as Boolean
                val fragment = receiver as MainTabFragment
                // A fixed header is never animated.
                if (!fragment.isHeaderFixed) {
                    val header = fragment.binding!!.layoutTopHeader
                    // Non-margin layout params are treated as a top margin of 0.
                    val params = header.layoutParams as? ViewGroup.MarginLayoutParams
                    val topMargin = params?.topMargin ?: 0
                    val height = header.height
                    val headerAnimator = fragment.headerAnimator
                    // Any earlier run is stopped and its listeners dropped first, so old listeners
                    // cannot react to the reused animator.
                    headerAnimator.removeAllUpdateListeners()
                    headerAnimator.removeAllListeners()
                    headerAnimator.cancel()
                    // Animate only when the header is not already in the requested position.
                    if ((!visible || topMargin != 0) && (visible || topMargin != -height)) {
                        val animator = headerAnimator
                        animator.setIntValues(
                            if (visible) -height else 0,
                            if (!visible) -height else 0
                        )
                        // The animation runs for 200 ms, and listeners are attached again on every
                        // start because they were all removed above.
                        animator.duration = 200L
                        animator.addUpdateListener(ColorUpdateListener(header, 4))
                        animator.addListener(HeaderAnimatorListener(fragment, 3))
                        animator.start()
                    }
                }
            }
        }
    }
}
