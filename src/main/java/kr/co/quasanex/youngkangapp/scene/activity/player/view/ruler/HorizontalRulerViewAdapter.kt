package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler

import kr.co.quasanex.youngkangapp.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model.HorizontalRulerItem

internal class HorizontalRulerViewAdapter : RecyclerView.Adapter<HorizontalRulerViewHolder>() {

    private val rulers: MutableList<HorizontalRulerItem> = ArrayList()
    private var _listener: ((View) -> Unit)? = null

    fun setOnHorizontalClickListener(listener: ((View) -> Unit)?) {
        this._listener = listener
    }

    private fun internalCreateRuler(start: Float, end: Float, step: Float) {
        // Truncates toward zero, so a partial final step is dropped: start 0.5, end 2.0, step 0.5
        // gives length 3 and labels 0.5, 1.0, 1.5, 2.0. If end is below start, length is zero or
        // negative, the range is empty and only the start label is added.
        val length = ((end - start) / step).toInt()
        val data = arrayListOf<HorizontalRulerItem>().apply {
            // Labels use the default locale, so the decimal separator can differ by device.
            add(HorizontalRulerItem(text = String.format("%.1f", start)))
            (1..length).forEach { index ->
                val value = start + step * index
                add(HorizontalRulerItem(text = String.format("%.1f", value)))
            }
        }
        // Appends without clearing, so calling setRulerSize twice keeps the earlier ticks and does
        // not notify observers.
        rulers.addAll(data)
    }

    /**
     * 실제사용되는 눈금자 설정.
     *
     * @param start 시작하는 눈금
     * @param end 끝 눈금
     * @param step 눈금의 길이
     */
    fun setRulerSize(start: Float, end: Float, step: Float) {
        internalCreateRuler(start, end, step)
    }

    /**
     * Gets item
     *
     * @param position 아이템의 위치의 인덱스값
     * @return 가져온 값, 범위를 벗어나면 null
     */
    fun getItem(position: Int): HorizontalRulerItem? {
        return rulers.getOrNull(position)
    }

    /**
     * Gets item
     *
     * @param rate 눈금의 값
     * @return 인수로 넘긴 값과 일치하는 아이템의 객체
     */
    fun getItem(rate: Float): HorizontalRulerItem? {
        // Matches against Float.toString, which can differ from the one-decimal labels (for
        // example 0.05 is "0.05", not "0.1"); a miss returns null.
        val position = rulers.indexOfFirst { it.text == rate.toString() }
        return if (position == -1) null else rulers[position]
    }

    /**
     * Get position
     *
     * @param item 아이템 객체의 값
     * @return 넘어온 아이템 객체 값의 위치
     */
    fun getPosition(item: HorizontalRulerItem): Int {
        // Data class equality, so the first item with equal fields matches; -1 when absent.
        return rulers.indexOf(item)
    }

    override fun getItemCount(): Int {
        return rulers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalRulerViewHolder {
        // The listener is captured when the holder is created; setting it later affects only
        // holders created afterwards.
        return HorizontalRulerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ruler_item, parent, false), _listener)
    }

    override fun onBindViewHolder(holder: HorizontalRulerViewHolder, position: Int) {
        holder.bind(rulers[position])
    }
}
