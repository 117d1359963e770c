package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A reader screen made of one data-binding layout ([layoutId]) and one view model. The binding
 * lives from onCreateView to onDestroyView; bind runs a block on it while it lives. Once the view
 * is created the screen's bind steps run (each open, empty unless the screen has that option).
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    internal var _binding: B? = null

    protected abstract val layoutId: Int

    abstract val viewModel: VM

    fun bind(block: B.() -> Unit) {
        _binding?.also { it.block() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        _binding!!.lifecycleOwner = viewLifecycleOwner
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAlign()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Text alignment of the screen's content. */
    open fun bindAlign() {}
}
