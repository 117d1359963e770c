/*
 * Shows one RecyclerView list in one of eight row layouts, chosen once per instance by the
 * constructor and stored in viewType. The fields owner, items and payload mean different things in
 * each layout. Each constructor decides which of them holds the context, the click function and
 * the row data. onCreateViewHolder inflates that layout's binding. onBindViewHolder reads the row
 * from payload, items or owner and passes it to a helper that fills views, click listeners and
 * accessibility labels, while getItemCount reads the same field for the row count. Layouts 0, 2, 3
 * and 4 show no rows until payload is given a list, and layout 7 shows none until refresh runs.
 */
package app.home.adapter

import android.annotation.SuppressLint
import app.ui.actions.ClickActionDispatcher
import app.lorlalia.ReviewDiffAdapter
import app.main.PlainViewHolder
import app.home.adapter.ReviewViewHolder
import app.databinding.AbstractSectionItemBinding
import app.databinding.CoverHeightBaseBinding
import app.databinding.CoverHeightTextBinding
import app.databinding.HeaderBindingBase
import app.databinding.ImageBindingBase2
import app.databinding.RecyclerFooterBaseBinding
import app.databinding.SectionItemBinding
import app.databinding.TextLabelBinding
import app.databinding.ThumbTitleBinding
import app.detail4.ResultLambda
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.click.ActionClickListener
import app.main.ContentViewHolder
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategory
import kr.co.quasanex.youngkangapp.tts.module.TtsActionLambda
import app.membership2.SelectableItem
import app.membership2.CancellationSurveyFragment
import kotlin.Function1
import app.search.ItemClickHandler
import app.adapter.ItemViewHolder
import app.profile3.ActionLambda
import app.callback.FooterItemCallback
import app.category.ui.ContentTextViewHolder
import app.home.adapter.ThemeCellViewHolder
import app.membership.SectionViewHolder
import app.membership2.SurveyOptionViewHolder
import app.util.AppUtil

/**
 * Every callback switches on the viewType field, never on the view type RecyclerView passes in, so
 * all rows of one instance share one layout.
 */
class MultiTypeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction: 0 to 6 select a specific layout and any other number falls through to
     * the label layout.
     */
    val viewType: Int
    /**
     * A Context for layouts 0 to 5, the survey option strings for layout 6, and the ActionLambda
     * handed to every row holder for layout 7.
     */
    val owner: Any
    /**
     * The click function for layouts 0 to 5, one SelectableItem per option for layout 6, and the
     * list of row numbers for layout 7.
     */
    val items: Any

    /**
     * Row data for layouts 0, 2, 3, 4 and 5, the nested ReviewDiffAdapter for layout 1, the survey
     * fragment for layout 6, and the label formatter for layout 7.
     */
    var payload: Any? = null

    /** The click action the rows hand their item to: the function given as items. */
    val actionHandler: Any get() = items

    /**
     * Accepts any layout number and leaves payload null, so the list layouts report zero rows
     * until their data is put into payload.
     */
    constructor(owner: Context, items: Function<*>, viewType: Int) {
        this.viewType = viewType
        this.owner = owner
        this.items = items
    }

    /**
     * Theme cell layout; its rows come from payload.
     */
    constructor(context: Context, items: ActionLambda) {
        this.viewType = 4
        this.owner = context
        this.items = items
    }

    /**
     * Cover-with-title layout; its rows come from payload.
     */
    constructor(context: Context, items: ResultLambda) {
        this.viewType = 2
        this.owner = context
        this.items = items
    }

    /**
     * Section layout; payload starts as an empty Section list, so the count is 0 until sections
     * are added to it.
     */
    constructor(owner: Context, items: Function1<Any?, Any?>) {
        this.viewType = 5
        this.owner = owner
        this.items = items
        this.payload = mutableListOf<Section>()
    }

    /**
     * Builds one SelectableItem per option string in the same order, so index i in owner and index
     * i in items describe the same option.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(owner: CancellationSurveyFragment, items: ArrayList<String>) {
        this.viewType = 6
        this.payload = owner
        this.owner = items
        this.items = ArrayList<SelectableItem>()
        for (s in items) {
            (this.items as ArrayList<SelectableItem>).add(SelectableItem(s))
        }
    }

    /**
     * The row list starts empty, so no row is bound until refresh fills it and replaces payload
     * with a real formatter.
     */
    constructor(owner: ActionLambda) {
        this.viewType = 7
        this.owner = owner
        this.items = mutableListOf<Int>()
        this.payload = TtsActionLambda(11)
    }

    /**
     * Rebuilds the rows as 0..count inclusive and stores the formatter that labels them; for
     * example, count 3 gives rows 0, 1, 2, 3, which is four rows.
     */
    @Suppress("UNCHECKED_CAST")
    fun refresh(count: Int, formatter: Function1<Any?, Any?>) {
        payload = formatter
        (items as ArrayList<Int>).clear()
        // A negative count leaves the list empty, so the adapter shows no rows.
        if (count >= 0) {
            (0..count).toCollection(items as ArrayList<Int>)
        }
        notifyDataSetChanged()
    }

    /**
     * The layout depends only on this.viewType, and each branch uses the holder class that its
     * bind branch later casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val owner = owner
        return when (this.viewType) {
            0 -> {
                val binding =
                    DataBindingUtil.inflate<ThumbTitleBinding>(
                        LayoutInflater.from((owner as Context)),
                        2131558556,
                        parent,
                        false
                    )
                ReviewViewHolder(this, binding)
            }
            // The single row hosts a nested vertical list; each time this holder is created, a new
            // ReviewDiffAdapter replaces payload.
            1 -> {
                val b0 = RecyclerFooterBaseBinding.inflate(LayoutInflater.from((owner as Context)), parent, false)
                val onBind = FooterItemCallback(this, 7)
                payload = ReviewDiffAdapter(owner, onBind)
                with(b0.recyclerView) {
                    adapter = payload as ReviewDiffAdapter
                    layoutManager = LinearLayoutManager(context)
                }

                PlainViewHolder(b0.root)
            }
            2 -> {
                val binding =
                    DataBindingUtil.inflate<CoverHeightBaseBinding>(
                        LayoutInflater.from((owner as Context)),
                        2131558524,
                        parent,
                        false
                    )
                ContentViewHolder(this, binding)
            }
            3 -> {
                val binding =
                    DataBindingUtil.inflate<CoverHeightTextBinding>(
                        LayoutInflater.from((owner as Context)),
                        2131558525,
                        parent,
                        false
                    )
                ContentTextViewHolder(this, binding)
            }
            4 -> {
                val binding =
                    DataBindingUtil.inflate<ImageBindingBase2>(
                        LayoutInflater.from((owner as Context)),
                        2131558544,
                        parent,
                        false
                    )
                ThemeCellViewHolder(this, binding)
            }
            5 -> {
                val binding =
                    DataBindingUtil.inflate<AbstractSectionItemBinding>(
                        LayoutInflater.from((owner as Context)),
                        2131558566,
                        parent,
                        false
                    )
                SectionViewHolder(this, binding)
            }
            // Uses parent.context because owner holds the option strings here, not a Context.
            6 -> {
                val binding =
                    DataBindingUtil.inflate<HeaderBindingBase>(
                    LayoutInflater.from(parent.context),
                    2131558487,
                    parent,
                    false
                )
                SurveyOptionViewHolder(this, binding)
            }
            else -> {
                // owner is the ActionLambda here, so the inflater takes parent.context and the
                // lambda goes to the holder.
                val binding =
                    DataBindingUtil.inflate<TextLabelBinding>(
                        LayoutInflater.from(parent.context),
                        2131558598,
                        parent,
                        false
                    )
                ItemViewHolder(binding, (owner as ActionLambda))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class created for the same viewType and reads that
        // layout's row from the field it is kept in.
        when(viewType) {
            0 -> {
                holder as ReviewViewHolder
                val item = (payload as List<ReadingCategory>?)?.get(position)
                handleReadingCategory(item, holder)
            }
            // Nothing to bind; the nested adapter created with the holder supplies the content.
            1 -> {
                holder as PlainViewHolder
            }
            2 -> {
                holder as ContentViewHolder
                val item = (payload as List<ContentData>?)?.get(position)
                handleContentItem(item, holder)
            }
            3 -> {
                holder as ContentTextViewHolder
                val item = (payload as List<ContentData>?)?.get(position)
                handleItem(item, holder)
            }
            4 -> {
                holder as ThemeCellViewHolder
                val item = (payload as ArrayList<Theme>?)?.get(position)
                handleThemeItem(item, holder)
            }
            // Unlike the other list layouts, payload is not null-checked here; the section
            // constructor gives it an empty list.
            5 -> {
                holder as SectionViewHolder
                val item = this.payload as ArrayList<Section>
                handleSectionItem(holder, position, item)
            }
            6 -> {
                holder as SurveyOptionViewHolder
                // The option strings live in the adapter's owner field, reached through the
                // holder's adapter reference.
                val item = holder.owner.owner as MutableList<String>
                handleSurveyOptionItem(holder.owner, holder, position, item)
            }
            else -> {
                holder as ItemViewHolder
                // The stored number is passed through the formatter to get the label text and is
                // kept on the holder; because the list is 0..count, it equals the position.
                val item = (items as ArrayList<Int>)[position]
                val text = (payload as Function1<Any?, Any?>).invoke(item) as String
                holder.itemPosition = item
                holder.binding.textViewLabel.text = text
            }
        }
    }

    /**
     * Fills one survey row: the title from the option strings, the check image from the matching
     * SelectableItem, a divider shown only on the last row, and a click handler that carries the
     * position.
     */
    private fun handleSurveyOptionItem(
        adapter: MultiTypeAdapter,
        holder: SurveyOptionViewHolder,
        position: Int,
        item: MutableList<String>
    ) {
        val binding = holder.binding
        binding.textViewTitle.text = item[position]

        // Shadows the string list with the selection list, which has the same length and order.
        val item = adapter.items as MutableList<SelectableItem>

        if (item[position].selected) {
            binding.imageViewCheck.setImageResource(2131231479)
        } else {
            binding.imageViewCheck.setImageResource(2131231431)
        }

        // Only the last option shows viewLine; for example, with three options only position 2
        // shows it.
        if (position == item.lastIndex) {
            binding.viewLine.visibility = View.VISIBLE
        } else {
            binding.viewLine.visibility = View.GONE
        }

        val listener = ItemClickHandler(adapter, position, 4)
        binding.root.setOnClickListener(listener)
    }

    /**
     * Binds the Section into the layout through data binding and makes the whole row clickable by
     * position.
     */
    private fun handleSectionItem(
        holder: SectionViewHolder,
        position: Int,
        item: ArrayList<Section>
    ) {
        val item = item[position]
        val binding = holder.binding
        val adapter = holder.owner
        (binding as SectionItemBinding).setSection(item)

        val listener = ItemClickHandler(adapter, position, 2)
        binding.root.setOnClickListener(listener)

        // Without a description, the row gets no accessibility button label.
        if (item.description != null) {
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, item.description)
        }
    }

    /**
     * A null theme leaves the recycled row as it was; otherwise it loads the image, sets a click
     * action carrying the theme, and uses its title, or an empty string, as the accessibility
     * label.
     */
    private fun handleThemeItem(
        item: Theme?,
        holder: ThemeCellViewHolder
    ) {
        item?.run {
            BindingUtils.loadUrl(holder.binding.imageViewCover, image)

            val listener = ActionClickListener(17, holder.owner, this)
            holder.binding.root.setOnClickListener(listener)

            AccessibilityHelper.initAccessibilityTypeButton(holder.binding.root, this.title ?: "")
        }
    }

    /**
     * Fills the title, the coming-soon text and the cover. The coming-soon view is removed from
     * the layout when the text is null or empty. The accessibility label is the title plus a
     * readable release date.
     */
    private fun handleContentItem(
        item: ContentData?,
        holder: ContentViewHolder
    ) {
        item?.run {
            holder.binding.textViewTitle.text = this.titleWithImage(holder.itemView.context)
            holder.binding.textViewComingSoon.text = this.coming_soon
            holder.binding.textViewComingSoon.visibility = if (this.coming_soon.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.viewCover.setContents(this)

            val listener = ActionClickListener(3, holder.owner, this)
            holder.itemView.setOnClickListener(listener)

            // A null coming_soon becomes an empty string, so the label then ends with ", " and
            // nothing after it.
            val subTitle = this.coming_soon ?: ""

            var commingSoon = subTitle
            if (commingSoon != null) {
                // 공개 예정일("월.일")을 접근성 문구용 "월 일 공개" 형식으로 변환
                val split = commingSoon.replace(" ", "").split(".")
                val month = split.getOrNull(0)?.toIntOrNull()
                val day = split.getOrNull(1)?.toIntOrNull()
                if (month != null && day != null) {

                    commingSoon = "${month}월 ${day}일 공개"
                }
            }


            AccessibilityHelper.initAccessibilityTypeButton(holder.binding.root, "${holder.binding.textViewTitle.text}, $commingSoon")
        }
    }

    /**
     * Binds the category color swatch, name and formatted count, and sets a click listener built
     * from the holder's adapter.
     */
    private fun handleReadingCategory(
        item: ReadingCategory?,
        holder: ReviewViewHolder
    ) {
        item?.run {
            val binding = holder.binding
            val background = holder.itemView

            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, and in
                // that case the swatch falls back to gray.
                binding.imageViewColor.setColorFilter(Color.parseColor("#${this.color}"))
            } catch (e: IllegalArgumentException) {
                binding.imageViewColor.setColorFilter(Color.GRAY)
            }
            binding.textViewName.text = this.name
            // A null count is shown as 0.
            binding.textViewCount.text = background.context.getString(2131886114, AppUtil.formatThousands(this.count ?: 0))
            val listener = ClickActionDispatcher(holder.owner, 11)
            background.setOnClickListener(listener)
        }
    }

    /**
     * Same binding as handleContentItem, but an empty coming-soon view stays INVISIBLE and keeps
     * its space. The label reads the coming-soon text before the title.
     */
    private fun handleItem(
        item: ContentData?,
        holder: ContentTextViewHolder
    ) {
        item?.run {
            holder.binding.textViewTitle.text = this.titleWithImage(holder.itemView.context)
            holder.binding.textViewComingSoon.text = this.coming_soon
            holder.binding.textViewComingSoon.visibility =
                if (this.coming_soon.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.binding.viewCover.setContents(this)

            val listener = ActionClickListener(13, holder.owner, this)
            holder.itemView.setOnClickListener(listener)

            AccessibilityHelper.initAccessibilityTypeButton(
                holder.binding.root,
                "${holder.binding.textViewComingSoon.text}, ${holder.binding.textViewTitle.text}"
            )
        }
    }

    /**
     * Layout 1 always has exactly one row. Layouts 0, 2, 3 and 4 count payload and give 0 when it
     * is null. Layout 6 counts the option strings, and layout 7 counts the refreshed row numbers.
     */
    override fun getItemCount(): Int {
        return when(viewType) {
            1 -> 1
            0 -> (payload as List<ReadingCategory>?)?.size ?: 0
            2 -> (payload as List<ContentData>?)?.size ?: 0
            3 -> (payload as List<ContentData>?)?.size ?: 0
            4 -> (payload as ArrayList<Theme>?)?.size ?: 0
            5 -> (this.payload as ArrayList<Section>).size
            6 -> (this.owner as MutableList<String>).size
            else -> (items as MutableList<Int>).size
        }
    }

    /** Layout 0's rows: the reading categories, kept in payload. */
    var categories: List<ReadingCategory>?
        get() = payload as List<ReadingCategory>?
        set(value) { payload = value }

    /** [refresh] with the formatter already set; the rows are a plain list, so [wrap] changes nothing. */
    @Suppress("UNCHECKED_CAST")
    fun updateRange(count: Int, wrap: Boolean) = refresh(count, payload as Function1<Any?, Any?>)
}
