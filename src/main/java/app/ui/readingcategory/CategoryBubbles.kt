package ui.readingcategory

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.picker.PickerItem
import bubbleadapter.BubbleAdapter
import bubblelistener.BubbleSelectionListener
import bubblemodel.BubbleItem
import bubblepicker.BubblePickerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategory

/**
 * The category picker's bubbles: one per reading category, with the title, colour and read count
 * at the same position. The lists come from one response, so a list shorter than [categories]
 * leaves the missing fields unset.
 */
internal class CategoryBubbleAdapter(
    private val categories: List<ReadingCategory>?,
    private val titles: List<String>?,
    private val colors: List<Int>?,
    private val counts: List<Int>?,
    private val pickerView: BubblePickerView
) : BubbleAdapter {

    override fun getTotalCount(): Int = categories?.size ?: 0

    override fun getItem(position: Int): BubbleItem = BubbleItem().apply {
        title = titles?.getOrNull(position)
        titleColor = Color.WHITE
        color = colors?.getOrNull(position)
        count = counts?.getOrNull(position)
        id = categories?.getOrNull(position)?.code
        titleTypeface = ResourcesCompat.getFont(pickerView.context, R.font.titleFont) ?: Typeface.DEFAULT
        countTypeface = ResourcesCompat.getFont(pickerView.context, R.font.countFont) ?: Typeface.DEFAULT
    }
}

/**
 * The category picker's taps, handed on as the picked category: a selected bubble as its title,
 * read count and category code, a deselected one as null (all categories).
 */
internal class CategoryBubbleListener(private val onPick: (PickerItem?) -> Unit) : BubbleSelectionListener {

    override fun onBubbleSelected(item: BubbleItem) {
        onPick(
            PickerItem(
                title = item.title,
                color = item.color,
                typeface = item.countTypeface,
                typefaceBold = item.titleTypeface,
                textColor = item.titleColor,
                bookCount = item.count,
                categoryCode = item.id
            )
        )
    }

    override fun onBubbleDeselected(item: BubbleItem) {
        onPick(null)
    }
}
