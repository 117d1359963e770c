/*
 * Hosts the star list on a profile: it inflates the section, builds the adapter and a six-span
 * grid, and wires the scroll, footer and top-icon listeners. It passes memberId and isOtherUser to
 * its view model, then observes star responses and the sort order, each through a StarListCallback
 * of a different kind. On another user's profile it shows the no-stars message and sets no order.
 */
package app.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListSectionBinding
import app.dispatch3.ScrollVisibilityListener
import app.main.tab.SpanCountLookup
import app.navigation.FragmentStackActivity
import app.profile.ProfileObserverAdapter
import app.profile3.ProfileDetailViewModel
import com.google.android.material.appbar.AppBarLayout
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class StarListFragment(
    val memberId: Int?,
    val appBarLayout: AppBarLayout?,
    val isOtherUser: Boolean?
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the listeners and callbacks
     * dereference it with !!.
     */
    var binding: ListSectionBinding? = null
    val viewModel: ProfileDetailViewModel by viewModels()
    /**
     * Host stack activity, or null when the activity is not a FragmentStackActivity; tap kind 0
     * needs it.
     */
    var listener: FragmentStackActivity? = null

    var adapter: StarListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListSectionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        listener = activity as? FragmentStackActivity

        adapter = StarListAdapter(context ?: requireContext())
        // The adapter uses this back reference to reach the view model when loading more pages.
        adapter!!.fragment = this

        binding!!.recyclerView.layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = SpanCountLookup(this@StarListFragment, 1)
        }
        binding!!.recyclerView.adapter = adapter

        val sectionParams = binding!!.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // The sort header's negative margins offset these 15dp side margins.
        sectionParams.marginStart = DPIUtil.shared.dp2px(15f).toInt()
        sectionParams.marginEnd = DPIUtil.shared.dp2px(15f).toInt()
        binding!!.recyclerView.layoutParams = sectionParams

        binding!!.recyclerView.addOnScrollListener(ScrollVisibilityListener(this, 2))

        binding!!.footerText.setOnClickListener(ActionClickListener(this, 0))
        binding!!.iconImage.setOnClickListener(ActionClickListener(this, 1))

        viewModel.memberId = memberId
        viewModel.isMyProfile = isOtherUser

        if (viewModel.isOtherUser()) {
            binding!!.listContainer.visibility = View.VISIBLE
            binding!!.titleText.text = getString(R.string.profile_do_not_have_starpoint)
        } else {
            // The order observer below reloads page 1 whenever order emits.
            viewModel.setOrder(Common.OrderType.newer)
        }

        // Observers are bound to the view lifecycle, so they stop once onDestroyView clears the
        // binding.
        viewModel.comments.observe(
            viewLifecycleOwner,
            ProfileObserverAdapter(5, StarListCallback(this, 0))
        )

        viewModel.order.observe(
            viewLifecycleOwner,
            ProfileObserverAdapter(5, StarListCallback(this, 1))
        )
    }
}
