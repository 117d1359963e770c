package kr.co.quasanex.youngkangapp.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class InfinityViewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    interface InfinityAdapterDelegate {
        fun createFragment(position: Int): Fragment?
    }

    /** Pages of one image each: the delegate loads page [position]'s image into [imageView]. */
    interface InfinityDelegate {
        fun onBindImage(position: Int, imageView: ImageView)
    }

    var count: Int = 0
        get() = dataList.size
    /**
     * Item count is effectively endless, giving wrap-around paging over dataList.
     */
    var maxCount: Int = Integer.MAX_VALUE

    var infinityDelegate: InfinityAdapterDelegate? = null

    var dataList: ArrayList<*> = arrayListOf<Any>()

    /** The property setters called by name, as the Kotlin callers write them (other JVM names). */
    @JvmName("setInfinityDelegateValue") fun setInfinityDelegate(value: InfinityAdapterDelegate?) { infinityDelegate = value }
    @JvmName("setDataListValue") fun setDataList(value: ArrayList<*>) { dataList = value }
    @JvmName("setInfinityImageDelegate") fun setInfinityDelegate(value: InfinityDelegate) {
        infinityDelegate = object : InfinityAdapterDelegate {
            override fun createFragment(position: Int): Fragment =
                ImagePageFragment().also { it.bindImage = { view -> value.onBindImage(position, view) } }
        }
    }
    @JvmName("setMaxCountValue") fun setMaxCount(value: Int) { maxCount = value }

    override fun createFragment(position: Int): Fragment {
        // Position is mapped with a modulo, e.g. position 7 with 3 items gives index 1; an empty
        // dataList gives no items, so no page is requested.
        return this.infinityDelegate?.createFragment(position % dataList.size) ?: Fragment()
    }

    override fun getItemCount(): Int {
        return if (dataList.isEmpty()) 0 else maxCount
    }
}

/** A page showing one image, filled by the [InfinityViewPagerAdapter.InfinityDelegate] that made it. */
class ImagePageFragment : Fragment() {
    var bindImage: ((ImageView) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            bindImage?.invoke(this)
        }
}
