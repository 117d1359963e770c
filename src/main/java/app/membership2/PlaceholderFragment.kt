/*
 * Fragment with no logic of its own: it inflates the membership_join_webview_v2 layout, sets
 * itself as the layout's fragment variable and hands the root to setupView.
 */
package app.membership2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LinearContainerBinding3
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.R

@SuppressLint("ValidFragment")
class PlaceholderFragment : BaseFragment() {
    private lateinit var binding : LinearContainerBinding3

    override fun initViews() {


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is given here, because the fragment framework attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.membership_join_webview_v2, null, false)
        binding.fragment = this

        setupView(inflater, binding.root)

        return binding.root
    }

}
