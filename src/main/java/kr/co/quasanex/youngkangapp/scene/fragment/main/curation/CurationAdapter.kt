/*
 * Shows a curation response in a RecyclerView as one header row followed by content rows. setData
 * puts a shared placeholder at index 0 of contents_list, so adapter positions index that list
 * directly. getMultiType marks position 0 as the header and every other position as content, and
 * getCreateTypeView inflates the matching binding. onBindHolder then picks the bind routine by the
 * holder's binding class: the header shows the response's description with tablet or phone layout
 * and tappable links, and content rows forward taps to onContent. Paging is turned off.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.curation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import app.databinding.ContentTitleBinding as CurationContentBinding
import app.databinding.CurationCardBinding as CurationHeaderBinding
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

/**
 * One shared instance, because setData tests for it by identity (!==); a freshly built ContentData
 * would never match, and a second placeholder would be inserted.
 */
private val headerPlaceholder = ContentData()

class CurationAdapter(private val context: Context,
                      private val id: Int,
                      private val onContent: (ContentData) -> Unit,
                      private val onMoreDescription: () -> Unit) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    // View types returned by getMultiType and matched in getCreateTypeView.
    companion object {
        const val Header = 0
        const val Content = 1
    }

    // Null until setData is called, and the item count is 0 until then.
    private var dataList: CurationResponse? = null

    // Any viewType other than Header or Content yields null.
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            Header -> {
                val binding = CurationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }

            Content -> {
                val binding = CurationContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root
            }

            else -> null
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    // The count includes the header placeholder: a response with 3 items reports 4 rows once
    // setData has run.
    override fun getOriginItemCount(): Int {
        return dataList?.contents_list?.size ?: 0
    }

    // Dispatch goes by binding class rather than position, and the header routine does not take
    // the position.
    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        if (holder.binding is CurationHeaderBinding) {
            bindHeader(holder.binding as? CurationHeaderBinding)
        } else if (holder.binding is CurationContentBinding) {
            bindContent(holder.binding as? CurationContentBinding, position)
        }
    }

    fun setData(newList: CurationResponse) {
        // A blank ContentData is put at index 0 to stand in for the header row, so contents_list
        // size equals header plus items and adapter positions index it directly; the list passed
        // in is changed in place, and a response set again keeps its one placeholder.
        if (newList.contents_list?.firstOrNull() !== headerPlaceholder) {
            newList.contents_list?.add(0, headerPlaceholder)
        }
        dataList = newList
        notifyDataSetChanged()
    }

    private fun bindContent(binding: CurationContentBinding?, position: Int) {
        // Position 1 reads index 1, the first real item, because index 0 holds the header
        // placeholder.
        val contentData = dataList?.contents_list?.get(position)


        binding?.apply {
            data = contentData
            context = this@CurationAdapter.context
            cover.setContents(contentData)
            // The listener is set again on every bind, so a recycled row always reports its
            // current item; a null item ignores taps.
            root.setOnClickListener {
                contentData?.let {
                    onContent.invoke(it)
                }
            }
        }
    }

    private fun bindHeader(binding: CurationHeaderBinding?) {
        // The header binds the whole response, not an entry of contents_list.
        val curationDetailData = dataList

        binding?.apply {
            data = curationDetailData
            textViewDescription.text = curationDetailData?.description
            textViewMore.setOnClickListener {
                onMoreDescription()
            }

            // Tablet places the cover beside the title at a fixed 264dp width. The title gets a
            // 24dp start gap only when a cover URL is present. The description is capped at 4
            // lines.
            when (Common.isTablet(this@CurationAdapter.context)) {
                true -> {
                    linearLayoutRoot.orientation = LinearLayout.HORIZONTAL

                    constraintLayoutImage.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = LinearLayout.LayoutParams.WRAP_CONTENT
                    }

                    imageViewCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = DPIUtil.shared.dp2px(264f).toInt()
                    }

                    linearLayoutTitle.updateLayoutParams<LinearLayout.LayoutParams> {
                        topMargin = DPIUtil.shared.dp2px(0f).toInt()
                        marginStart = if (curationDetailData?.cover_image_url.isNullOrEmpty()) DPIUtil.shared.dp2px(0f).toInt() else DPIUtil.shared.dp2px(24f).toInt()
                    }

                    textViewDescription.maxLines = 4
                    // Runs after layout so the TextView has a Layout; before that, layout is null,
                    // lineCount counts as 0, and "more" stays hidden.
                    textViewDescription.post {
                        val lineCount = textViewDescription.layout?.lineCount ?: 0
                        textViewMore.visibility = if (lineCount > 4) View.VISIBLE else View.GONE
                    }
                }

                // Phone stacks the cover above the title at full width with a 16dp gap, shows the
                // whole description and hides "more".
                false -> {
                    linearLayoutRoot.orientation = LinearLayout.VERTICAL

                    constraintLayoutImage.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                    }

                    imageViewCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }

                    linearLayoutTitle.updateLayoutParams<LinearLayout.LayoutParams> {
                        topMargin = DPIUtil.shared.dp2px(16f).toInt()
                        marginStart = DPIUtil.shared.dp2px(0f).toInt()
                    }

                    textViewDescription.maxLines = Int.MAX_VALUE
                    textViewMore.visibility = View.GONE
                }
            }
            // Applies the bound data to the views now instead of on the next frame.
            executePendingBindings()

            textViewDescription.setListener(object : LinkTextView.LinkListener {
                // Matches http or https URLs and bare www-prefixed hosts, each followed by a dot
                // and at least two non-space characters.
                private val urlPattern = "(https?://(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?://(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})"

                // Re-scans the current description on each call, so getPatternCount and
                // getPatternInfo see the same matches in text order.
                fun extractUrls(): List<String> {
                    val urlRegex = Regex(urlPattern)
                    return urlRegex.findAll(textViewDescription.text).map { it.value }.toList()
                }

                // Passes the URL with "out_browser" to the current activity's deep-link parser
                // when that activity is a WelaaaBaseActivity. Returns true in every case.
                override fun checkScheme(url: String): Boolean {
                    (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.parseDeepLink("out_browser", url)

                    return true
                }

                override fun getPatternCount(): Int {
                    return extractUrls().size
                }

                // An out-of-range index returns null. Otherwise the matched URL serves as both the
                // shown text and the link target.
                override fun getPatternInfo(index: Int): LinkTextView.HyperlinkPatternInfo? {
                    val urls = extractUrls()
                    return urls.getOrNull(index)?.let { url ->
                        LinkTextView.HyperlinkPatternInfo(url, url)
                    }
                }

            })
        }
    }

    // Position 0 is always the header, which fits the placeholder that setData put at index 0.
    override fun getMultiType(position: Int): Int {
        if (position == 0) {
            return Header
        }

        return Content
    }

    // Returning false means no further pages are loaded, and sendMoreRequest has nothing to do.
    override fun isMore(): Boolean {
        return false
    }

    override fun sendMoreRequest(position: Int) {

    }
}
