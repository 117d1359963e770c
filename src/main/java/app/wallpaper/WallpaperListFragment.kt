/*
 * Lists wallpapers in a grid with 2 columns on phones and 4 on tablets, and some item types span a
 * full row. The adapter's callback opens a detail screen, and a LiveData observer on the ViewModel
 * fills the list. The wallpaper request is sent only when the ViewModel's state has no value, and
 * its success handler posts the data into that LiveData.
 */
package app.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding6
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIWallpapers
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData
import kr.co.quasanex.youngkangapp.R

class WallpaperListFragment() : BaseFragment()
{
    /**
     * This is valid only between onCreateView and onDestroyView; onViewCreated dereferences it
     * with !!.
     */
    private var _binding: RecyclerBinding6? = null
    private val viewModel: WallpaperViewModel by viewModels()
    var adapter: WallpaperAdapter? = null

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
        val binding = _binding!!
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = WallpaperAdapter().apply {
            items = ArrayList()
            // Pushes the chosen wallpaper's detail screen onto the fragment stack.
            callback = DataCallback(this@WallpaperListFragment, 0)
        }
        val context = requireContext()
        // The column count also serves as the span size of full-width items.
        val cols = if (Common.isTablet(context)) 4 else 2
        val layoutManager = GridLayoutManager(this.context, cols).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Out-of-range positions and items whose multi type is 1 take the whole row,
                    // and all other items take one column. For example, on a tablet a type-1 item
                    // fills 4 spans, while ordinary items sit four to a row.
                    return if (position < 0 || position >= adapter!!.itemCount) cols else if (adapter!!.getMultiType(position) == 1) cols else 1
                }
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@WallpaperListFragment.adapter
        }
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and a recreated view registers a new one.
        viewModel.wallpapers.observe(viewLifecycleOwner, DelegatingObserver(DataCallback(this, 1)))
        // The request is skipped once state holds a value. postValue lets onSuccess run on any
        // thread, because LiveData delivers the data to the observer on the main thread.
        if (viewModel.state.value == null) {
            APIWallpapers.Request().send(viewModel, object : APIWallpapers.Callback {
                override fun onSuccess(data: List<WallpaperData>) { viewModel.wallpapers.postValue(data) }
            })
        }
    }
}
