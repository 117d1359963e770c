/*
 * Routes a click to one of five actions chosen by `kind`, using `target`, `firstArg` and
 * `secondArg` captured at construction, whose expected types differ per kind. Kind 1 stores the
 * typed server URLs in Pref and confirms the server dialog. Kind 2 maps an activity item's service
 * type to a content type for click tracking, and kind 3 toggles a content-type filter. Kinds 4 and
 * 5 play a clip unless the checked view is drawn partly transparent.
 */
package app.ui.actions

import android.view.View
import android.widget.EditText
import android.widget.TextView


import java.util.ArrayList
import java.util.Locale

import app.dialog.CommonDialog
import app.databinding.ContentCoverBinding
import app.databinding.FooterBinding
import app.databinding.ProfileRowBinding
import app.myactivity.UserActivityAdapter
import app.contents.ui.ContentTypeFilterAdapter
import app.clip.list.ClipListAdapter

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil.DialogClickListener as ServerSelectDialogListener
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

// Click listener whose action is chosen by `kind`; the three captured
// arguments carry the per-instance state the action works on.
class ClickActionListener constructor(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // With a null EditText, `?.text.toString()` yields the string "null", not an empty
                // string, and that is what gets stored.
                Pref.customServerApiUrl = (target as EditText?)?.text.toString()
                Pref.customServerWebUrl = (firstArg as EditText?)?.text.toString()
                (secondArg as ServerSelectDialogListener).okClick()
                // okClick runs before the shared dialog is dismissed.
                CommonDialog.dialog?.dismiss()
            }
            2 -> {
                // The click goes on only when firstFlag is not true (false or null); a missing
                // page loader also ends it.
                if (((target as ContentCoverBinding).firstFlag == true).not()) {
                    val pageLoader = (firstArg as UserActivityAdapter).pageLoader
                    if (pageLoader != null) {
                        val activityItem = secondArg as ActivityItem
                        val serviceType = activityItem.content?.service_type
                        val locale = Locale.ROOT
                        // Matching is exact against the literals lowercased with Locale.ROOT, so
                        // "webnovel" gives webNovel; any other value, including null, gives eBook.
                        val contentType: Common.ContentType =
                            when (serviceType) {
                                "eBook".lowercase(locale) -> Common.ContentType.eBook
                                "audiobook".lowercase(locale) -> Common.ContentType.audiobook
                                "webNovel".lowercase(locale) -> Common.ContentType.webNovel
                                "klass".lowercase(locale) -> Common.ContentType.klass
                                else -> Common.ContentType.eBook
                            }
                        pageLoader.trackItemClick(contentType, activityItem)
                    }
                }
            }
            3 -> {
                val textView = target as TextView
                val isSelected = textView.isSelected
                val adapter = firstArg as ContentTypeFilterAdapter
                val filter = secondArg as Common.ContentTypeFilter
                val callback = adapter.callback
                // An unselected view selects this filter's ordinal, reports the adapter's selected
                // types, restyles the view and redraws the list; a selected one only reports an
                // empty list and leaves the adapter state unchanged.
                if (!isSelected) {
                    adapter.selectType(filter.ordinal)
                    callback.invoke(adapter.selectedTypes)
                    adapter.applySelection(textView, filter, filter.ordinal)
                    adapter.notifyDataSetChanged()
                } else {
                    callback.invoke(ArrayList<Int>())
                }
            }
            // Alpha below 1 means the row is dimmed and the click is ignored; a null clip or clip
            // code sends an empty code to playClip.
            4 -> if (!((target as ProfileRowBinding).avatar.alpha < 1.0f)) {
                (firstArg as ClipListAdapter).clipListener?.playClip(
                    (secondArg as APIContentsClip.Clip?)?.clip_code ?: "",
                )
            }
            // Same rule as kind 4, but it reads the footer's left icon instead of the avatar.
            5 -> if (!((target as FooterBinding).leftIcon.alpha < 1.0f)) {
                (firstArg as ClipListAdapter).clipListener?.playClip(
                    (secondArg as APIContentsClip.Clip?)?.clip_code ?: "",
                )
            }
        }
    }
}
