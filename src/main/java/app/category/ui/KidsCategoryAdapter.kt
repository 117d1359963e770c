/*
 * Shows a single row holding a horizontal month pager, fed by a MonthResponse set through response
 * or monthResponse. onCreateViewHolder inflates the pager and configures it at once only when the
 * host fragment is added; otherwise rootView exposes the pager so setupPager can run later.
 * setupPager does nothing until a response is present, then sets the page offset for tablet or
 * phone, installs MonthFragmentAdapter and jumps to the middle of the pager's range.
 */
package app.category.ui

import app.main.PlainViewHolder as MonthPageViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerBindingBase
import app.home2.HomeTabFragment
import app.main.MonthFragmentAdapter
import app.main.OffsetPageTransformer
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthResponse

class KidsCategoryAdapter(private val context: Context, var listener: HomeTabFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    lateinit var pager: ViewPager2
    var response: MonthResponse? = null
    override fun getItemCount(): Int {
        return 1
    }

    fun setupPager(pager: ViewPager2) {
        if (response != null) {
            val margin = DPIUtil.shared.dp2px(20f)
            val qnaMargin = DPIUtil.shared.dp2px(8f)
            // The offset is handed to OffsetPageTransformer inside a Ref.FloatRef, so it travels
            // as a reference rather than a plain float.
            val offsetRef = Ref.FloatRef()
            // If dp2px maps 20 and 8 dp to 40 and 16 px, the phone offset is 56 px.
            offsetRef.element = (margin + qnaMargin)
            if (Common.isTablet(pager.context)) {
                val pageWidth = DPIUtil.shared.dp2px(342f)
                // On a 1600 px wide tablet with those factors, 1600 - 40 - 684 + 16 gives an
                // offset of 892 px.
                offsetRef.element = (DPIUtil.shared.widthPixels - margin - pageWidth + qnaMargin)
            } else {
                pager.setPadding(0, 0, DPIUtil.shared.dp2px(20f).toInt(), 0)
            }
            pager.setPageTransformer(OffsetPageTransformer(offsetRef, 1))
            pager.offscreenPageLimit =
                if (Common.isTablet(pager.context)) 6 else 3
            // With saving off, the pager's view state is not saved or restored, and only the start
            // position set below applies.
            pager.isSaveEnabled = false
            response?.let {
                pager.adapter = MonthFragmentAdapter(listener, it, 1)
                pager.orientation =
                    ViewPager2.ORIENTATION_HORIZONTAL
                pager.isUserInputEnabled = true
                // Example: Int.MAX_VALUE / 2 = 1073741823. With 12 items the remainder is 3, so it
                // starts at 1073741820, a multiple of 12. An empty list leaves the position alone.
                response?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                    // Start in the middle of the endless pager, aligned to the first month
                    pager.setCurrentItem((Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % items.size), false)
                }

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MonthPageViewHolder
        response?.items?.let {
            val item = it.getOrNull(position)
        }
    }

    /**
     * The pager field is reassigned on each creation; while the host is not added, setupPager is
     * skipped and the pager stays unconfigured until it is called.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding: PagerBindingBase =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_month_kids_pager, parent, false)
        pager = binding.pager
        if (listener.isAdded) {
            setupPager(pager)
        }
        return MonthPageViewHolder(binding.root)
    }

    /** The month list under the name the kids tab's observer sets it by. */
    var monthResponse: MonthResponse?
        get() = response
        set(value) {
            response = value
        }

    /** The month pager once the view holder has made it; the deferred pager setup is posted to it. */
    val rootView: android.view.View? get() = if (this::pager.isInitialized) pager else null
}
