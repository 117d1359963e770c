/*
 * Hosts a single row that wraps a nested RecyclerView driven by PersonalizeContentsAdapter.
 * Content clicks from that adapter go to the MainListener, and its verification and filter actions
 * go to the constructor callbacks. The nested adapter is built when the row holder is created and
 * is seeded with any stored contentData. Later setContentItems calls update both the stored data
 * and the nested adapter, so items may arrive before or after inflation. Binding attaches a scroll
 * listener that shows a scroll-to-top icon once the nested list moves past its first item.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import app.databinding.BookListLayoutBinding as PersonalizeBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class PersonalizeAdapter(
    private val context: Context,
    private val requestable: Requestable,
    private val onVerification: () -> Unit,
    private val onPersonalizeFilter: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a click happens, so a listener set after creation still gets clicks; clicks before
     * it is set are dropped.
     */
    private var _listener: MainListener? = null

    /**
     * Stays null until onCreateViewHolder runs, so earlier setContentItems calls only store the
     * data.
     */
    private var contentAdapter: PersonalizeContentsAdapter? = null

    var contentData: ContentsResponse? = null
        private set

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = PersonalizeBinding.inflate(inflater, parent, false)
        // Each new holder replaces contentAdapter with a fresh instance tied to that holder's
        // binding.
        setupContentsAdapter(binding)
        return ViewHolder(binding)
    }

    fun setContentItems(newItems: ContentsResponse?) {
        contentData = newItems
        contentAdapter?.setContentItems(newItems)
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    private fun setupContentsAdapter(binding: PersonalizeBinding) {
        contentAdapter = PersonalizeContentsAdapter(
            context,
            requestable,
            { content: ContentData -> _listener?.onContentClick(content) },
            { onVerification() },
            { onPersonalizeFilter() },
            { height ->
                (binding.recyclerViewContents.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The nested adapter reports a height in pixels. Assigning the params back to
                    // the view makes it request a new layout at that height.
                    this.height = height
                    binding.recyclerViewContents.layoutParams = this
                }
            }
        ).apply {
            // Seeds the new adapter with data that arrived before the holder existed.
            setContentItems(contentData)
        }
        binding.recyclerViewContents.adapter = contentAdapter
    }

    inner class ViewHolder(private val binding: PersonalizeBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has one listener instance, so every bind reuses the same object.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // The icon is hidden while the first visible position is 0, or -1 for an empty
                // list; for example, position 3 shows it.
                binding.iconImage.visibility =
                    if (firstVisibleItemPosition < 1) View.GONE else View.VISIBLE
            }
        }

        fun bind() {
            with(binding) {
                setupScrollToTopListener(this, scrollListener)
            }
        }
    }

    private fun setupScrollToTopListener(binding: PersonalizeBinding, scrollListener: RecyclerView.OnScrollListener) {
        binding.iconImage.setOnClickListener {
            // Jumps straight to the top without animation, then logs the click with an empty
            // parameter map.
            binding.recyclerViewContents.scrollToPosition(0)
            TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_back_click", mapOf())
        }

        // Removed first so a rebind of the same holder does not add a second listener.
        binding.recyclerViewContents.removeOnScrollListener(scrollListener)
        binding.recyclerViewContents.addOnScrollListener(scrollListener)
    }
}
