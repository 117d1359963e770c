/*
 * Shows one drawable, passed in as a resource id, in the inflated image view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageOnlyBinding5 as TutorialImageBinding

class TutorialImageFragment(
	private val tutorialImage: Int
) : Fragment() {
	private var _binding: TutorialImageBinding? = null
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = TutorialImageBinding.inflate(inflater)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The id comes from the constructor, so it is applied on every view creation; the binding
		// is released in onDestroyView.
		binding.imageViewTutorial.setImageResource(tutorialImage)
	}
}
