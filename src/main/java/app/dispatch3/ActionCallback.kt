package app.dispatch3

import androidx.sqlite.SQLiteConnection
import account.SettingsFragment
import app.databinding.ProfileEditBinding
import android.view.View
import app.detail2.ContentDetailAdapter3
import app.epub.viewer.EpubViewerFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import theme.ColorSetBase
import app.detail3.ContentDetailFragment
import app.detail3.ShareOptionClickListener
import app.download.core.DownloadManager2
import app.webview.VerificationSheet
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * One function object for several unrelated callers; kind selects the branch, and value and owner
 * are what the caller captured. Each branch casts them to the one type that branch expects.
 * Kind 2: the detail screen's download-all after the Wi-Fi check (value the adapter, owner the
 * codes of the clips not yet stored).
 * Kind 4: the share sheet's copy-link row, a single click (value the detail fragment, owner the
 * tracking parameters); it runs the copy mode of the sheet's other rows' listener.
 * Kind 5: the reader's notice box as the inquiry alert, in the current colour set (value the
 * viewer fragment, owner the colour set); it maps the box's state to the new one.
 * Kind 8: the reader's next book in the series arriving (FirstContentHandler); nothing to bind.
 * Kinds 9 and 10: the memo editor's quoted passage, from the bookmark (9) or the highlight (10)
 * being edited; a null one leaves the editor as it is.
 * Kind 11: the share card editor's font choice (value the chosen font, owner the editor): its preview page takes that
 * font at once, as the page it builds names it (ViewBinder kind 3).
 * Kind 13: the settings screen's identity sheet closing (value the settings fragment, owner the
 * sheet); kind 14: the mobile-download setting's observer (value the last value seen).
 * Kinds 27-29: the Room DAO's insert bodies, run on the connection performSuspending passes
 * (value the DAO, owner the entities).
 */
class ActionCallback(private val kind: Int, private val value: Any?, private val owner: Any?) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            2 -> {
                // False means the user declined on mobile data; nothing is started.
                if (input as Boolean) {
                    val adapter = value as ContentDetailAdapter3
                    val codes = ArrayList((owner as List<*>).map { it as String })
                    // DRM content goes through startDrm, as a single clip's download does.
                    if (adapter.detailData.is_custom_drm == true) {
                        DownloadManager2.instance.startDrm(codes)
                    } else {
                        DownloadManager2.instance.startDownload(codes)
                    }
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val params = owner as LinkedHashMap<String, Any?>
                ShareOptionClickListener(value as ContentDetailFragment, params, 3).onClick(input as View)
                return Unit
            }
            5 -> {
                val fragment = value as EpubViewerFragment
                val colorSet = owner as ColorSetBase
                return (input as AlertState).copy(
                    type = AlertType.Inquiry,
                    title = fragment.requireContext().getString(R.string.inquiry_alert_title),
                    titleColor = colorSet.accentColor,
                    content = fragment.requireContext().getString(R.string.inquiry_alert_button),
                    contentColor = colorSet.secondaryTextColor,
                    imageResId = R.drawable.ic_inquiry_alert,
                    paddingValue = PaddingValue(2f, 2f, 12f, 12f),
                    baseUrl = "${Common.WEB_URL}cs/qna",
                    arrowColor = colorSet.secondaryTextColor,
                    background = colorSet.listBackgroundColor
                )
            }
            // the reader's next-series list arriving (value the viewer fragment, owner its first book): the button reads the list when shown or tapped
            8 -> return Unit
            9 -> {
                val bookmark = value as EpubBookmark? ?: return Unit
                (input as ProfileEditBinding).textContent.text = bookmark.content
                return Unit
            }
            10 -> {
                val highlight = value as EpubHighlight? ?: return Unit
                (input as ProfileEditBinding).textContent.text = highlight.content
                return Unit
            }
            11 -> {
                val family = (value as epub.ui.state.EpubFontBoxUiState).font.fontFamily
                (owner as app.epub.viewer.ViewerFragment).webView?.loadUrl("javascript:document.body.style.setProperty('font-family', \"$family\", 'important');")
                return Unit
            }
            13 -> {
                val fragment = value as SettingsFragment
                // Closing the sheet, verified or not, takes it off the settings screen's stack.
                fragment.removeFragment(owner as VerificationSheet)
                return Unit
            }
            14 -> {
                val lastValue = value as Ref.BooleanRef
                val enabled = input as Boolean? ?: return Unit
                // Only a change from the value last seen is stored, so the first emission (the
                // stored value itself) writes nothing.
                if (lastValue.element != enabled) {
                    lastValue.element = enabled
                    Pref.onlyWifiDownload = !enabled
                }
                return Unit
            }
            27 -> {
                val dao = value as EpubDatabaseDao_Impl
                @Suppress("UNCHECKED_CAST")
                return dao.insertEpubHighlightsBody(owner as Array<EpubHighlight>, input as SQLiteConnection)
            }
            28 -> {
                val dao = value as EpubDatabaseDao_Impl
                @Suppress("UNCHECKED_CAST")
                return dao.insertEpubBookmarksBody(owner as Array<EpubBookmark>, input as SQLiteConnection)
            }
            29 -> {
                val dao = value as EpubDatabaseDao_Impl
                return dao.insertEpubBookmarkBody(owner as EpubBookmark, input as SQLiteConnection)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
