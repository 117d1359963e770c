/*
 * Shows one EPUB viewer panel in a sized dialog-style activity, choosing the fragment from the
 * "key_bottom_tab" extra and sizing the window to suit it. onCreate reads the intent extras,
 * builds one fragment for the tab with a numbered ActivityCallback, and pushes it.
 * onSaveInstanceState stores changingConfigurations, and a recreated instance compares against it
 * before building anything. On release, onTouchEvent checks whether a ReviewEditDialog with typed
 * text is on top of fragmentStack and, if so, asks for confirmation in a CommonDialog.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui

import app.dialog.CommonDialog

import app.holder.DialogActionListener

import review.ui.DetailReviewFragment
import review.ui.ReviewEditDialog

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.epub.viewer.ViewerFragment

import app.badge.HighlightBookmarkFragment

import app.databinding.FormBinding

import app.search.web.SearchScreen

import app.playback.EpubSession

import app.profile3.ActionLambda

import app.navigation.SizedActivity

import android.app.ActionBar
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import util.ListUtils

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class EpubTabletDialogActivity: SizedActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun finish() {
        // The launching intent is returned with RESULT_OK on every close, so the caller gets back
        // the extras it sent.
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tab is read here as well as below so that share tabs can lock the orientation to
        // portrait before super.onCreate runs.
        val requestedTab = intent.getSerializableExtra("key_bottom_tab") as? Common.EpubViewerTab
        if (requestedTab == Common.EpubViewerTab.ShareByImage || requestedTab == Common.EpubViewerTab.ShareByImageFromDetail) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // Close the dialog when it is recreated after a configuration change
        val prevConfig = savedInstanceState?.getInt("previous_configuration", DEFAULT_FLAG) ?: DEFAULT_FLAG
        // On a first start there is no saved bundle, so the stored side falls back to DEFAULT_FLAG
        // (0).
        if (prevConfig != changingConfigurations) {
            // finish() returns Unit, so this ends onCreate before any fragment is pushed.
            return finish()
        }

        // A missing tab extra, or one of a different type, ends setup here and leaves the activity
        // with no fragment.
        val tab = intent.getSerializableExtra("key_bottom_tab") as? Common.EpubViewerTab ?: return
        // Only the Review branch uses this value, converted to Long, and it defaults to 0 when the
        // extra is absent.
        val contentId = intent.getIntExtra("key_content_id", DEFAULT_FLAG)
        val searchKeyword = intent.getStringExtra("key_search_keyword") ?: ""
        val holder = when (tab) {
            Common.EpubViewerTab.HotHighlight -> {
                val entryPoint = intent.getStringExtra("key_entry_point") ?: "viewer"
                val sortBy = intent.getStringExtra("key_sort_by") ?: "save_count"
                val isShowShare = intent.getBooleanExtra("key_is_show_Share", false)
                val isShowHeaderView = intent.getBooleanExtra("key_is_show_header_view", false)
                val bookId = intent.getStringExtra("key_book_id") ?: ""
                // This is null when "key_content_item" is absent, and the fragment receives it as
                // null.
                val contentData = intent.getStringExtra("key_content_item")?.toJsonModel(ContentData::class.java)
                EpubHotHighlightListFragment(
                    entryPoint,
                    sortBy,
                    contentData = contentData,
                    bookId = bookId,
                    isShowHeaderView = isShowHeaderView,
                    isShowShare = isShowShare,
                    callback = ActivityCallback(this, 4))
            }
            Common.EpubViewerTab.ShareByImage, Common.EpubViewerTab.ShareByImageFromDetail -> {
                val chapterTitle = intent.getStringExtra("key_chapter_title") ?: ""
                val totalPercent = intent.getIntExtra("key_total_percent", DEFAULT_FLAG)
                val which = intent.getStringExtra("key_which") ?: "viewer"
                // Phones always get a fixed height of 643dp. Tablets wrap the content in portrait
                // and get the same 643dp height in landscape.
                if (Common.isTablet(this).not()) {
                    window.attributes.height = DPIUtil.shared.dp2px(643f).toInt()

                } else {
                    val orientation = resources.configuration.orientation

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        window.attributes.width = ActionBar.LayoutParams.WRAP_CONTENT
                        window.attributes.height = ActionBar.LayoutParams.WRAP_CONTENT
                    } else {
                        window.attributes.height = DPIUtil.shared.dp2px(643f).toInt()
                    }
                }

                val contentData = intent.getStringExtra("key_content_item")?.toJsonModel(ContentData::class.java)
                val logType = intent.getStringExtra("key_log_type") ?: "share_highlight"
                // Each branch tags its ActivityCallback with a different number: 0 for Record, 1
                // for Review, 2 for Search, 3 for the share tabs and 4 for HotHighlight.
                ViewerFragment(searchKeyword, which, chapterTitle, totalPercent, contentData, logType, ActivityCallback(this, 3))
            }
            Common.EpubViewerTab.Record -> {
                window.attributes.height = DPIUtil.shared.dp2px(643f).toInt()
                val anchorTab = intent.getStringExtra("key_anchor_tab") ?: "highlight"
                val highlightId = intent.getStringExtra("key_highlight_id") ?: ""
                // Record is the only branch that also passes an ActionLambda, tagged 11.
                HighlightBookmarkFragment(anchorTab, highlightId, ActivityCallback(this, 0), ActionLambda(this, 11))
            }
            Common.EpubViewerTab.Review -> {
                // Book info comes from shared EpubSession state rather than from the intent, so
                // that state must be set before this tab opens.
                val bookInfo = EpubSession.contents
                DetailReviewFragment(contentId.toLong(), true, bookInfo, ActivityCallback(this, 1))
            }
            Common.EpubViewerTab.Search -> {
                SearchScreen(searchKeyword, ActivityCallback(this, 2))
            }
        }
        pushFragment(holder)

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("previous_configuration", changingConfigurations)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            // Only a ReviewEditDialog at the top of the stack triggers the confirmation. For any
            // other fragment, or an empty stack, the default handling runs.
            val frag = ListUtils.lastOrNull(fragmentStack) as? ReviewEditDialog ?: return super.onTouchEvent(event)
            // The keyboard is hidden before the text check, so it closes even when the input is
            // empty.
            hideKeyBoard()

            val editText = (frag.binding as FormBinding).inputField
            // With no text typed there is nothing to lose, so the touch passes through without a
            // prompt.
            if (editText.text.isEmpty()) {
                return super.onTouchEvent(event)
            }

            val dialog = CommonDialog(this)
            dialog.showTitledMessage(
                Common.Mode.LightMode,
                getString(R.string.dialog_exit_c_title),
                getString(R.string.dialog_exit_c_message),
                getString(R.string.dialog_exit_c_left_button),
                getString(R.string.dialog_exit_c_right_button),
                onDialogCallback = DialogActionListener(29, this, frag)
            )
            dialog.show(true)
            // Returning true consumes the release, so the default handling does not also run.
            return true
        }

        return super.onTouchEvent(event)
    }

}
