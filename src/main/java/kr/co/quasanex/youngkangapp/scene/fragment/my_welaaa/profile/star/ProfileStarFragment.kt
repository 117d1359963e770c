/*
 * Shows a profile's star list as a grid, with separate states for a blocked profile and an empty
 * list. onViewCreated builds the RecyclerView and its adapter first, then wires clicks. It then
 * passes userId and isOfficial to the view model and attaches observers. A change to orderType
 * reloads page 1, and each starPaging emission either fills the adapter or shows the blocked or
 * empty message. The adapter calls back through ProfileStarListener for paging, reordering and
 * item taps. The binding is valid only between onCreateView and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.star

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.databinding.RecyclerListBinding as FragmentProfileStarBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileContentsViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * A null userId is treated as someone else's profile in bindEmptyList, and appBarLayout is only
 * re-expanded on scroll-to-top.
 */
class ProfileStarFragment (
    private val userId: Int?,
    private val appBarLayout: AppBarLayout?,
    private val isOfficial: Boolean?,
) : Fragment(), ProfileStarListener {

    private var _binding: FragmentProfileStarBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every binding access must stay
     * inside the view lifecycle.
     */
    private val binding get() = _binding!!
    private val vm: ProfileContentsViewModel by viewModels()

    private var baseActivity: WelaaaBaseActivity? = null
    private var adapter: ProfileStarAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileStarBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // Null when the host is not a WelaaaBaseActivity, in which case both pushFragment calls
        // silently do nothing.
        baseActivity = activity as? WelaaaBaseActivity

        // The adapter must exist before initObserver, because a starPaging emission goes straight
        // to adapter.setData.
        setRecyclerView()
        setClickListener()
        initLoad()
        initObserver()
    }

    private fun setClickListener() {
        // Only shown in the empty state of the viewer's own profile.
        binding.textViewMoveRecent.setOnClickListener {
            baseActivity?.pushFragment(LorsaVioContentsFragment(Common.LorsaVioEntryPointType.RECENT))
        }

        binding.imageViewScrollTop.setOnClickListener {
            onScrollToTop()
        }
    }

    private fun initLoad() {
        // The id and official flag are set before isBlockView is read, since that check follows
        // them.
        vm.setUserId(userId)
        vm.setOfficial(isOfficial)
        if (vm.isBlockView) {
            bindBlock()
        } else {
            // Nothing is requested here directly; the orderType observer issues the page-1 load.
            vm.setOrderType(Common.OrderType.newer)
        }
    }

    private fun initObserver () {
        // A blocked view wins over any data, and null or empty items show the empty state. The
        // empty layout is not hidden again here when data arrives.
        vm.starPaging.observe(viewLifecycleOwner) {
            if (vm.isBlockView) {
                bindBlock()
            } else {
                if (it.items.isNullOrEmpty()) {
                    bindEmptyList()
                } else {
                    adapter?.setData(it)
                }
            }
        }

        vm.orderType.observe(viewLifecycleOwner) {
            // Any order change, whether from initLoad or the adapter's older/newer, restarts from
            // page 1.
            vm.getProfileStarList(1)
        }
    }

    private fun bindBlock() {
        binding.linearLayoutEmpty.visibility = View.VISIBLE
        binding.textViewEmpty.text = getString(R.string.profile_block_message)
    }

    private fun bindEmptyList() {
        val myUserId = Pref.welaaaUserId.toInt()
        // Both texts and the visibility of the recent-contents link depend on whether the stored
        // viewer id equals this profile's id.
        if (userId == null || myUserId != userId) {
            binding.textViewEmpty.text = getString(R.string.star_empty_other)
            binding.textViewMoveRecent.visibility = View.GONE
        } else {
            binding.textViewEmpty.text = getString(R.string.star_empty_mine)
            binding.textViewMoveRecent.visibility = View.VISIBLE
        }
        binding.linearLayoutEmpty.visibility = View.VISIBLE
    }

    private fun onScrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
        appBarLayout?.setExpanded(true, true)
    }

    ///////////////////////////////////////////////////////////////
    // recyclerView

    private fun setRecyclerView () {
        adapter = ProfileStarAdapter(context ?: requireContext()).apply {
            setStarListener(this@ProfileStarFragment)
        }

        binding.recyclerView.apply {
            // Six spans per row, with position 0 filling the whole row. On a phone each later item
            // takes 2 spans, so positions 1–3 share one row; on a tablet each takes 1, giving six
            // per row.
            layoutManager = GridLayoutManager(this@ProfileStarFragment.context, 6).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            0 -> {
                                6
                            }
                            else -> when (Common.isTablet(requireContext())) {
                                true -> 1
                                false -> 2
                            }
                        }
                    }
                }
            }

            adapter = this@ProfileStarFragment.adapter

            // recyclerView layout params 설정
            val layoutParam = this.layoutParams as ConstraintLayout.LayoutParams
            // 15dp converted to pixels for both horizontal margins.
            layoutParam.marginStart = DPIUtil.shared.dp2px(15f).toInt()
            layoutParam.marginEnd = DPIUtil.shared.dp2px(15f).toInt()
            this.layoutParams = layoutParam
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    dy > 0 -> { // scroll down
                        // GridLayoutManager extends LinearLayoutManager, so this cast succeeds.
                        val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        // Scrolling down shows the button once the last visible position passes 9,
                        // for example when position 10 is on screen.
                        binding.imageViewScrollTop.visibility =
                            if ((lastVisibleItem ?: 0) > 9) View.VISIBLE else View.GONE
                    }
                    else -> { // scroll up
                        // dy of 0 also lands here, and the button stays only while the first
                        // visible position is above 6.
                        val firstVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        binding.imageViewScrollTop.visibility =
                            if ((firstVisibleItem ?: 0) > 6) View.VISIBLE else View.GONE
                    }
                }
            }
        })
    }

    /**
     * The page number comes from the adapter unchanged.
     */
    override fun more(page: Int) {
        vm.getProfileStarList(page)
    }

    override fun older() {
        vm.setOrderType(Common.OrderType.older)
    }

    override fun newer() {
        vm.setOrderType(Common.OrderType.newer)
    }

    override fun onItemClick(position: Int, item: StarListType.Star) {
        // A null is_available counts as unavailable, so the expiry dialog opens and no detail
        // screen is pushed.
        if (item.is_available != true) {
            showDialogServiceExpire()
            return
        }

        // Any unrecognised content_type falls back to eBook.
        val gtype = when (item.content_type) {
            "webNovel" -> Common.ContentType.webNovel
            "eBook" -> Common.ContentType.eBook
            "klass" -> Common.ContentType.klass
            "audiobook" -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }

        baseActivity?.pushFragment(DetailFragment(item.content_id, gtype))

        // Tracking //
        val map = mapOf(
            "content_id" to item.content_id,
            "content_title" to item.content_title,
            "con_class" to if(gtype == Common.ContentType.audiobook) "2" else "1"
        )
        TrackingLogic.logAnalyticsLogEvent("Lorsavio_myhistory_star_contents_click", map, false)
    }

    private fun showDialogServiceExpire() {
        val cDLG = TotalDialogUtil(requireActivity())
        // Both listener callbacks are empty, so pressing OK starts no further action.
        cDLG.oneButtonTitleTextDialog(
            Common.Mode.LightMode,
            title = getString(R.string.service_expire_title),
            message = getString(R.string.service_expire_message),
            okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {

                }
                override fun cancelClick() {

                }
            }
        ).show(true)
    }
}
