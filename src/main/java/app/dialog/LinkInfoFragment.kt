/*
 * Shows a dialog with a title and link text, and hides the thumbnail when the link view reports
 * that it had no onload event.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import kr.co.quasanex.youngkangapp.R
import app.databinding.ArticleLinkBinding
import kr.co.quasanex.youngkangapp.common.view.LinkTextView

class LinkInfoFragment(val title: String, val linkText: String) : DialogFragment() {

    var _binding: ArticleLinkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so the dialog drops its title bar and takes the app's
        // dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_YoungKangApp_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ArticleLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.post(Runnable {
        })


        binding.thumbnail.setOnClickListener {
        }
        binding.titleText.text = title
        binding.linkText.text = linkText
        binding.linkText.setListener(object : LinkTextView.Listener {
            override fun onLoad(hasOnloadEvent: Boolean) {
                // The thumbnail is only ever hidden here; a load that has an onload event leaves
                // it as laid out.
                if (!hasOnloadEvent) {
                    binding.thumbnail.isVisible = false
                }
            }
        })
    }

}
