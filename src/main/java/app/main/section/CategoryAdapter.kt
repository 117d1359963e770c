/*
 * Binds a list of categories into rows of an image and a title, with the first row always drawn in
 * the highlighted style. The item count is the list size, and paging is switched off because
 * isMore returns false and sendMoreRequest does nothing. A click on a row goes back to the host
 * holder's onCategoryClick with this adapter and the row position, so the host decides what a
 * selection does.
 */
package app.main.section

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ImageLinearBaseBinding
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryAdapter(private val hostView: RecentPlayBannerHolder, val categories: ArrayList<Category>) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * No further pages are requested, so the list passed to the constructor is the whole set
     * shown.
     */
    override fun isMore() = false


    override fun getOriginItemCount(): Int {
        return categories.size
    }

    override fun getCreateView(group: ViewGroup): View {
        val binding = ImageLinearBaseBinding.inflate(LayoutInflater.from(group.context), null, false)
        return binding.root
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val v = holder.binding as ImageLinearBaseBinding?

        v?.titleView?.text = categories[position].title
        // Without a binding the image is loaded into a detached view.
        Glide.with(hostView.context)
            .`as`(Drawable::class.java)
            .load(if(categories[position].code == null) hostView.context.getDrawable(R.drawable.blind_round_bg) else categories[position].badge_image_url)
            .into(v?.imageView ?: ImageView(hostView.context))

        // A category without a code loads the local blind_round_bg drawable instead of its badge
        // URL. Only position 0 gets the enabled background, the TextView_B13 style and green text;
        // every other position gets the disabled background, TextView_M13 and grey, whatever was
        // last clicked.
        val (resourceId, fontResourceId, colorLine) = when(position) {
            0 -> Triple(R.drawable.bg_category_item_enabled, R.style.TextView_B13, Color.parseColor("#14a641"))
            else -> Triple(R.drawable.bg_category_item_disabled, R.style.TextView_M13, Color.parseColor("#737373"))
        }

        v?.linearLayout?.setBackgroundResource(resourceId)
        v?.titleView?.setTextColor(colorLine)
        v?.titleView?.let { BindingUtils.setStyle(it, fontResourceId) }
        // The image stays visible when the badge URL is non-empty, or when the code is null, which
        // is the case that loads the local drawable. A category with a code and a null or empty
        // URL has its image hidden.
        v?.imageView?.visibility =
            if (categories[position].badge_image_url?.isNotEmpty() == true || categories[position].code == null)
                View.VISIBLE
            else
                View.GONE

        v?.root?.setOnClickListener {
            hostView.onCategoryClick(this, position)
        }


        // A null title is announced as an empty string.
        v?.root?.let { AccessibilityHelper.initAccessibilityTypeButton(it, categories[position].title.orEmpty()) }


    }

    override fun sendMoreRequest(position: Int) {
    }
}
