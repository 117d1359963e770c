/*
 * Shows the single drawable passed in as imageResId, setting it once the view is created. The
 * binding exists only from onCreateView until onDestroyView.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageOnlyBinding4

// Fragment to display an image.
class ImageFragment(val imageResId: Int) : Fragment() {
    var binding: ImageOnlyBinding4? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageOnlyBinding4.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.image.setImageResource(imageResId)
    }
}
