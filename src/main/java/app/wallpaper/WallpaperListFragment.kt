package app.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding6
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIWallpapers
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData
import kr.co.quasanex.youngkangapp.R

/**
 * List screen that shows wallpapers in a grid. Tapping one opens its detail screen.
 */
class WallpaperListFragment() : BaseFragment()
{
    private var _binding: RecyclerBinding6? = null
    private val viewModel: WallpaperViewModel by viewModels()
    private var adapter: WallpaperAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<RecyclerBinding6>(inflater, R.layout.fragment_one_line_collection, container, false)
        setupView(inflater, binding.root)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView()
    {
        _binding = null
        super.onDestroyView()
    }

    override fun initViews()
    {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView runs before this and sets the binding, so it is non-null here.
        val binding = _binding!!
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = WallpaperAdapter().apply {
            items = ArrayList()
            // Navigates through this view's controller to the wallpaper graph, passing the chosen
            // item as arguments.
            callback = { wallpaper: WallpaperData ->
                binding.root.findNavController().navigate(R.id.wallpaper_nav_graph, WallpaperDetailFragment(wallpaper).buildArguments())
            }
        }
        val context = requireContext()
        // Tablets get 4 columns and phones get 2.
        val cols = if (Common.isTablet(context)) 4 else 2
        val layoutManager = GridLayoutManager(this.context, cols).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Headers and out-of-range positions span the whole row (4 cells on a tablet).
                    // Every other item takes one cell.
                    return if (position < 0 || position >= adapter!!.itemCount) cols else if (adapter!!.isHeader(position)) cols else 1
                }
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@WallpaperListFragment.adapter
        }
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        viewModel.wallpapers.observe(viewLifecycleOwner, Observer { adapter!!.items = it })
        // Fetches only while the view model has no state yet, so a recreated view reuses loaded
        // data.
        if (viewModel.state.value == null) {
            APIWallpapers.Request().send(viewModel, object : APIWallpapers.Callback {
                // postValue can be called from any thread.
                override fun onSuccess(data: List<WallpaperData>) { viewModel.wallpapers.postValue(data) }
            })
        }
    }
}
