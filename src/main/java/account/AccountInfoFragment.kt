/*
 * Runs the account information screen: it inflates the binding, attaches the view model, sends a
 * user-info request whose callback fills that view model, and routes four LiveData streams into
 * ProfileCallback. Each observer gets its own index, which selects what ProfileCallback does with
 * the value. The binding exists only between onCreateView and onDestroyView, and every listener
 * and observer here dereferences it with !!. The observers are tied to viewLifecycleOwner so that
 * they stop when the view is destroyed.
 */
package account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.SearchFormBinding
import app.detail4.EmailViewModel
import app.detail4.UserInfoSaveCallback
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import review.ui.FocusChangeHandler

// 계정 정보
@SuppressLint("ValidFragment")
class AccountInfoFragment : BaseFragment() {

    /**
     * Null outside the view lifecycle, so code that uses binding!! must run only while the view
     * exists.
     */
    var binding: SearchFormBinding? = null

    val viewModel: EmailViewModel by viewModels()

    override fun initViews() {}

    fun buildUserInfoRequest(): APIUpdateUserInfo.UserInfoRequest {
        // The email is sent only when the edited value differs from the stored one. For example,
        // if both are "a@x", null is sent and the email is left out of the update.
        return APIUpdateUserInfo.UserInfoRequest(email = if (viewModel.initialEmail.value != Common.userInfo?.email) viewModel.initialEmail.value else null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFormBinding.inflate(inflater, container, false)
        setupView(inflater, binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, binding expressions would not refresh when the LiveData
        // values change.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel

        attachTouchListener(this, binding!!.scrollView)
        // LiveData replays its latest value to a newly active observer, so a response that arrives
        // before the observers below are attached is still delivered.
        APIUserInfo.Request().send(viewModel, UserInfoSaveCallback(viewModel))

        // The indexes map to ProfileCallback branches: 0 fills the profile header, 1 shows the
        // email-exists dialog, 2 toggles the save container, and 3 (the else branch) lists emails.
        viewModel.userEmail.observe(viewLifecycleOwner, ProfileCallback(this, 0))
        viewModel.emailList.observe(viewLifecycleOwner, ProfileCallback(this, 1))
        viewModel.initialEmail.observe(viewLifecycleOwner, ProfileCallback(this, 2))
        viewModel.emailListResult.observe(viewLifecycleOwner, ProfileCallback(this, 3))
        setOnViewClick()
        // A safe call, so nothing happens when the layout has no view with this id.
        binding!!.root.findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(kr.co.quasanex.youngkangapp.R.id.view111)?.setBackListener(this)
    }

    fun setOnViewClick() {
        binding!!.apply {
            emptyContainer.setOnClickListener(SettingsClickListener(this@AccountInfoFragment, type = 0))
            resultContainer.setOnClickListener(SettingsClickListener(this@AccountInfoFragment, type = 1))
            searchInput.onFocusChangeListener = FocusChangeHandler(this@AccountInfoFragment, accessLevel = 3)
        }
    }
}
