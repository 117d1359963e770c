/*
 * Hosts the profile edit screen for changing the profile image and nickname. onCreateView inflates
 * the binding. onViewCreated attaches it to ProfileChangeViewModel and installs two click
 * listeners and four LiveData observers, each a ProfileActions that calls back into this fragment.
 * onDestroy drops the binding. Because those handlers and refreshNicknameCard dereference the
 * binding with !!, they must only run between onCreateView and onDestroy.
 */
package app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.DetailBindingImpl
import app.databinding.SearchFieldBinding
import app.navigation.BaseFragment
import app.profile.ProfileObserverAdapter
import app.profile2.ProfileCallback
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common

class ProfileEditFragment : BaseFragment(), ProfileCallback {

    val viewModel: ProfileChangeViewModel by viewModels()

    /**
     * Nullable so it can be released in onDestroy; it is assigned in onCreateView before anything
     * reads it.
     */
    var binding: DetailBindingImpl? = null
    override fun initViews()  = Unit

    /**
     * Enables the save card only when the view model's nickname differs from the one in
     * Common.userInfo. For example, stored "kim" and typed "kim" make it unclickable with the
     * border colour, while typing "lee" selects it and paints it primary blue. A null userInfo
     * counts as different unless the typed nickname is also null.
     */
    fun refreshNicknameCard() {
        val currentNick = Common.userInfo?.nickname
        val enable = currentNick != viewModel.nickname.value
        binding!!.run {
            cardViewUpdate.isSelected = enable
            cardViewUpdate.isClickable = enable
            val targetColor = when (enable) {
                true -> ContextCompat.getColor(cardViewUpdate.context, R.color.mk_blue_primary)
                false -> ContextCompat.getColor(cardViewUpdate.context, R.color.agg_buy_option_border)
            }
            cardViewUpdate.setCardBackgroundColor(targetColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFieldBinding.inflate(inflater) as DetailBindingImpl
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = this@ProfileEditFragment.viewLifecycleOwner
        val cb = viewModel
        binding!!.run {
            // Inside run, viewModel names the binding's variable, so the fragment's instance is
            // captured in cb beforehand.
            viewModel = cb
        }
        attachTouchListener(this, binding!!.root)
        binding!!.run {
            with(BindingUtils) {
                cardViewUpdate.setOneClickListener(action = ProfileActions(this@ProfileEditFragment, 4))
                cardViewProfileChange.setOneClickListener(action = ProfileActions(this@ProfileEditFragment, 5))
            }
        }
        cb.run {
            // Every observer is tied to viewLifecycleOwner, so it detaches when the view is
            // destroyed instead of piling up across view recreations.
            profileInfo.observe(this@ProfileEditFragment.viewLifecycleOwner, ProfileObserverAdapter(18, ProfileActions(this@ProfileEditFragment, 0)))
            nickname.observe(this@ProfileEditFragment.viewLifecycleOwner, ProfileObserverAdapter(18, ProfileActions(this@ProfileEditFragment, 1)))
            nicknameUpdate.observe(this@ProfileEditFragment.viewLifecycleOwner, ProfileObserverAdapter(18, ProfileActions(this@ProfileEditFragment, 2)))
            nicknameMessage.observe(this@ProfileEditFragment.viewLifecycleOwner, ProfileObserverAdapter(18, ProfileActions(this@ProfileEditFragment, 3)))
        }
        binding!!.run {
            with(AccessibilityHelper) {
                (this@run.cardViewProfileChange).initAccessibilityTypeButton(getString(R.string.accessibility_btn_empty))
                (this@run.cardViewProfileChange).initAccessibilityTypeButton(getString(R.string.accessibility_btn_empty))
                (this@run.cardViewUpdate).initAccessibilityTypeButton(getString(R.string.sa0210_profile_save_button))
            }
        }
    }
}
