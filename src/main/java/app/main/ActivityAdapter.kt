/*
 * Shows a user's activity list. Each entry of response.items becomes a cover cell (type 0) or a
 * card (type 1), depending on tabType, except the last position, which is always a more button
 * (type 2). onCreateViewHolder hands each holder this adapter, and onBindViewHolder reads tabType
 * and filterType back through holder.owner. filterType decides what each cell shows: progress
 * under RECENT, none under ZZIM and COMPLETED, and a finish date on COMPLETED cards. Callers set
 * response, tabType and filterType, then notify the adapter, because none of these setters
 * redraws.
 */
package app.main

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.CardProgressBinding
import app.main.PageViewHolder as ActivityCoverViewHolder
import app.main.BannerPageViewHolder as ActivityButtonViewHolder
import app.main.TabViewHolder as ActivityProgressViewHolder
import app.databinding.CircleProgressBinding
import app.databinding.ButtonBinding3 as PlaceholderBinding2
import app.detail4.ResultLambda
import app.navigation.BaseFragment
import app.ui.choice.ClickActionListener
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.BindingUtils.calculateCell
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class ActivityAdapter(
    val context: Context,
    val host: ResultLambda?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Source of the rows. A null reply or null item list gives zero rows, and assigning a new
     * reply does not notify the adapter by itself.
     */
    var response: UserActivityResponse? = null
    var listener: BaseFragment? = null
    /**
     * Picks the layout for every row but the last: RECOMMEND and EBOOK use the card (type 1) and
     * every other tab uses the cover cell (type 0). In cards, RECOMMEND also shows the service
     * type.
     */
    var tabType: Common.MainTabType = Common.MainTabType.AUDIOBOOK
    var filterType: ActivityFilter = ActivityFilter.RECENT

    override fun getItemCount(): Int {
        return response?.items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val itemsSize = response?.items?.size ?: 0
        // the last position shows the "more" button
        if (position >= itemsSize - 1) return 2
        return when (tabType) {
            Common.MainTabType.RECOMMEND,
            Common.MainTabType.EBOOK -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = response?.items?.get(position)
        val type = getItemViewType(position)
        // The type is computed before this check. A null item returns without touching the
        // recycled holder, which keeps whatever it showed before.
        if (item == null) return

        when (type) {
            0 -> {
                holder as ActivityCoverViewHolder
                val itemView = holder.itemView
                val binding = holder.binding
                val owner = holder.owner
                binding.layoutTextStatus.visibility = View.VISIBLE
                binding.circleProgress.visibility = View.VISIBLE

                var title = item.content?.title
                // Only an empty, non-null title falls back to content_title. A null title stays
                // null and leaves the text view empty.
                if (title != null && title.isEmpty()) {
                    title = item.content?.content_title
                }
                binding.wrapText.text = title
                binding.wrapText.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.dim1)
                )
                val context = owner.context
                val root = binding.root

                if (owner.filterType == ActivityFilter.RECENT) {
                    // The cell width is a fixed share of the screen width, truncated to an int.
                    // Only half of it is passed to loadUrl below.
                    val width = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()
                    // is_series picks colour, label and icon together, and the same colour also
                    // tints the ring's background.
                    val txtColor = if (item.content?.is_series == true) {
                        Color.parseColor("#6236ff")
                    } else {
                        Color.parseColor("#00c73c")
                    }
                    val txtName = if (item.content?.is_series == true) {
                        context.getString(R.string.ACTIVITY_MY_WATCHING_WELAAA)
                    } else {
                        val clipTitle = item.activity?.clip_title
                        if (clipTitle == null || clipTitle.isEmpty()) {
                            context.getString(R.string.ACTIVITY_MY_WATCHING_RECOMMENDED)
                        } else {
                            item.activity?.clip_title
                        }
                    }

                    val img = if (item.content?.is_series == true) {
                        R.drawable.main_ic_welaaa_24
                    } else {
                        R.drawable.main_ic_recommend_24
                    }

                    binding.textViewPlay.text = txtName
                    binding.textViewPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, img, 0)
                    binding.textViewPlay.setTextColor(txtColor)
                    binding.circleProgress.setProgressBackground(txtColor)
                    binding.textViewPlay.visibility = View.VISIBLE
                    // percent is on a 0 to 100 scale and the ring takes a fraction, so 45 becomes
                    // 0.45. A missing percent draws an empty ring.
                    binding.circleProgress.setProgress((item.activity?.percent ?: 0f) / 100f)
                    val isAdult = item.content?.is_adult_content == true

                    // Adult content never loads its image. The cover goes INVISIBLE, which keeps
                    // its space, and the adult badge shows; otherwise the badge is GONE.
                    if (!isAdult) {
                        // Only an empty cover_image_url switches to the square cover. A null one
                        // is passed on as null.
                        val appUrl = if (item.content?.cover_image_url?.isEmpty() == true) {
                            item.content?.square_cover_image_url
                        } else {
                            item.content?.cover_image_url
                        }
                        binding.imageCover.loadUrl(appUrl, width / 2)
                    }
                    binding.imageCover.visibility = if (isAdult) View.INVISIBLE else View.VISIBLE
                    binding.imageViewAdult.visibility = if (isAdult) View.VISIBLE else View.GONE
                    // Cover cells click with kind 1 under RECENT and kind 0 under other filters;
                    // cards use kind 2.
                    root.setOnClickListener(ActivityClickListener(owner, item, 1))
                } else {
                    // Outside RECENT the label is hidden, the ring is drawn full on a neutral
                    // background, and the cover URL has no square fallback.
                    val width = (DPIUtil.shared.widthPixels * 0.26944444f).toInt()
                    binding.textViewPlay.visibility = View.GONE
                    binding.circleProgress.setProgressBackground(
                        ContextCompat.getColor(context, R.color.snow2)
                    )
                    binding.circleProgress.progress = 1f

                    val isAdult = item.content?.is_adult_content == true
                    if (!isAdult) {
                        binding.imageCover.loadUrl(
                            item.content?.cover_image_url,
                            width / 2
                        )
                    }
                    binding.imageCover.visibility = if (isAdult) View.INVISIBLE else View.VISIBLE
                    binding.imageViewAdult.visibility = if (isAdult) View.VISIBLE else View.GONE
                    root.setOnClickListener(ActivityClickListener(owner, item, 0))
                }

                // Size value for calculateCell on the cover layout: 103 by default, or 65 when a
                // tablet is held horizontally.
                var itemCetl = 103
                if (Common.isTabletHorizontal(itemView.context)) {
                    itemCetl = 65
                }

                binding.layoutImageCover.calculateCell(itemCetl)
                AccessibilityHelper.initAccessibilityTypeButton(
                    root,
                    item.content?.title ?: ""
                )
            }
            1 -> {
                holder as ActivityProgressViewHolder
                val itemView = holder.itemView
                val owner = holder.owner
                val binding = holder.binding

                // Only RECENT turns the bar on. The empty-title and ZZIM/COMPLETED checks below
                // may turn it off again, so they must stay after this block.
                if (owner.filterType == ActivityFilter.RECENT) {
                    binding.progressBar.visibility = View.VISIBLE

                    val progress = (item.activity?.percent ?: 0f) / 100
                    // Small progress is lifted to a visible minimum: percent 2 gives 0.02 and is
                    // drawn as 0.05. A value of 0 stays 0, and anything above 0.05 is kept.
                    binding.progressBar.progress = if (progress > 0f && progress <= 0.05f) 0.05f else progress
                    binding.coverView.setContents(item.content)
                }

                binding.textViewContentType.visibility =
                    if (owner.tabType == Common.MainTabType.RECOMMEND) View.VISIBLE else View.GONE
                binding.cardViewSeries.visibility =
                    if (item.content?.is_series == true) View.VISIBLE else View.GONE

                binding.textViewContentType.text = item.content?.displayServiceType

                val progressColor = if (item.content?.is_series == true) {
                    ContextCompat.getColor(itemView.context, R.color.mint)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.earlyPurple)
                }
                binding.progressBar.progressColor = progressColor

                val content = item.content
                val coverView = binding.coverView
                // An empty, non-null title switches the cover to its more view and hides the bar,
                // overriding the RECENT branch above.
                if (content?.title?.isEmpty() == true) {
                    coverView.setMoreView(true)
                    binding.progressBar.visibility = View.GONE
                }

                // These filters never show the bar and set the cover contents here, since only the
                // RECENT branch above did so.
                if (owner.filterType == ActivityFilter.ZZIM || owner.filterType == ActivityFilter.COMPLETED) {
                    binding.progressBar.visibility = View.GONE
                    coverView.setContents(item.content)
                }

                val str = item.content?.title
                binding.wrapTextView.text = str
                binding.textViewFinishedAt.visibility =
                    if (owner.filterType == ActivityFilter.COMPLETED) View.VISIBLE else View.GONE
                // Completed cards allow one or two title lines plus a finish date. Every other
                // filter fixes the title at two lines, so a recycled card is reset either way.
                if (owner.filterType == ActivityFilter.COMPLETED) {
                    binding.wrapTextView.minLines = 1
                    binding.wrapTextView.maxLines = 2

                    val metadata = item.activity?.finished_at
                    var dateText = ""
                    metadata?.let {
                        // Keeps the first ten characters and turns dashes into dots, so
                        // YYYY-MM-DDThh:mm:ss shows as YYYY.MM.DD. A null finished_at leaves the
                        // text empty.
                        dateText = it.take(10).replace("-", ".")
                    }
                    binding.textViewFinishedAt.text = dateText
                } else {
                    binding.wrapTextView.setLines(2)
                }

                val listener = ActivityClickListener(owner, item, 2)
                binding.root.setOnClickListener(listener)

                // Under RECOMMEND the spoken label gains the service type and a trailing comma.
                // Other tabs add nothing after the title.
                val binder = if (owner.tabType == Common.MainTabType.RECOMMEND) {
                    "${item.content?.displayServiceType},"
                } else ""

                AccessibilityHelper.initAccessibilityTypeButton(
                    binding.root,
                    "${item.content?.title}, $binder"
                )
            }
            2 -> {
                holder as ActivityButtonViewHolder
                val itemView = holder.itemView
                val binding = holder.binding
                val owner = holder.owner

                // The button passes no item, only the holder's owner and a fixed 8, so every
                // filter shares one click path.
                binding.root.setOnClickListener(
                    ClickActionListener(
                        holder.owner,
                        8
                    )
                )
                // The when has no else branch, so it compiles only while these three cases cover
                // every ActivityFilter.
                val description = when (owner.filterType) {
                    ActivityFilter.RECENT -> itemView.context.getString(R.string.ACTIVITY_RECENT_MORE_VIEW_DESCRIPTION)
                    ActivityFilter.ZZIM -> itemView.context.getString(R.string.ACTIVITY_ZZIM_MORE_VIEW_DESCRIPTION)
                    ActivityFilter.COMPLETED -> itemView.context.getString(R.string.ACTIVITY_COMPLETED_MORE_VIEW_DESCRIPTION)
                }
                AccessibilityHelper.initAccessibilityTypeButton(binding.root, description)
            }
        }

    }

    /**
     * Type 0 inflates the cover cell and type 2 the button. Any other value, in practice 1, gets
     * the card, and each holder receives this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = CircleProgressBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ActivityCoverViewHolder(this, binding)
            }
            2 -> {
                val binding = PlaceholderBinding2.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ActivityButtonViewHolder(this, binding)
            }
            else -> {
                val binding = CardProgressBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ActivityProgressViewHolder(this, binding)
            }
        }
    }
}
