/*
 * Shows one fixed row that passes a stored detail payload and listener to a
 * DetailCategoryViewHolder. The setters only store their values and do not notify the adapter, so
 * the caller must refresh it after changing data.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailMainListener
import kr.co.quasanex.youngkangapp.R
class DetailCategoryAdapter: RecyclerView.Adapter<DetailCategoryViewHolder>() {
    private var _detailData: APIDetailContent.DetailData? = null
    private var _listener: DetailMainListener? = null

    fun setDetailData(data: APIDetailContent.DetailData?) {
        this._detailData = data
    }

    fun setDetailMainListener(listener: DetailMainListener?) {
        this._listener = listener
    }

    override fun onBindViewHolder(holder: DetailCategoryViewHolder, position: Int) {
        holder.bind(_detailData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detailCategory, parent, false)

        // The listener is captured when the holder is created, so calling setDetailMainListener
        // after holders exist does not reach them.
        return DetailCategoryViewHolder(view, _listener)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, because the single holder lays out every badge in its
        // flexbox.
        return 1
    }
}
