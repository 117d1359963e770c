/*
 * Shows the lab screen with two cards and wires each card to a LabButtonClickListener with its own
 * kind. The view binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so it is non-null only between those calls, and the !! accesses rely on that
 * order.
 */
package lab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.CardPairBinding
import app.databinding.NoticeListBinding
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class LabFragment : BaseFragment() {
    private var binding: NoticeListBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = CardPairBinding.inflate(inflater, container, false) as NoticeListBinding
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the view lifecycle owner ties data-bound observation to the view's lifetime
        // rather than the fragment's.
        binding!!.setLifecycleOwner(getViewLifecycleOwner())
        binding!!.cardViewStt.setOnClickListener(LabButtonClickListener(this, 0))
        binding!!.cardViewHighlight.setOnClickListener(LabButtonClickListener(this, 1))
        // On tablets both cards get a fixed width of 308 dp, converted to pixels through DPIUtil;
        // phones keep the layout's own width.
        if (Common.isTablet(requireContext())) {
            var params = binding!!.cardViewStt.getLayoutParams() as LinearLayout.LayoutParams
            params.width = DPIUtil.shared!!.dp2px(308f).toInt()
            binding!!.cardViewStt.setLayoutParams(params)
            params = binding!!.cardViewHighlight.getLayoutParams() as LinearLayout.LayoutParams
            params.width = DPIUtil.shared!!.dp2px(308f).toInt()
            binding!!.cardViewHighlight.setLayoutParams(params)
        }
    }
}
