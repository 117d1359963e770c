/*
 * Single-row adapter whose only holder wraps two nested lists: categories through CategoryAdapter
 * and contents through ContentsAdapter2. onCreateViewHolder inflates the layout, builds both child
 * adapters and keeps the binding. Data pushed earlier through fields is copied into them at that
 * point, and later setItems and showContents calls reach the live adapters. onBindViewHolder picks
 * the header title from the tab types and server title data, falling back to string resources.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kr.co.quasanex.youngkangapp.R
import app.databinding.ProgressListBaseBinding
import app.home2.HomeTabFragment
import app.util.trimTrailingWhitespace
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.KidsType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.Common.RecommendTabType
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

class MainPageAdapter(
        val context: Context
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * This stays null until onCreateViewHolder runs, so showContents before that only stores
     * contentsResponse.
     */
    var binding: ProgressListBaseBinding? = null
    var mainTabType: MainTabType? = null
    /**
     * The JvmName keeps the generated property setter from clashing on the JVM with
     * setItems(List<Category>?) below, which has the same signature.
     */
    @set:JvmName("setItemsValue") var items: List<Category>? = null
    var contentsResponse: ContentsResponse? = null
    var recommendTabType: RecommendTabType? = null
    var kidsType: KidsType? = null
    var category: Category? = null
    var headerAdapter: CategoryAdapter? = null
    var contentsAdapter: ContentsAdapter2? = null
    var listener: HomeTabFragment? = null

    fun setItems(items: List<Category>?) {
        // A null or empty list is ignored, so the previous categories stay in place.
        if(!items.isNullOrEmpty()) {
            this.items = items
            headerAdapter?.categories = items
        }
    }

    fun showContents(res: ContentsResponse?, forward: Boolean?) {
        // The top layout shows for a null or empty response, and the second list shows only when
        // there are items.
        binding?.topLayout?.visibility = if(res?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.secondList?.visibility =
            if ((res != null && !res.items.isNullOrEmpty())) View.VISIBLE else View.GONE

        if(!res?.items.isNullOrEmpty()) {
            // an empty item at the end serves as the "more" entry
            val isMore = res != null
            if(isMore) {
                // The entry is added to the response's own list, so each call with the same
                // response appends another one.
                res!!.items?.add(Contents())
            }
            // The response is kept in a field so that a contents adapter created later in
            // onCreateViewHolder also receives it.
            contentsResponse = res
            contentsAdapter?.also {
                val recommendTabType = recommendTabType
                it.contentsResponse = res
                it.recommendTabType = recommendTabType
                // The whole dataset is replaced, so every row is refreshed.
                it.notifyDataSetChanged()
            }
            binding?.progressBar?.apply {
                visibility = View.GONE
                // New data starts the contents list back at its first item.
                binding?.secondList?.scrollToPosition(0)
            }
        } else {
            // An empty or null response only hides the progress bar and leaves the previous
            // contents data in place.
            binding?.progressBar?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, the header holder that carries both nested lists.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val from = LayoutInflater.from(context)
        this.binding = DataBindingUtil.inflate<ProgressListBaseBinding>(from, R.layout.view_main_hot, parent, false)

        // On kids pages without a selected category, a Category is built from the kids type's
        // categoryCode so the contents adapter has one.
        if(kidsType != null && category == null) {
            category = Category(code = kidsType!!.categoryCode)
        }

        // The header list gets handler code 2, and the contents adapter gets 0 for item clicks and
        // 1 for more clicks.
        headerAdapter = CategoryAdapter(context, CategoryEventHandler(this, 2))
        binding?.firstList?.adapter = headerAdapter

        contentsAdapter = ContentsAdapter2(
            context,
            CategoryEventHandler(
                this,
                0
            ),
            CategoryEventHandler(
                this,
                1
            )
        ).also {
            // These lines copy the values set on this adapter before the holder existed into the
            // new contents adapter.
            it.mainTabType = mainTabType
            it.category = category
            val response = contentsResponse
            val recommendTabType = recommendTabType
            it.contentsResponse = response
            it.recommendTabType = recommendTabType
            it.notifyDataSetChanged()
            it.kidsType = kidsType
            contentsAdapter = it
        }
        binding?.secondList?.adapter = contentsAdapter
        setItems(items)
        setItems(items)
        // The binding was just inflated above, so the assertion fails only if inflation returned
        // null.
        return MainHeaderHolder(this, binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as MainHeaderHolder).apply {
            // The title is chosen by main tab type, and on the recommend tab also by recommend and
            // kids types. A server title has its trailing whitespace trimmed, a missing one falls
            // back to a string resource, and any unmatched case gives an empty string.
            val title = when(owner.mainTabType) {
                MainTabType.RECOMMEND -> {
                    when(owner.recommendTabType) {
                        RecommendTabType.KIDS ->
                            when(owner.kidsType) {
                                KidsType.CHILDREN ->
                                    Common.mainTitleData?.children_app_new?.trimTrailingWhitespace()?:context.getString(R.string.new_title_children)
                                KidsType.CHILD ->
                                    Common.mainTitleData?.toddler_app_new?.trimTrailingWhitespace()?:context.getString(R.string.new_title_toddler)
                                // Without a kids type the children resource title is used
                                // directly, ignoring the server data.
                                null ->
                                    context.getString(R.string.new_title_children)
                            }
                        RecommendTabType.AUDIOBOOK ->
                            Common.mainTitleData?.adb_app_new_main?.trimTrailingWhitespace()?:context.getString(R.string.new_title_adb)
                        RecommendTabType.EBOOK ->
                            Common.mainTitleData?.ebook_app_new_main?.trimTrailingWhitespace()?:context.getString(R.string.new_title_ebook)
                        RecommendTabType.KLASS ->
                            Common.mainTitleData?.cls_app_new_main?.trimTrailingWhitespace()?:context.getString(R.string.new_title_audience_cls)
                        else ->
                            ""
                    }
                }
                MainTabType.AUDIOBOOK ->
                    Common.mainTitleData?.adb_app_new?.trimTrailingWhitespace() ?: context.getString(R.string.new_title_adb)
                MainTabType.EBOOK ->
                    Common.mainTitleData?.ebook_app_new?.trimTrailingWhitespace() ?: context.getString(R.string.new_title_ebook)
                MainTabType.KLASS ->
                    Common.mainTitleData?.cls_app_new?.trimTrailingWhitespace() ?: context.getString(R.string.new_title_audience_cls)
                else ->
                    ""
            }

            this.binding.emptyText.text = title
            // The top area sends header code 0 and the middle area code 1 to HeaderClickListener.
            this.binding.topLayout.setOnClickListener(HeaderClickListener(owner, 0))
            this.binding.middleLayout.apply {
                setOnClickListener(HeaderClickListener(owner, 1))
                // The middle area is announced as a button whose label is the title just set.
                AccessibilityHelper.initAccessibilityTypeButton(this, binding.emptyText.text.toString())
            }
        }
    }

    /** The contents of the selected category, with the trailing more card as the tab pages show it. */
    fun setContents(response: ContentsResponse?) = showContents(response, true)
}
