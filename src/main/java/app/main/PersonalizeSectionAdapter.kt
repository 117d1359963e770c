/*
 * Shows the home's personalize section as one row whose horizontal list is filled by a nested
 * PersonalizeContentsAdapter. The latest response is kept in f, handed to the nested adapter when
 * the row is created, and forwarded straight to it by setContentItems from then on. The row's
 * holder adds a back-to-start icon that shows only once the list has scrolled past its first item.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookListLayoutBinding
import app.detail4.ResultLambda
import app.home2.HomeTabFragment
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

/**
 * The home's personalize section: always a single row hosting a nested
 * [PersonalizeContentsAdapter]. [d] runs on verification ([ClickAction] 0), [e] opens the
 * gender/age filter ([ClickAction] 1), [f] keeps the last response and [h] receives the content
 * clicks ([ResultLambda] kind 22).
 */
class PersonalizeSectionAdapter(
    private val context: Context,
    private val requestable: BaseFragment,
    @JvmField val d: () -> Any,
    @JvmField val e: () -> Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var f: ContentsResponse? = null

    @JvmField
    var h: HomeTabFragment? = null

    private var contentAdapter: PersonalizeContentsAdapter? = null

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BookListLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // Seeding the nested adapter with f means a response set before the row existed is not
        // lost.
        contentAdapter = PersonalizeContentsAdapter(
            context, requestable, ResultLambda(this, 22), ClickAction(this, 0), ClickAction(this, 1),
            ResultLambda(binding, 23)
        ).apply { replaceResponse(f) }
        binding.recyclerViewContents.adapter = contentAdapter
        return ViewHolder(binding)
    }

    fun setContentItems(newItems: ContentsResponse?) {
        // Before the row is created contentAdapter is null, so only f changes and the response is
        // shown at creation.
        f = newItems
        contentAdapter?.replaceResponse(newItems)
    }

    inner class ViewHolder(private val binding: BookListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one listener per holder, so bind can remove it before adding it again and
         * rebinding never stacks duplicates.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // A first visible position of 0, or -1 for an empty list, hides the icon; a
                // position of 3 shows it.
                binding.iconImage.visibility =
                    if (layoutManager.findFirstVisibleItemPosition() < 1) View.GONE else View.VISIBLE
            }
        }

        fun bind() {
            binding.iconImage.setOnClickListener {
                binding.recyclerViewContents.scrollToPosition(0)
                TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_back_click", mapOf())
            }
            binding.recyclerViewContents.removeOnScrollListener(scrollListener)
            binding.recyclerViewContents.addOnScrollListener(scrollListener)
        }
    }

    /** The series the reader follows, shown as this section's contents. */
    fun setTrackedItem(series: ContentsResponse?) = setContentItems(series)
}
