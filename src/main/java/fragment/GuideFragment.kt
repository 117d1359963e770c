/*
 * Shows one guide page whose layout depends on mode: mode 0 inflates an image layout, and any
 * other mode inflates a horizontal text layout with an icon. onCreateView stores the inflated
 * binding in a shared field, and onViewCreated casts that field back to the matching binding type,
 * so both methods must agree on mode. Both paths fill their views from the same ImageItem.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.navigation.BaseFragment
import app.databinding.AbstractLottieBinding
import app.databinding.LottieTextBinding
import app.dialog.ImageItem
import kr.co.quasanex.youngkangapp.R

class GuideFragment(private val uiState: ImageItem, private val mode: Int) : BaseFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; it is cleared on view destruction only in
     * mode 0.
     */
    private var binding: ViewDataBinding? = null

    override fun initViews() {

        when(mode) {

            0-> {

            }
        }
    }

    private fun setupListeners() {

        when(mode) {

            0-> {

            }
            1-> {

            }
        }
    }

    private fun clearListeners() {


        when(mode) {

            0-> {

            }
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        if(mode == 0){

            val binding  = DataBindingUtil.inflate<AbstractLottieBinding>(inflater

                , R.layout.cell_coach_guide, container, false).also { this.binding = it }

            setupView(inflater,binding.root)

            return binding.root
        }
        val lottieBinding = DataBindingUtil.inflate<LottieTextBinding>(inflater, R.layout.cell_coach_guide_text_horizontal, container, false).also { binding = it }

        return lottieBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()


        if(mode == 0) {
            binding = null
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if(mode == 0){

            super.onViewCreated(view, savedInstanceState)

            // The hard cast holds because mode 0 always stores an AbstractLottieBinding in
            // onCreateView.
            val lottieBinding: AbstractLottieBinding = binding as AbstractLottieBinding

            lottieBinding.lifecycleOwner = viewLifecycleOwner

            when (uiState) {


                is ImageItem -> {

                    lottieBinding.imageView.setImageResource(uiState.resId)
                }


            }

            return
        }



        super.onViewCreated(view, savedInstanceState)


        val lottieBinding: LottieTextBinding? = binding as? LottieTextBinding



        lottieBinding?.lifecycleOwner = viewLifecycleOwner


        (binding as? LottieTextBinding)?.run {



            // The item's title goes to the subtitle view, and its subTitle goes to the title view.
            subtitle.text = uiState.title

            title.text = uiState.subTitle

            when (uiState) {

                is ImageItem -> {

                    icon.setImageResource(uiState.resId)
                    icon.visibility = View.VISIBLE
                    // The static icon replaces the animation view in this layout.
                    animation.visibility = View.GONE
                }

            }

            // Applies pending binding changes now rather than on the next frame.
            executePendingBindings()

        }
    }
}
