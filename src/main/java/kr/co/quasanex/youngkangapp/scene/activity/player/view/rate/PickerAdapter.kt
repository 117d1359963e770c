/*
 * Backs a horizontal picker of text items and turns the list's scroll position into an item index.
 * In `init` the adapter replaces every scroll listener on the given `RecyclerView` with its own.
 * That listener divides the horizontal scroll offset by a 50dp item width and rounds the result.
 * It reports the index through `OnScrollStopListener`: `onScrolling` on every scroll step and
 * `selectedView` once scrolling stops. Nothing is reported until `setOnScrollStopListener`
 * supplies a listener.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.rate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.R
class PickerAdapter(private val context: Context, private var dataList: List<String>, private val recyclerView: RecyclerView?) :
    RecyclerView.Adapter<PickerAdapter.ViewHolder>() {

    interface OnScrollStopListener {
        fun selectedView(position: Int)

        fun onScrolling(position: Int)
    }
    private var onScrollStopListener: OnScrollStopListener? = null

    init {
        // Clearing first keeps listeners from stacking when a new adapter is made for the same
        // list, but it also drops listeners added by other code.
        recyclerView?.clearOnScrollListeners()
        recyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each item is 50dp wide, so the scroll offset maps to an item index
                    val positionWidth = DPIUtil.shared.dp2px(50f)
                    // Example: at 3x density 50dp is 150px, so an offset of 310px gives about 2.07
                    // and index 2. An offset of 0 gives index 0.
                    val answer: Double = (recyclerView.computeHorizontalScrollOffset() / positionWidth).toDouble()
                    val position = Math.rint(answer).toInt()
                    onScrollStopListener?.selectedView(position)
                }
            }

            // Called on each scroll step, so the same index can be reported many times in a row.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val positionWidth = DPIUtil.shared.dp2px(50f)
                val answer: Double = (recyclerView.computeHorizontalScrollOffset() / positionWidth).toDouble()
                val position = Math.rint(answer).toInt()
                onScrollStopListener?.onScrolling(position)
            }
        })
    }

    fun setOnScrollStopListener(onScrollStopListener: OnScrollStopListener?) {
        this.onScrollStopListener = onScrollStopListener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textRate.text = dataList[position]
        // The tap only scrolls; the chosen index reaches the listener through `selectedView` once
        // the scroll settles.
        holder.textRate.setOnClickListener {
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rate_picker, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textRate: TextView = itemView.findViewById<View>(R.id.text_rate) as TextView
            private set
    }
}
