/*
 * Shows a headed block of tappable search tags as a single list row: setData copies the tags and
 * rebinds row 0, and bindItem rebuilds a flexbox of TextViews from that copy. Each tap passes the
 * tag's label to onSearchClick and logs an analytics event named by the section type. getTextView
 * styles each tag and shortens long labels, and the holder adds margins once the view is in the
 * flexbox.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import app.databinding.PlainRecyclerBinding as SearchHotAuthorBinding
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot
import kr.co.quasanex.youngkangapp.R
class HotAuthorAdapter(
    private val context: Context,
    private val headline: String,
    private val type: SearchHotSection,
    private val onSearchClick: (String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList = ArrayList<SearchHot>()

    /**
     * Labels longer than this are cut, so a 25-character label shows its first 20 characters plus
     * "..", 22 in all.
     */
    private val maxLength = 20

    enum class SearchHotSection {
        AUTHOR,
        VOICE_ACTOR,
    }

    inner class ViewHolder(private val binding: SearchHotAuthorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem() {
            // Clears the tags from the last bind, or each rebind would add a second set.
            binding.fblFBody.removeAllViews()

            dataList.forEach {
                // A null label shows as empty text, but the tap still passes null.
                val tv = getTextView(it.label ?: "")
                binding.fblFBody.addView(tv)

                tv.setOnClickListener { _ ->
                    onSearchClick.invoke(it.label)
                    TrackingLogic.logAnalyticsLogEvent(
                        when (type) {
                            SearchHotSection.AUTHOR -> {
                                "Search_author_click"
                            }
                            SearchHotSection.VOICE_ACTOR -> {
                                "Search_voice_actor_click"
                            }
                        },
                        mapOf("tag_title" to it.label)
                    )
                }

                (tv.layoutParams as FlexboxLayout.LayoutParams).apply {
                    // addView gave the tag FlexboxLayout's default params, so the cast holds;
                    // assigning them back applies the 8dp end and 10dp bottom spacing.
                    marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                    bottomMargin = DPIUtil.shared.dp2px(10f).toInt()
                    tv.layoutParams = this
                }
            }

            // The headline is set in a task posted to the flexbox, so it shows after this bind
            // rather than within it.
            binding.fblFBody.post {
                binding.textViewTitle.text = headline
                binding.textViewTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun getTextView(label: String): TextView {
        // The style acts as a theme, and the size, color and background set next override what it
        // gives.
        val wrapper = ContextThemeWrapper(context, R.style.searchTagText)
        return TextView(wrapper).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.searchTagText))
            setBackgroundResource(R.drawable.searchTagBackground)

            text = if (label.length > maxLength) label.substring(0, maxLength) + ".." else label
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(SearchHotAuthorBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotAuthorAdapter.ViewHolder).bindItem()
    }

    fun setData(newList: List<SearchHot>) {
        dataList.clear()
        dataList.addAll(newList)
        notifyItemChanged(0)
    }

    override fun getItemCount() = 1
}
