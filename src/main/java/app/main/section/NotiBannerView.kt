/*
 * Fills a three-image notice banner from the section's list of APIMainBanner.BannerData. The first
 * item supplies image one, the container's tint and the container's click action (code 26). The
 * second item supplies image two. The third image takes item 3 on tablets and item 2 on phones,
 * its own tint, and a click to code 21. Missing items give null loads and null tints.
 */
package app.main.section

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.ThreeImageBinding
import app.main.click.ActionClickListener
import app.ui.choice.ClickActionListener
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class NotiBannerView(context: Context, type: Common.ContentType?, private val activity: FragmentActivity?) : SectionView(context, type, CurationViewType.TYPE_NOTI_BANNER) {

    val binding: ThreeImageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_lab_banner, null, false)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root)
    }

    override fun setData(data: BannerListData) {
        super.setData(data)
        val dataItems = data.items ?: return
        // A safe cast: if items is not an ArrayList, list is null and all three slots resolve to
        // null.
        val list = dataItems as? ArrayList<*>
        // getOrNull returns null past the end of the list. An element of another type makes the
        // cast throw.
        val first: APIMainBanner.BannerData? = list?.getOrNull(0) as APIMainBanner.BannerData?
        Glide.with(context).load(first?.bestUrl).into(binding.imageOne)

        val second: APIMainBanner.BannerData? = list?.getOrNull(1) as APIMainBanner.BannerData?
        Glide.with(context).load(second?.bestUrl).into(binding.imageTwo)

        binding.container.apply {
            // bg_color is taken as six hex digits behind a full alpha byte. A null first item
            // or a missing colour leaves the tint cleared.
            backgroundTintList = first?.bg_color?.takeIf { it.isNotEmpty() }?.let { ColorStateList.valueOf(Color.parseColor("#ff$it")) }
            // Passes the first item itself, which may be null, along with code 26.
            setOnClickListener(ActionClickListener(26, this@NotiBannerView, first))
        }


        // Tablets skip index 2. With four items, a tablet shows item 3 and a phone shows item 2;
        // with three items, a tablet gets null here.
        val third: APIMainBanner.BannerData? = list?.getOrNull(if (Common.isTablet(context)) 3 else 2) as APIMainBanner.BannerData?
        Glide.with(context).load(third?.bestUrl).into(binding.imageThree)
        binding.imageThree.apply {
            // Unlike the container, this listener carries no banner item, only this view and code
            // 21.
            setOnClickListener(ClickActionListener(this@NotiBannerView, 21))
            // Same colour rule as the container: a missing third item leaves the tint
            // cleared.
            backgroundTintList = third?.bg_color?.takeIf { it.isNotEmpty() }?.let { ColorStateList.valueOf(Color.parseColor("#ff$it")) }
        }
    }
}
