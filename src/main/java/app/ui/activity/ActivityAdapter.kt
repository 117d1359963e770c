/*
 * Binds ActivityItem entries into content cards, with an optional series badge and progress bar
 * controlled by showProgress. Callers fill the public items list and must notify the adapter
 * themselves. Each card click hands its item to listener, and the card's title and type text are
 * reused as its TalkBack label.
 */
package app.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import androidx.core.content.ContextCompat
import app.databinding.CardProgressBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

class ActivityAdapter(
    private val context: Context,
    private val showProgress: Boolean,
    val listener: kotlin.jvm.functions.Function1<Any?, Unit>,
) : RecyclerView.Adapter<ActivityViewHolder>() {

    /**
     * Changing this list does not refresh the view, because nothing here calls notify.
     */
    val items = ArrayList<ActivityItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val item = items[position]

        holder.binding.coverView.setContents(item.content)

        // 진행률 표시
        holder.binding.cardViewSeries.isVisible = if (!showProgress) {
            false
        } else if (item.content != null) { // 시리즈만 표시
            (item.content.is_series)
        } else {
            false
        }
        holder.binding.progressBar.isVisible = showProgress
        if (showProgress) {
            // A null activity or a null percent both give 0.
            val percent = item.activity?.let {
                it.percent ?: 0f
            } ?: 0f

            // Converts the 0–100 percent to a fraction. For example, 3 becomes 0.03 and is raised
            // to 0.05 below, 40 becomes 0.4, and 0 stays 0.
            var progress = (percent / 100f)

            // Series content uses the warning color; non-series or null content uses the essential
            // color.
            holder.binding.progressBar.progressColor = if (item.content?.is_series ?: false) {
                ContextCompat.getColor(context, R.color.warning_color)
            } else {
                ContextCompat.getColor(context, R.color.essential_color)
            }

            // 0% 초과 5% 이하의 진행률은 최소 5%로 표시
            progress = if (0.0f < progress && progress <= 0.05f) 0.05f else progress
            holder.binding.progressBar.progress = progress
        }

        // 콘텐츠 유형
        holder.binding.textViewContentType.isVisible = true
        // An empty displayServiceType falls back to the content type's name, but a null one leaves
        // the text null because let does not run.
        holder.binding.textViewContentType.text = item.content?.displayServiceType?.let {
            if (it.isEmpty()) {
                item.content?.contentType?.name ?: ""
            } else {
                it
            }
        }

        // An empty title falls back to content_title, but a null title sets null text.
        holder.binding.wrapTextView.text = item.content?.title?.let {
            if (it.isEmpty()) {
                item.content?.content_title
            } else {
                it
            }
        }

        // 카드 클릭
        holder.binding.root.setOnClickListener {
            // The item is captured at bind time and passed as Any?, so the listener must cast it.
            listener.invoke(item)
        }

        // 접근성(TalkBack)
        AccessibilityHelper.initAccessibilityTypeButton(
            holder.binding.root,
            "${holder.binding.wrapTextView.text}, ${holder.binding.textViewContentType.text}"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // The view is inflated without attaching it to the parent; the RecyclerView attaches it
        // itself.
        val binding: CardProgressBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cell_content,
            parent,
            false
        )

        return ActivityViewHolder(this, binding)
    }
}
