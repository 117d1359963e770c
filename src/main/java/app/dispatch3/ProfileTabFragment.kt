/*
 * Builds a profile's bookmark list: onCreateView inflates the binding, then onViewCreated wires
 * the adapter, the scroll and click listeners and the view model's observers, and finally requests
 * the first order. The adapter is given this fragment, and that is how its row and header
 * listeners reach onActivityClick and the view model. A tapped bookmark either shows the expiry
 * dialog or pushes a detail screen onto the host stack activity.
 */
package app.dispatch3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.NoOpAction
import app.databinding.ListSectionBinding
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import app.profile3.ProfileDetailViewModel
import com.google.android.material.appbar.AppBarLayout
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * The bookmark ("activity") tab of a profile, as the kr ProfileBookmarkFragment: the user's
 * bookmarked contents, newest first, with a sort header, paging and a scroll-to-top icon.
 */
class ProfileTabFragment(
    val userId: Int?,
    val appBarLayout: AppBarLayout?
) : Fragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws; onViewCreated and every
     * listener depend on that order.
     */
    lateinit var binding: ListSectionBinding
    val viewModel: ProfileDetailViewModel by viewModels()
    var adapter: MyActivityAdapter? = null

    /**
     * Null when the host is not a FragmentStackActivity, and then onActivityClick's push is
     * skipped without notice.
     */
    val stackActivity: FragmentStackActivity?
        get() = activity as? FragmentStackActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // The row and header listeners reach this fragment through it.fragment, so the link is set
        // before the adapter is attached.
        adapter = MyActivityAdapter(requireContext()).also { it.fragment = this }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollVisibilityListener(this, 0))

        binding.footerText.setOnClickListener(ActivityActionListener(this, 0))
        binding.iconImage.setOnClickListener(ActivityActionListener(this, 1))

        viewModel.memberId = userId
        // Bookmark emissions go to ActivityResponseHandler kind 0 and order emissions to kind 1;
        // each emission builds a new handler.
        viewModel.bookmarks.observe(viewLifecycleOwner) { ActivityResponseHandler(this, 0).invoke(it) }
        viewModel.order.observe(viewLifecycleOwner) { ActivityResponseHandler(this, 1).invoke(it) }
        // When isActivityHidden is true no initial order is set; otherwise newest first is
        // requested, the order HeaderClickListener type 0 also picks.
        if (!viewModel.isActivityHidden()) {
            viewModel.setOrder(Common.OrderType.newer)
        }
    }

    /** A bookmarked content opens its detail screen; an expired one only shows the notice. */
    fun onActivityClick(item: ActivityItem) {
        // A null content or a null is_available counts as unavailable, so the dialog shows and
        // nothing is pushed.
        if (item.content?.is_available != true) {
            CommonDialog(requireActivity()).apply {
                showGravityMessage(
                    Common.Mode.LightMode, Gravity.NO_GRAVITY,
                    getString(R.string.serviceExpireDialogTitle),
                    getString(R.string.serviceExpireDialogText),
                    getString(R.string.serviceExpireDialogButton),
                    NoOpAction()
                )
                show(true)
            }
            return
        }
        // Lowercasing makes the match case-insensitive, so "AudioBook" gives audiobook; a null or
        // unknown service_type falls back to eBook.
        val contentType = when (item.content?.service_type?.lowercase()) {
            "webnovel" -> Common.ContentType.webNovel
            "ebook" -> Common.ContentType.eBook
            "klass" -> Common.ContentType.klass
            "audiobook" -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
        // Content is non-null here because a null one returned above; the ?: 0 covers only a null
        // id.
        stackActivity?.pushFragment(DetailFragment(item.content?.id ?: 0, contentType))
    }
}
