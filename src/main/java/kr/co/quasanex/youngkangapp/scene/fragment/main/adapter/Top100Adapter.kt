/*
 * Shows one curation section as a single row, made of a headline image and a horizontal list of
 * content cards. The row exists only while a response is held: setItems stores the response and
 * redraws, and each bind sizes the headline from Common.mainTitleData. Each bind also builds a new
 * Top100ContentAdapter over the response's contents. Clicks on the section and on its cards go to
 * the MainListener given through setMainListener; before one is set, those clicks do nothing.
 * Wish-list clicks go to the onZzimClick callback passed in the constructor.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShelfBinding as Top100SectionBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener

class Top100Adapter(
  private val context: Context,
  private val onZzimClick: (ContentData) -> Unit
) : RecyclerView.Adapter<Top100Adapter.ViewHolder>() {

  private var _listener: MainListener? = null
  private var data: CurationResponse? = null
  private var contentAdapter: Top100ContentAdapter? = null

  /**
   * Runs on every bind, so each bind reshuffles the cards and recolors them. If contents_list is
   * null it returns early, and the recycler keeps whatever adapter it had before.
   */
  private fun setupRecyclerView(recyclerView: RecyclerView) {
    // Only items with copy text, in random order, at most 100
    val dataTmp = data?.contents_list
      ?.filter { !it.copy.isNullOrBlank() }
      ?.shuffled()
      ?.take(100) ?: return

    // _listener is read when the click happens, so a listener set after binding still gets card
    // clicks.
    contentAdapter = Top100ContentAdapter(context, dataTmp,
      onItemClick = {
        _listener?.onContentClick(it)
      },
      onZzimClick = onZzimClick)

    recyclerView.run {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      this.adapter = contentAdapter
    }
  }

  /**
   * The section is a single row or nothing, so bind ignores the position.
   */
  override fun getItemCount(): Int = if (data == null) 0 else 1

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = Top100SectionBinding.inflate(LayoutInflater.from(context), parent, false)
    return ViewHolder(binding)
  }

  fun setItems(newItems: CurationResponse?) {

    data = newItems
    // The whole section is replaced, so its row is refreshed, added or dropped.
    notifyDataSetChanged()
  }

  fun setMainListener(listener: MainListener) {
    _listener = listener
  }

  companion object {}

  inner class ViewHolder(private val binding: Top100SectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
      bindHeadlineImage()

      // A click on the section does nothing when the response has no id.
      binding.rootLayout.setOnClickListener {
        data?.let {
          it.id?.let { id ->
            _listener?.onCuration(id, Common.CurationEntryPointType.CURATION)
          }
        }
      }
      setupRecyclerView(binding.recyclerView)
    }

    /**
     * The size is applied only when both width and height are present. Otherwise a reused holder
     * keeps the size from its last bind.
     */
    private fun bindHeadlineImage() {
      val imageInfo = Common.mainTitleData?.top100CurationImageInfo
      with(binding.imageView) {
        imageInfo?.let {
          it.width?.let {width ->
            it.height?.let {height ->
              with(this.layoutParams as ConstraintLayout.LayoutParams) {
                this.width = DPIUtil.shared.dp2px(width.toFloat()).toInt()
                this.height = DPIUtil.shared.dp2px(height.toFloat()).toInt()
                // Assigning the params back lets the view lay itself out again with the new size.
                layoutParams = this
              }
            }
          }
        }
      }
      // loadUrl is an extension in BindingUtils scope, and it is called even when imageInfo is
      // null.
      with(BindingUtils) {
        binding.imageView.loadUrl(imageInfo?.image)
      }
    }
  }
}
