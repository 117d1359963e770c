/*
 * Shows a user's bookmarked content as a paged list whose first row is a sort header with totals
 * and newer/older buttons, followed by one row per activity item. setData takes each
 * UserActivityResponse page: page 1 resets the list and puts an empty placeholder item in front so
 * the header sits at position 0, and later pages are appended. Requests for more pages, sort
 * changes and item clicks go to the ProfileBookmarkListener given to setContentsListener, while
 * playable items open an epub through EpubCheckManager.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.bookmark

import kr.co.quasanex.youngkangapp.R
import app.databinding.ActivityItemBinding2 as ProfileBookmarkItemBinding
import app.databinding.ProfileSortBinding as ProfileBookmarkSortBinding

import epubcheck.EpubCheckManager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import java.util.Locale

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class ProfileBookmarkAdapter(private val context: Context) :
    WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * Type 0 is the sort header and type 1 is a content row, which matches the placeholder that
     * setData keeps at index 0.
     */
    override fun getMultiType(position: Int): Int = if (position == 0) 0 else 1

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        val binding = when (viewType) {
            0 -> ProfileBookmarkSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            1 -> ProfileBookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> return null
        }
        return binding.root
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getOriginItemCount(): Int {
        return dataList.size
    }

    override fun isMore(): Boolean {
        // More pages are requested while the held rows, less the header placeholder, number fewer
        // than total; with no response yet, total counts as 0, so nothing is requested.
        return (dataList.size - 1).coerceAtLeast(0) < (newResponse?.total ?: 0)
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        when (val b = holder.binding) {
            is ProfileBookmarkSortBinding -> bindSort(b)
            is ProfileBookmarkItemBinding -> {
                // Indexes dataList by adapter position directly, which lines up only because the
                // placeholder occupies index 0 for the header.
                val activityData = dataList[position]
                bindContent(b, activityData)
            }
            else -> {}
        }
    }

    override fun sendMoreRequest(position: Int) {
        // Asks for the page after the last one received, e.g. page 3 after page 2, or page 1 when
        // the response has no page; nothing is sent before the first setData.
        newResponse?.let {
            _listener?.more(it.page?.plus(1) ?: 1)
        }
    }

    private var _listener: ProfileBookmarkListener? = null
    fun setContentsListener(listener: ProfileBookmarkListener) {
        _listener = listener
    }

    private var dataList: ArrayList<ActivityItem> = ArrayList()
    private var newResponse: UserActivityResponse? = null
    fun setData(newList: UserActivityResponse) {
        // Page 1 clears the rows and prepends an empty ActivityItem to the received items, so 10
        // items become 11 rows with the header at index 0.
        if (newList.page == 1) {
            dataList.clear()
            notifyDataSetChanged()
            newList.items = arrayListOf(ActivityItem()).apply { addAll(newList.items ?: arrayListOf()) }
        }

        newResponse = newList

        // New rows go after those already held, e.g. 11 held rows plus 10 new ones inserts the
        // range starting at 11 with count 10.
        val startPosition = if (dataList.isEmpty()) 0 else dataList.size

        dataList.addAll(newList.items ?: emptyList())

        callDiff(startPosition)
        notifyItemRangeInserted(startPosition, dataList.size - startPosition)
    }

    private fun bindSort(binding: ProfileBookmarkSortBinding?) {
        binding ?: return

        // The header reads sortType only when it is bound; a click updates sortType after calling
        // the listener, so the new choice appears on the next bind.
        binding.sortType = sortType
        binding.executePendingBindings()

        // Both totals fall back to 0 with no response and are passed to Utils.formatLimitOver with
        // limit 999 and the text "999+".
        binding.sortLabel.text = context.getString(
            R.string.count_format,
            Utils.formatLimitOver((newResponse?.book_total ?: 0), 999) { "999+" },
            Utils.formatLimitOver((newResponse?.activity_total ?: 0), 999) { "999+" }
        )

        binding.buttonNewer.setOnClickListener {
            _listener?.newer()
            sortType = Common.ProfileSortType.NEW
        }

        binding.buttonOlder.setOnClickListener {
            _listener?.older()
            sortType = Common.ProfileSortType.WRITE
        }
    }

    private var sortType = Common.ProfileSortType.NEW
    private fun bindContent(
        binding: ProfileBookmarkItemBinding?,
        activityData: ActivityItem
    ) {
        binding ?: return

        binding.item = activityData
        // service_type is compared with lowercase literals, so only exact matches such as "ebook"
        // get a localized label, and any other value is shown unchanged.
        binding.textType.text =
            if (activityData.content?.service_type == "KLASS".lowercase(Locale.ROOT)) {
                context.getString(R.string.klass_label)
            }else if (activityData.content?.service_type == "AUDIOBOOK".lowercase(Locale.ROOT)) {
                context.getString(R.string.audiobook_label)
            } else if (activityData.content?.service_type == "WEBNOVEL".lowercase(Locale.ROOT)) {
                context.getString(R.string.webnovel_label)
            } else if (activityData.content?.service_type == "EBOOK".lowercase(Locale.ROOT)) {
                context.getString(R.string.ebook_label)
            } else {
                activityData.content?.service_type
            }

        // Uses a Korean counter suffix; a null count renders as "null개".
        binding.textCount.text = "${activityData.activity?.count}개"

        binding.coverView.setContents(activityData.content)
        binding.coverView.setOnClickListener {
            _listener?.onItemClick(activityData) }

        // The body opens the bookmarked epub only when the activity is marked playable; otherwise
        // it acts like tapping the cover.
        binding.constraintLayoutBody.setOneClickListener {
            if (activityData.activity?.playable == true) {
                openBookmark(activityData)
            } else {
                _listener?.onItemClick(activityData)
            }
        }

        // Both accessibility labels reuse textCount's text, so they must be built after that text
        // is set.
        val coverLabel = "${activityData.content?.title}, ${binding.textCount.text}, ${context.getString(R.string.accessibility_cover_hint)}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.coverView, coverLabel)

        val bodyLabel = "${activityData.content?.title}, ${binding.textCount.text}, ${context.getString(R.string.accessibility_body_hint)}"
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutBody, bodyLabel)

    }

    private fun openBookmark(
        data: ActivityItem
    ) {
        data.let {
            // Opens the content with a fixed type, owner flag and highlight mode, then logs an
            // analytics event with no parameters.
            val code = data.content?.code ?: ""

            val type = "lorsavio"
            val isOwner = true

            EpubCheckManager.openEpub(
                code, type, isOwner, "epub_highlight"
            )

            // Tracking
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_bookmark_detail_click", mapOf())
        }
    }

    companion object
}
