/*
 * Lets the user change their profile image and nickname on a screen bound to
 * ProfileChangeViewModel. Once the view exists, it binds the view model to the layout and sets up
 * click handlers, LiveData observers and accessibility labels. update() asks the view model to
 * load the profile for the stored user id. Observers then load the thumbnail, set the update
 * button's state, show a confirmation dialog after each nickname update, and switch between the
 * info text and the error text. The image card opens a bottom sheet that reports back through
 * ProfileChangeListener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.profile_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.DetailBindingImpl as FragmentProfileChangeBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileChangeBottomDialog
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileChangeListener
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel
import kr.co.quasanex.youngkangapp.R
class ProfileChangeFragment : WelaaaBaseFragment(), ProfileChangeListener {
    private var _binding: FragmentProfileChangeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<ProfileChangeViewModel>()

    override fun setContent() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the root goes to the base class's setContentView
        // before it is returned.
        _binding = FragmentProfileChangeBinding.inflate(inflater)
        val view = binding.root
        super.setContentView(inflater, view)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets layout expressions that read LiveData from the view model refresh for as long as
        // the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        setTouchHideKeyboard(binding.root)
        setupClickListener()
        initObserve()
        setupAccessibility()
    }
    override fun update() {
        viewModel.loadProfile(Pref.welaaaUserId.toInt())
    }

    /**
     * Joins messages with newlines and leaves no trailing newline, so ["a","b"] becomes "a\nb". A
     * null or empty list hides the view as INVISIBLE, so it still takes up layout space.
     */
    private fun bindErrorMessage(textView: TextView, messageList: List<String>?) {
        var errorMessage = ""
        if (!messageList.isNullOrEmpty()) {
            // mapIndexed runs only for its appending side effect, and the list it returns is
            // discarded.
            messageList.mapIndexed { index, s ->
                errorMessage += if (index == messageList.size - 1) {
                    s
                } else {
                    "$s\n"
                }
            }
            textView.visibility = View.VISIBLE
            textView.text = errorMessage
        } else {
            textView.visibility = View.INVISIBLE
            textView.text = ""
        }
    }

    private fun initObserve() {
        viewModel.profileInfo.observe(viewLifecycleOwner) { userProfileInfo ->
            BindingUtils.loadUrl(binding.imageViewProfile, userProfileInfo.thumbnail_image_url)
        }

        viewModel.nickname.observe(viewLifecycleOwner) {
            // Every nickname emission re-checks whether the update button should be active.
            setupActionButton()
        }

        viewModel.nicknameUpdate.observe(viewLifecycleOwner) {
            showUpdateNicknamePopup()
            setupActionButton()
            // Clearing focus after an update takes the cursor out of the nickname field.
            binding.editTextNickname.clearFocus()
        }

        viewModel.nicknameMessage.observe(viewLifecycleOwner) { errorMessage ->
            // The info text is shown only while there is no error message
            binding.textViewNicknameInfo.visibility = if(errorMessage.isNullOrEmpty()) View.VISIBLE else View.GONE
            // bindErrorMessage below sets the error view's visibility again from the same list, so
            // its result is what remains.
            binding.textViewNicknameError.visibility = if(errorMessage.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            bindErrorMessage(binding.textViewNicknameError, errorMessage)
        }
    }

    private fun onUpdateProfile() {
        TrackingLogic.logAnalyticsLogEvent(
            "Lorsavio_profile_image_click",
            emptyMap(),
            false
        )
        // requireContext throws if the fragment is not attached, so this only runs while attached.
        val dialog = ProfileChangeBottomDialog(this, context ?: requireContext())
        dialog.setChangeListener(this)
        dialog.show(
            activity?.supportFragmentManager ?: requireActivity().supportFragmentManager,
            "bottomSheetProfileChange"
        )
    }

    private fun setupAccessibility() {
        // Gives the image card and the update card button-type accessibility labels taken from
        // string resources.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewProfileChange,
            getString(R.string.profileImageChange)
        )
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewProfileChange,
            getString(R.string.profileImageChange)
        )
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.cardViewUpdate,
            getString(R.string.nicknameUpdate)
        )
    }

    // The update button is active only when the entered nickname differs from the saved one
    private fun setupActionButton() {
        // If the saved nickname is "kim" and the field holds "kim", the button turns inactive and
        // gets the buttonInactive color. With "lee" it becomes selectable, clickable and
        // buttonActive. A null saved user info counts as unchanged only when the field value is
        // null too.
        val isUnchanged = Common.userInfo?.nickname == viewModel.nickname.value
        binding.cardViewUpdate.run {
            isSelected = !isUnchanged
            isClickable = !isUnchanged
            setCardBackgroundColor(
                when (isUnchanged) {
                    true -> ContextCompat.getColor(context, R.color.buttonInactive)
                    false -> ContextCompat.getColor(context, R.color.buttonActive)
                }
            )
        }
    }

    private fun setupClickListener() {
        // with(BindingUtils) brings its setOneClickListener extension into scope for both cards.
        with(BindingUtils) {
            binding.cardViewUpdate.setOneClickListener {
                viewModel.updateNickname(setupRequestObject())
            }

            binding.cardViewProfileChange.setOneClickListener {
                onUpdateProfile()
                // Clears nickname focus once the bottom sheet is shown.
                binding.editTextNickname.clearFocus()
            }
        }
    }

    /**
     * Sends null as the first field and the current nickname as the second. The nickname is null
     * if the LiveData has no value yet.
     */
    private fun setupRequestObject(): APIUpdateUserInfo.UserInfoRequest =
        APIUpdateUserInfo.UserInfoRequest(
            null,
            viewModel.nickname.value
        )

    private fun showUpdateNicknamePopup() {
        // Both dialog callbacks are empty, so confirming does nothing beyond what the dialog
        // itself does.
        val dialog = TotalDialogUtil(requireActivity()).oneButtonTitleTextDialog(
            Common.Mode.LightMode,
            title = getString(R.string.nicknameUpdateTitle),
            message = getString(R.string.nicknameUpdateMessage),
            okTitle = getString(R.string.confirm),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {}
                override fun cancelClick() {}
            }
        )
        dialog.show(true)
    }
}
