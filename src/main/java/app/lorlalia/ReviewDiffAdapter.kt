package app.lorlalia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.BaseReadingHistoryBinding
import app.databinding.ReadingMenuBinding
import app.databinding.ReadingYearBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryBadgeItem
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryItem
import kr.co.quasanex.youngkangapp.connection.model.challenge.HistoryPaging
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryItem

/**
 * Serves two list forms, chosen by the constructor and stored in type. Type 0 shows reading
 * history as year-header and entry rows, with more pages loaded through a lambda held in paging
 * and a Boolean held in hasMore. Type 1 shows challenge history menu rows with up to five badges;
 * paging holds a HistoryPaging cursor and hasMore holds a one-argument function set through
 * onLoadMore. Because paging and hasMore are typed Any, each override casts them by type, so a
 * value of the wrong kind throws ClassCastException. submitList appends type 1 pages.
 */
class ReviewDiffAdapter : WelaaaRecyclerViewAdapter<ViewDataBinding> {
    /**
     * Fixed at construction: 0 or 1.
     */
    private val type: Int
    /**
     * Holds ReadingHistoryItem in type 0 and HistoryItem in type 1; getMultiType and onBindHolder
     * cast to these.
     */
    var items: ArrayList<Any>
    /**
     * Holds a no-argument load lambda in type 0 and a HistoryPaging in type 1.
     */
    var paging: Any
    /**
     * Holds a Boolean? set from outside in type 0, and the wrapped onLoadMore function in type 1.
     */
    var hasMore: Any? = null


    constructor(context: Context, loadMore: () -> Unit) {
        this.type = 0
        this.paging = loadMore
        this.items = ArrayList()
    }

    constructor() {
        this.type = 1
        this.items = ArrayList()
        // The null cursor makes isMore false until a response with a cursor arrives.
        this.paging = HistoryPaging(null)
    }

    /**
     * In type 0, viewType 0 is a year header and 1 is a history entry, matching getMultiType; any
     * other value gets null.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (type) {
            0 -> {
                when (viewType) {
                    0 -> {
                        ReadingYearBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ).run { root }
                    }
                    1 -> {
                        BaseReadingHistoryBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ).run { root }
                    }
                    else -> null
                }
            }
            else -> super.getCreateTypeView(parent, viewType)
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return when (type) {
            0 -> {
                View(parent.context)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // onBindHolder's type-1 branch casts its binding to ReadingMenuBinding, which is
                // the layout inflated here.
                ReadingMenuBinding.inflate(
                    inflater,
                    parent,
                    false
                ).run { root }
            }
        }
    }

    override fun getMultiType(position: Int): Int {
        return when (type) {
            0 -> {
                val item = this.items[position] as ReadingHistoryItem
                // The cast throws if a type-0 list holds anything but ReadingHistoryItem.
                if (item.isYearType) 0 else 1
            }
            else -> super.getMultiType(position)
        }
    }

    override fun getOriginItemCount(): Int = items.size

    /**
     * Type 0 reports more only when hasMore is true; null counts as no more.
     */
    override fun isMore(): Boolean {
        return when (type) {
            0 -> {
                (hasMore as Boolean?) == true
            }
            else -> {
                // 히스토리 메뉴
                val paging = this.paging as HistoryPaging
                // 커서가 있으면 다음 페이지가 있는것으로 판단
                paging.cursor != null
            }
        }
    }


    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        when (type) {
            0 -> {
                when (holder.binding) {
                    is ReadingYearBinding -> {
                        val binding = holder.binding as? ReadingYearBinding
                        val item = items[position] as ReadingHistoryItem
                        binding?.run {
                            this.item = item
                            executePendingBindings()
                        }
                    }
                    is BaseReadingHistoryBinding -> {
                        val binding = holder.binding as? BaseReadingHistoryBinding
                        val item = items[position] as ReadingHistoryItem
                        binding?.run {
                            this.readingHistoryItem = item
                            executePendingBindings()
                        }
                    }
                }
            }
            else -> {
                // 히스토리 메뉴
                val binding = (holder.binding as ReadingMenuBinding)
                val item = items[position] as HistoryItem
                binding.label.text = item.group_label

                // 5개의 항목을 할당하는데, 가용한 데이터가 없는 경우 invisible로 채움
                for (k in 0..4) {
                    // The cast assumes the menu layout's container has at least five children;
                    // getChildAt returns null past the end.
                    val child = binding.container.getChildAt(k) as View
                    var itemItem: HistoryBadgeItem? = item.items?.getOrNull(k)
                    if (itemItem == null) {
                        // INVISIBLE keeps the slot's space, so the badges stay in fixed positions.
                        // Example: three badges fill slots 0 to 2, and slots 3 and 4 stay blank.
                        // VISIBLE is set explicitly because recycled rows may carry an earlier
                        // hidden state.
                        child.visibility = View.INVISIBLE
                    } else {
                        child.visibility = View.VISIBLE

                        BindingUtils.loadUrl(child.findViewById<ImageView>(R.id.image_icon), itemItem.image_url)
                    }
                }
            }
        }
    }

    /**
     * page is not used. Type 0 calls the stored lambda, and type 1 passes the current cursor to
     * hasMore; if onLoadMore was never set, nothing is requested.
     */
    override fun sendMoreRequest(page: Int) {
        when (type) {
            0 -> {
                (this.paging as () -> Unit).invoke()
            }
            else -> {
                // 히스토리 메뉴
                val paging = this.paging as HistoryPaging
                (this.hasMore as ((Any?) -> Unit)?)?.invoke(paging.cursor)
            }
        }
    }

    /** The challenge history screen builds the history-menu form (type 1) with its context. */
    constructor(context: Context?) : this()

    /**
     * The next-page request of the history menu; sendMoreRequest reaches it through hasMore, and
     * the request reads the cursor from paging.
     */
    var onLoadMore: (() -> Unit)? = null
        set(value) {
            field = value
            // Wraps the no-argument load into the one-argument form that sendMoreRequest calls,
            // and ignores the cursor. Setting null clears hasMore. On a type-0 adapter this would
            // replace its Boolean, and isMore's cast would then throw.
            hasMore = value?.let { load -> { _: Any? -> load() } }
        }

    /**
     * Appends one answer of the challenge history request and keeps its paging for isMore; the
     * next page may then be asked for, and the loading row shows only while there is one.
     */
    fun submitList(value: Any?) {
        // A null value is ignored and leaves the list and paging unchanged.
        val response = value as ChallengeHistoryResponse? ?: return
        // A response without paging falls back to a null cursor, so isMore turns false and no
        // further page is asked for.
        paging = response.paging ?: HistoryPaging(null)
        // The old size marks where the new rows begin: with 10 rows and 5 new items, rows 10 to 14
        // are reported as inserted.
        val start = items.size
        items.addAll(response.items ?: listOf())
        // The base class's waiting flag is cleared before the progress bar's visibility is
        // recomputed from isMore.
        isWaiting = false
        settingProgressBarVisible()
        notifyItemRangeInserted(start, response.items?.size ?: 0)
    }
}
