/*
 * Binds a card row in which the inner ConstraintLayout and the first four cards are tappable.
 * Views come from a 23-slot mapBindings pass, with slots 6 to 22 resolved by view id through
 * sViewsWithIds, and most of them are handed by slot to CardRowBindingBase. Each tappable view
 * gets a ClickListener built with a number from 1 to 5, matching the cases of
 * _internalCallbackOnClick, and the listeners are attached in executeBindings only while
 * invalidateAll's 0x4 bit is pending. The click handler reads cardActions and cardItem from the
 * base class, so taps return early while cardActions is null, and card taps also while cardItem is
 * null.
 */
package app.databinding

import kr.co.quasanex.youngkangapp.R
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import android.view.LayoutInflater
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.search2.SearchRequest
import app.callback.ClickListener
import app.callback.ClickHandler
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem
import app.navigation.FragmentStackActivity

/**
 * Slots 2 to 6 are the five cards, 13, 17, 19, 21 and 7 the images, 11 and 10 the texts and 14 a
 * plain view, passed in the order the base constructor takes them.
 */
class CategoryListBinding private constructor(
    view: View,
    bindings: Array<Any?>
) :
    CardRowBindingBase(
        null, view,
        bindings[2] as CardView,
        bindings[3] as CardView,
        bindings[4] as CardView,
        bindings[5] as CardView,
        bindings[6] as CardView,
        bindings[13] as ImageView,
        bindings[17] as ImageView,
        bindings[19] as ImageView,
        bindings[21] as ImageView,
        bindings[7] as ImageView,
        bindings[11] as TextView,
        bindings[10] as TextView,
        bindings[14] as View
    ), ClickHandler {
    /**
     * Starts all-ones, but invalidateAll in init replaces it with 0x4, the only bit
     * executeBindings tests; no other path here sets bits.
     */
    var dirtyFlags = -0x1L
    val mboundView0: ConstraintLayout
    /**
     * Each ClickListener is built with this handler and a fixed number that
     * _internalCallbackOnClick switches on: 1 header, 2 to 5 the cards.
     */
    val mCategoryClickCallback: ClickListener
    val mHeaderClickCallback: ClickListener
    val mBookClickCallback: ClickListener
    val mCoverClickCallback: ClickListener
    val mMoreClickCallback: ClickListener
    // The pager the kr today rows read under this name.
    val viewPager: androidx.viewpager2.widget.ViewPager2

    // The names the month card reads its title parts by.
    val captionView: TextView get() = titleText
    val subtitleView: TextView get() = subtitleText
    // The month card's root card and background cover: the fifth card and image, which it fills no content into.
    val cardViewRoot: CardView get() = fifthCard
    val imageViewBackgroundCover: ImageView get() = fifthImage

    /**
     * mapBindings walks the inflated tree into 23 slots, finding the id-only views through
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 23, null, sViewsWithIds))

    /**
     * Runs after CardRowBindingBase has taken its slots; slot 1 becomes mboundView0 and slot 22
     * the pager before the first bind is scheduled.
     */
    init {
        firstCard.tag = null
        secondCard.tag = null
        thirdCard.tag = null
        fourthCard.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mboundView0 = bindings[1] as ConstraintLayout
        viewPager = bindings[22] as androidx.viewpager2.widget.ViewPager2
        mboundView0.tag = null
        setRootTag(view)
        mCategoryClickCallback = ClickListener(this, 3)
        mHeaderClickCallback = ClickListener(this, 1)
        mBookClickCallback = ClickListener(this, 5)
        mCoverClickCallback = ClickListener(this, 4)
        mMoreClickCallback = ClickListener(this, 2)
        // Without this pending bind no listener would ever be attached, since only bit 0x4 leads
        // to setOnClickListener.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Tap mapping: firstCard sends 2 (contents index 0), secondCard 3 (index 1), thirdCard 4
        // (index 2), fourthCard 5 (index 3), and mboundView0 sends 1 (category search).
        if ((dirtyFlags and 0x4L) != 0L) {
            firstCard.setOnClickListener(mMoreClickCallback)
            secondCard.setOnClickListener(mCategoryClickCallback)
            thirdCard.setOnClickListener(mCoverClickCallback)
            fourthCard.setOnClickListener(mBookClickCallback)
            mboundView0.setOnClickListener(mHeaderClickCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Cards 2 to 5 open the content at index flag minus 2 of the month's contents, each returning
     * silently on a null cardActions, cardItem, monthItem value or contents list. Example: a tap
     * on thirdCard arrives as 4 and calls openContent with getFromList(contents, 2), the third
     * item.
     */
    override fun _internalCallbackOnClick(flag: Int) {
        // getFromList 는 범위를 벗어난 인덱스에 null 을 돌려준다
        when (flag) {
            1 -> {
                val handler = this.cardActions
                if (handler == null) return
                // The cast fails if the current activity is not a FragmentStackActivity.
                val activity = ActivityManager.shared.currentActivity as FragmentStackActivity
                // Builds a category search from the handler's meta code, which may be null, with
                // the NEW sort type, and pushes it onto the current activity's fragment stack.
                val search = SearchRequest(Common.SearchEntryPointType.CATEGORY)
                search.category = Category(code = handler.meta?.code)
                search.sortType = Common.SearchSortType.NEW
                activity.pushFragment(search)
                return
            }
            2 -> {
                var handler = this.cardActions
                if (handler == null) return
                var data = cardItem
                if (data == null) return
                // The value is cast to MonthItem: a non-null value of another type throws
                // ClassCastException, and a null one ends the tap.
                val monthItem = data.monthItem?.value as MonthItem? ?: return
                var list = monthItem.contents
                if (list == null) return
                handler.openContent(ViewDataBinding.getFromList(list, 0))
                return
            }
            3 -> {
                var handler = this.cardActions
                if (handler == null) return
                var data = cardItem
                if (data == null) return
                val monthItem = data.monthItem?.value as MonthItem? ?: return
                var list = monthItem.contents
                if (list == null) return
                handler.openContent(ViewDataBinding.getFromList(list, 1))
                return
            }
            4 -> {
                var handler = this.cardActions
                if (handler == null) return
                var data = cardItem
                if (data == null) return
                val monthItem = data.monthItem?.value as MonthItem? ?: return
                var list = monthItem.contents
                if (list == null) return
                handler.openContent(ViewDataBinding.getFromList(list, 2))
                return
            }
            5 -> {
                var handler = this.cardActions
                if (handler == null) return
                var data = cardItem
                if (data == null) return
                val monthItem = data.monthItem?.value as MonthItem? ?: return
                var list = monthItem.contents
                if (list == null) return
                handler.openContent(ViewDataBinding.getFromList(list, 3))
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryListBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_main_today_kids, parent, attachToParent)

        /**
         * Maps view ids to slots 6 to 22; the last entry uses the R.id.view_pager constant for the
         * pager slot.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362075, 6)
            sViewsWithIds.put(2131362762, 7)
            sViewsWithIds.put(2131362411, 8)
            sViewsWithIds.put(2131362857, 9)
            sViewsWithIds.put(2131363998, 10)
            sViewsWithIds.put(2131363849, 11)
            sViewsWithIds.put(2131362297, 12)
            sViewsWithIds.put(2131362724, 13)
            sViewsWithIds.put(2131364279, 14)
            sViewsWithIds.put(2131362279, 15)
            sViewsWithIds.put(2131362298, 16)
            sViewsWithIds.put(2131362725, 17)
            sViewsWithIds.put(2131362299, 18)
            sViewsWithIds.put(2131362726, 19)
            sViewsWithIds.put(2131362300, 20)
            sViewsWithIds.put(2131362727, 21)
            sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_pager, 22)
        }
    }
}
