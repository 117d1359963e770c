/*
 * Shows a static membership guidance screen. It inflates its binding, makes the fragment the
 * binding's lifecycle owner, and passes the root to the base class through `setContentView`;
 * `onBack` just pops this fragment, and `setContent` has no work to do.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HeaderBindingImpl as FragmentMembershipGuidanceBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class MembershipGuidanceFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
	private lateinit var binding: FragmentMembershipGuidanceBinding

	fun onBack() { popFragment() }

	override fun setContent() {}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentMembershipGuidanceBinding.inflate(inflater).apply {
			lifecycleOwner = this@MembershipGuidanceFragment
		}.also {
			super.setContentView(inflater, it.root)
		}

		return binding.root
	}
}
