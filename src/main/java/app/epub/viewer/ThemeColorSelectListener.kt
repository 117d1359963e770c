/*
 * Applies a viewer background colour chosen from five circles, with the listener's type fixing
 * which circle and colour it stands for. On each state change it runs a BindingAction with code 14
 * on the fragment and clears the selection of every circle in the fragment's binding. It then
 * marks its own circle selected and checked in the given binding and stores the colour's name and
 * hex code in the view model.
 */
package app.epub.viewer

import app.databinding.EpubViewerBaseBinding
import app.dialog.BindingAction
import epub.ui.StateListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState

class ThemeColorSelectListener(private val fragment:ViewerFragment, private val binding:EpubViewerBaseBinding, private val type:Int):StateListener {

    /**
     * The incoming state is not read and only type decides the outcome, so the same type always
     * gives the same colour.
     */
    override fun onValueChanged(state: ViewerCircleUiState) {
        // Types map as follows: 0 is the right circle and white, 1 top and beige, 2 bottom and
        // navy, 3 middle and black. Any other value, including negatives, falls to the left circle
        // and green.
        when(type){
            0->{
                fragment.withBinding(BindingAction(14))
                // If the fragment has no binding, the clearing is skipped, but the circle below is
                // still marked and the colour still saved.
                fragment.binding?.apply{
                    rightCircle.isSelected = false
                    topCircle.isSelected = false
                    middleCircle.isSelected = false
                    leftCircle.isSelected = false
                    bottomCircle.isSelected = false
                }
                // Marking comes after clearing, so when both bindings are the same layout the
                // chosen circle ends up the only selected one.
                binding.rightCircle.isSelected = true
                // The state is replaced by a copy with isChecked set, rather than changed in
                // place.
                binding.rightCircle.setState(binding.rightCircle.state.copy(isChecked = true))
                fragment.viewModel.setColor(Pair("white","#ffffff"))
            }
            1->{
                fragment.withBinding(BindingAction(14))
                fragment.binding?.apply{
                    rightCircle.isSelected = false
                    topCircle.isSelected = false
                    middleCircle.isSelected = false
                    leftCircle.isSelected = false
                    bottomCircle.isSelected = false
                }
                binding.topCircle.isSelected = true
                binding.topCircle.setState(binding.topCircle.state.copy(isChecked = true))
                fragment.viewModel.setColor(Pair("beige","#D5D1C8"))
            }
            2->{
                fragment.withBinding(BindingAction(14))
                fragment.binding?.apply{
                    rightCircle.isSelected = false
                    topCircle.isSelected = false
                    middleCircle.isSelected = false
                    leftCircle.isSelected = false
                    bottomCircle.isSelected = false
                }
                binding.bottomCircle.isSelected = true
                binding.bottomCircle.setState(binding.bottomCircle.state.copy(isChecked = true))
                fragment.viewModel.setColor(Pair("navy","#133476"))
            }
            3->{
                fragment.withBinding(BindingAction(14))
                fragment.binding?.apply{
                    rightCircle.isSelected = false
                    topCircle.isSelected = false
                    middleCircle.isSelected = false
                    leftCircle.isSelected = false
                    bottomCircle.isSelected = false
                }
                binding.middleCircle.isSelected = true
                binding.middleCircle.setState(binding.middleCircle.state.copy(isChecked = true))
                fragment.viewModel.setColor(Pair("black","#181818"))
            }
            else->{
                fragment.withBinding(BindingAction(14))
                fragment.binding?.apply{
                    rightCircle.isSelected = false
                    topCircle.isSelected = false
                    middleCircle.isSelected = false
                    leftCircle.isSelected = false
                    bottomCircle.isSelected = false
                }
                binding.leftCircle.isSelected = true
                binding.leftCircle.setState(binding.leftCircle.state.copy(isChecked = true))
                fragment.viewModel.setColor(Pair("green","#4A5D58"))
            }
        }

    }

}
