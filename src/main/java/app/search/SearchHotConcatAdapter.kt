/*
 * Serves five unrelated list kinds from one RecyclerView adapter. Each constructor fixes viewType
 * and fills the untyped slots state, source, payload and extra with that kind's data, and every
 * override switches on viewType to cast them back. The kinds are a player options menu backed by
 * three parallel arrays, a hot-keyword category strip, a single panel hosting two nested lists, a
 * search-history tag list and a plain text list. Holders keep this adapter and read its slots
 * while binding, so each slot must hold the type its mode expects before rows are bound.
 */
package app.search

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryTitleBinding as CategoryItemBinding
import app.databinding.ExtendedImageTextBinding as HistoryTagBinding
import app.databinding.ListBindingImpl as SearchPanelBinding
import app.main.click.ActionClickListener as DispatchClickListener
import app.contents.ui.SearchHistoryClickListener as HistoryTagClickListener
import app.search2.SearchResultsObserver
import androidx.media3.ui.PlayerControlView
import app.search.SearchAdapter as NestedListAdapter
import app.search.ItemClickHandler
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import app.search.SearchListScrollListener

class SearchHotConcatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // What each of the slots below holds depends on viewType.
    @JvmField
    val viewType: Int

    /**
     * Holds the PlayerControlView in speed mode, the SearchHistory list in category-list mode and
     * the second nested adapter in panel mode. In keyword mode it holds the selected Category that
     * bind compares against.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the Context in every mode except speed, where it holds the title array that sets the
     * row count.
     */
    @JvmField
    val source: Any?

    @JvmField
    val payload: Any?

    @JvmField
    var extra: Any? = null

    /** The slots under the names this adapter's callers read them by, for the mode that fills each. */
    val context: Context get() = source as Context
    val resultsObserver: Any? get() = payload
    val actionHandler: Any? get() = payload
    val secondary: Any? get() = payload
    val items: Any? get() = extra
    val owner: Any? get() = state
    /**
     * Yields a RecyclerView only in the search-list mode, where extra holds one; the other modes
     * keep other types in extra.
     */
    val recyclerView: RecyclerView? get() = extra as RecyclerView?
    var searchAdapter: Any?
        get() = extra
        set(value) { extra = value }
    /**
     * authorAdapter and speedHolder both read and write state, so setting either one replaces what
     * the other returns.
     */
    var authorAdapter: Any?
        get() = state
        set(value) { state = value }
    var speedHolder: Any?
        get() = state
        set(value) { state = value }

    constructor(context: Context, searchHotListener: HotSearchListener?) {
        this.viewType = TYPE_HOT_SEARCH_KEY_WORD
        this.source = context
        this.payload = searchHotListener
        // Categories start empty, so this mode shows no rows until the list is filled.
        this.extra = ArrayList<Category>()
    }

    constructor(context: Context?, listener: SearchResultsObserver?) {
        this.viewType = TYPE_SEARCH_HISTORY_TAG
        this.source = context
        // state and extra stay null here until they are set through authorAdapter and
        // searchAdapter. The single panel row then shows whatever they hold.
        this.payload = listener
    }

    constructor(context: Context, categoryHotListener: CategoryListener?, categoryListener: CategoryListener?) {
        this.viewType = TYPE_SEARCH_CATEGORY_LIST
        this.source = context
        this.payload = categoryHotListener
        this.extra = categoryListener
        // History starts as an empty list; a null state would also count as zero rows.
        this.state = ArrayList<SearchHistory>()
    }

    constructor(context: Context?, dataList: List<*>, adapterListener: RecyclerView?) {
        this.viewType = TYPE_SEARCH_LIST
        this.source = context
        this.payload = dataList
        this.extra = adapterListener

        // Removes every scroll listener on that RecyclerView, including ones not added by this
        // adapter, before attaching one tied to this adapter. A null RecyclerView skips both
        // steps.
        adapterListener?.clearOnScrollListeners()
        adapterListener?.addOnScrollListener(SearchListScrollListener(this))
    }

    constructor(playerView: PlayerControlView?, speedTexts: Array<String>?, speedColors: Array<Drawable?>?) {
        this.viewType = TYPE_PLAY_SPEED
        this.state = playerView
        this.source = speedTexts
        // Subtitles start as nulls matching the title count, so each subtitle is hidden until
        // filled. For example, three titles give three null entries. A null speedTexts throws
        // here.
        this.payload = arrayOfNulls<String>(speedTexts!!.size)
        this.extra = speedColors
    }

    override fun getItemId(position: Int): Long {
        // Stable ids equal positions only in speed mode; other modes keep RecyclerView's default.
        if (this.viewType == TYPE_PLAY_SPEED) {
            return position.toLong()
        }
        return super.getItemId(position)
    }

    /**
     * Each mode counts the slot it treats as its data. For example, the panel mode always has one
     * row, and a category list whose state is null has zero.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            TYPE_PLAY_SPEED -> {
                (source as Array<*>).size
            }

            TYPE_HOT_SEARCH_KEY_WORD -> {
                (extra as ArrayList<*>).size
            }

            TYPE_SEARCH_LIST -> {
                (payload as List<*>).size
            }

            TYPE_SEARCH_HISTORY_TAG -> {
                1
            }

            TYPE_SEARCH_CATEGORY_LIST -> {
                (state as List<*>?)?.size ?: 0
            }

            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == TYPE_PLAY_SPEED) {
            val holder2 = holder as IconTextViewHolder
            // Rows the player does not allow are collapsed to 0x0 instead of removed. This keeps
            // positions aligned with the three parallel arrays.
            if (isPermittedAt(position)) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            } else {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    0,
                    0
                )
            }
            // The row count comes from source, so payload and extra must be at least as long as
            // the title array.
            holder2.titleText.text = (source as Array<String?>)[position]

            val subText = (payload as Array<String?>)[position]
            if (subText == null) {
                holder2.subtitleText.visibility = View.GONE
            } else {
                holder2.subtitleText.text = subText
                holder2.subtitleText.visibility = View.VISIBLE
            }
            val drawable = (extra as Array<Drawable?>)[position]
            if (drawable == null) {
                holder2.iconView.visibility = View.GONE
            } else {
                holder2.iconView.setImageDrawable(drawable)
                holder2.iconView.visibility = View.VISIBLE
            }
        } else if (viewType == TYPE_HOT_SEARCH_KEY_WORD) {
            val holder2 = holder as CategoryViewHolder
            val category = (extra as ArrayList<*>)[position] as Category
            val binding = holder2.binding
            val adapter = holder2.adapter
            binding.category = category
            // The dirty flag is set under the binding's lock before the property notification and
            // full rebind. executePendingBindings then applies them at once instead of on the next
            // frame.
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 1L
            }
            binding.notifyPropertyChanged(8)
            binding.invalidateAll()
            binding.executePendingBindings()
            // The selected category is the one whose code equals state's code. With a null state
            // the right side is null, so only a null code matches.
            if (category.code == (adapter.state as Category?)?.code) {
                binding.nameText.setTextColor(
                    ContextCompat.getColor((adapter.source as Context), 2131100188)
                )
                binding.nameText.paintFlags = binding.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                binding.nameText.setTextColor(
                    ContextCompat.getColor((adapter.source as Context), 2131100155)
                )
                binding.nameText.paintFlags = binding.nameText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }

            binding.root.setOnClickListener(DispatchClickListener(19, adapter, category))
        } else if (viewType == TYPE_SEARCH_HISTORY_TAG) {
            val holder2 = holder as PanelViewHolder
            val binding = holder2.binding
            binding.primaryList.visibility = View.VISIBLE
            // Both nested adapters come from the holder's adapter slots and may still be null
            // before the setters run; a null adapter leaves that list empty.
            binding.primaryList.adapter = holder2.adapter.extra as NestedListAdapter?
            binding.secondaryList.visibility = View.VISIBLE
            binding.secondaryList.adapter = holder2.adapter.state as NestedListAdapter?
            binding.primaryList.post(RankingTitleRunnable(27, binding, holder2.adapter))
        } else if (viewType == TYPE_SEARCH_CATEGORY_LIST) {
            val holder2 = holder as HistoryTagViewHolder
            val itemSelected: SearchHistory? =
                (state as List<*>?)?.get(position) as SearchHistory?
            if (itemSelected != null) {
                holder2.binding.nameText.text = itemSelected.search_name
                // Both listeners share the adapter and the entry; mode 0 handles the name tap and
                // mode 1 the delete button.
                holder2.binding.nameText.setOnClickListener(HistoryTagClickListener(
                        holder2.adapter, itemSelected, 0))

                holder2.binding.deleteButton.setOnClickListener(HistoryTagClickListener(
                        holder2.adapter, itemSelected, 1))
            }
        } else {
            val holder2 = holder as TextViewHolder
            val sequence = (payload as List<*>)[position] as CharSequence
            val textView = holder2.textView
            textView.text = sequence
            // The listener keeps the position captured at bind time, not the holder's current
            // position.
            textView.setOnClickListener(ItemClickHandler(this, position, 3))
        }
    }

    /**
     * The viewType argument is ignored and this.viewType decides, so all rows of one adapter share
     * one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds the Context in every branch that reads it; speed mode takes its inflater from the
        // PlayerControlView instead.
        val handler = source
        return when (this.viewType) {
            TYPE_PLAY_SPEED -> {
                val owner = state as PlayerControlView
                val itemView = LayoutInflater.from(owner.context)
                    .inflate(2131558699, parent, false)
                return IconTextViewHolder(owner, itemView)
            }

            TYPE_HOT_SEARCH_KEY_WORD -> {
                val binding: CategoryItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from((handler as Context)),
                    2131558495,
                    parent,
                    false
                )
                return CategoryViewHolder(this, binding)
            }

            TYPE_SEARCH_HISTORY_TAG -> {
                val binding: SearchPanelBinding = DataBindingUtil.inflate(
                    LayoutInflater.from((handler as Context)),
                    2131558808,
                    parent,
                    false
                )
                return PanelViewHolder(this, binding)
            }

            TYPE_SEARCH_CATEGORY_LIST -> {
                val binding: HistoryTagBinding = DataBindingUtil.inflate(
                    LayoutInflater.from((handler as Context)),
                    2131558587,
                    parent,
                    false
                )
                return HistoryTagViewHolder(this, binding)
            }

            else -> {
                val view: View = LayoutInflater.from((handler as Context))
                    .inflate(2131558572, parent, false)
                val holder = TextViewHolder(view)
                // The holder's textView is assigned here, after construction, and bind depends on
                // it.
                holder.textView = view.findViewById<View>(2131363720) as TextView
                return holder
            }
        }
    }

    // Whether the row at this position is usable with the player's available commands.
    fun isPermittedAt(position: Int): Boolean {
        val owner = state as PlayerControlView
        // Without a player every position returns false, so all rows collapse to 0x0. With a
        // player, positions from 2 up are always allowed.
        val player = owner.player ?: return false
        return when (position) {
            0 ->
                (player as androidx.media3.common.BasePlayer).isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)

            // Position 1 needs both reading tracks and setting track-selection parameters.
            1 ->
                (player as androidx.media3.common.BasePlayer).isCommandAvailable(Player.COMMAND_GET_TRACKS) && (owner.player as androidx.media3.common.BasePlayer).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)

            else ->
                true
        }
    }

    /**
     * Values of viewType, set once by whichever constructor is used.
     */
    companion object {
        private const val TYPE_PLAY_SPEED = 0
        private const val TYPE_HOT_SEARCH_KEY_WORD = 1
        private const val TYPE_SEARCH_HISTORY_TAG = 2
        private const val TYPE_SEARCH_CATEGORY_LIST = 3
        private const val TYPE_SEARCH_LIST = 4
    }
}
