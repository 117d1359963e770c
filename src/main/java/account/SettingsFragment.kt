/*
 * Shows the settings screen by binding the layout to an offline-settings view model. The model's
 * live values are seeded from Pref and from the cached Common.userInfo, then one observer handler
 * is attached to each of them. Most toggles are handled by SettingsToggleHandler instances with
 * distinct indexes, and the rest by BindingAction or ActionCallback. The binding exists only
 * between onCreateView and onDestroyView, so every binding!! access must stay inside that window.
 * The fragment also hides the mini player for as long as it exists and listens for the theme
 * dialog's result through its child fragment manager.
 */
package account

import kotlin.Function1
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.navigation.BaseFragment
import app.dispatch3.ActionCallback
import app.ui.actions.ClickActionDispatcher
import app.databinding.NotificationSettingsHandler as SettingsBinding
import app.dialog.BindingAction
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.auth.EmailLoginFragment
import app.profile.ProfileObserverAdapter
import provider.ResultListener
import provider.ValueProvider
import app.review.util.ViewTouchListener
import app.util.AppUtil
import app.detail4.OfflineSettingsViewModel

class SettingsFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null before the view exists and
     * after it is gone.
     */
    var binding: SettingsBinding? = null

    /** The local EPUB repository lazy that the view model factory (kind 1) reads. */
    val lazyHolder = lazy(ValueProvider(9))

    /**
     * Delegates to lazyHolder, so the first read of this property is what runs the ValueProvider
     * initializer.
     */
    private val cachedValue by lazyHolder

    /**
     * The factory comes from SettingsFollowUpAction with this fragment, and it is created lazily
     * on the first access to viewModel.
     */
    val viewModel: OfflineSettingsViewModel by viewModels(factoryProducer = SettingsFollowUpAction(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory)

    /** The same view model under the name the toggle and follow-up handlers read it by. */
    val settingsViewModel: OfflineSettingsViewModel
        get() = viewModel

    companion object {
        @JvmStatic
        fun logNotificationSetting(key: String, enabled: Boolean) {
            TrackingLogic.logAnalyticsLogEvent(
                "Lorsavio_settings_notification",
                key to (if (enabled) "on" else "off")
            )
        }
    }

    override fun initViews() {
    }

    // 생일 설정
    fun setBirthdayText() {
        val binding = binding!!
        var birthdayText = ""
        // The row shows marketing_agreement_date. A missing value becomes "", so the
        // split yields a single part and the try block ends up showing an empty date.
        val paramBirthday = Common.userInfo?.marketing_agreement_date ?: ""

        // Takes the part before "T" and splits it on "-". For example, "1990-05-03T09:00:00" gives
        // ["1990","05","03"] and shows 1990년 05월 03일. Any value with fewer than three parts throws
        // an index error, which is swallowed.
        try {
            val spArray =
                paramBirthday
                    .split("T")[0]
                    .split("-")
            birthdayText = "${spArray[0]}년 ${spArray[1]}월 ${spArray[2]}일"
        } catch (e: java.lang.Exception) {
        }

        binding.textBirthday.text = getString(R.string.settings_marketing_agreement_date, birthdayText)
    }

    /**
     * Shows the ad-cancel confirmation in light mode. clickAction is invoked with true only from
     * the last callback slot; the other callbacks are null.
     */
    fun showConfirmDialog(clickAction: Function1<Any?, Any?>) {
        CommonDialog(requireActivity()).apply {
            showDetailedDialog(
                Common.Mode.LightMode,
                "",
                getString(R.string.ad_cancel_popup_message),
                getString(R.string.common_cancel_title),
                getString(R.string.cancel),
                null,
                null,
                null,
                null,
                { clickAction.invoke(true) }
            )
            show(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with onDestroy, which shows the mini player again.
        baseActivity?.setMiniPlayerVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingsBinding.inflate(inflater)
        binding.settingsActions = this
        this.binding = binding

        setupView(inflater, binding.root)
        return this.binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // The mini player stays hidden when EmailLoginFragment is on top of the stack after this
        // screen closes.
        val topFragment = baseActivity?.fragmentStack?.lastOrNull()
        if (topFragment !is EmailLoginFragment) {
            baseActivity?.setMiniPlayerVisible(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A lifecycle owner is needed so LiveData bound in the layout updates the views.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel

        // The values are seeded before any observer is attached, so each observer's first delivery
        // is this starting value and not a user change.
        viewModel.apply {
            // Pref에서 설정값 가져와서 반영

            wifiViewEnable.value = Pref.onlyWifiView
            wifiDownloadEnable.value = Pref.onlyWifiDownload
            nextSeriesEnable.value = Pref.isNextSeries
            // 시간차 재생
            sameTimePlayEnable.value = Pref.isSameTimePlay
            appTheme.value = Pref.getThemeMode()

            // Common의 캐시된 유저정보에서 설정
            val userInfo = Common.userInfo
            // These four fall back to false when userInfo is null.
            nightPushEnable.value = userInfo?.challenge_push_agree ?: false
            marketingPushEnable.value = userInfo?.content_push_agree ?: false
            nightEventEnable.value = userInfo?.night_time_push_agree ?: false
            appExtensionEnable.value = userInfo?.service_push_agree ?: false
            // Unlike the push flags, message and email get no default, so they hold null when
            // userInfo is null.
            messageEnable.value = userInfo?.sms_receive_agree
            emailEnable.value = userInfo?.email_receive_agree

            mobileDownloadEnable.value = isMobileDownloadEnabled()
        }

        // 캐시 + 내부 파일 크기
        val filesDir = context?.filesDir
        val cacheSize = OfflineSettingsViewModel.getFolderSize(context?.cacheDir)
        // The figure shown is the sum of the cache folder size and the internal files folder size.
        viewModel.cleanCacheSize.value = cacheSize + OfflineSettingsViewModel.getFolderSize(filesDir)

        // Each observer wraps its handler in ProfileObserverAdapter(15, …). The
        // SettingsToggleHandler indexes used are 0–4 and 6–9.
        viewModel.offlineModeCheck.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 6)))

        viewModel.wifiViewEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, BindingAction(20)))
        viewModel.wifiDownloadEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, BindingAction(21)))

        // 자동 다음 영상 재생
        viewModel.nextSeriesEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, BindingAction(22)))
        // 시간차 재생
        viewModel.sameTimePlayEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 9)))

        viewModel.nightPushEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 0)))

        viewModel.marketingPushEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 1)))

        viewModel.nightEventEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 2)))

        viewModel.appExtensionEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 3)))

        // 문자메시지 수신
        viewModel.messageEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 4)))

        // 이메일 수신
        viewModel.emailEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 7)))

        viewModel.followUpEnable.observe(viewLifecycleOwner, ProfileObserverAdapter(15, SettingsToggleHandler(this, 8)))

        // 모바일 다운로드 설정의 현재 값을 보관
        val mobileDownloadRef = kotlin.jvm.internal.Ref.BooleanRef()
        // The starting mobile-download value is captured in a mutable ref and handed to the
        // callback together with this fragment.
        mobileDownloadRef.element = viewModel.isMobileDownloadEnabled()
        viewModel.mobileDownloadEnable.observe(
            viewLifecycleOwner,
            ProfileObserverAdapter(15, ActionCallback(14, mobileDownloadRef, this))
        )

        // Listener 설정
        childFragmentManager.setFragmentResultListener(
            "ThemeModeBottomDialog", viewLifecycleOwner,
            ResultListener(this, 28)
        )

        // 멤버십일 때만 자동 재생 설정을 보여준다.
        if (Common.isMembership) {
            // There is no else branch, so non-members keep whatever visibility the layout
            // declares.
            binding!!.viewAutoPlay.visibility = View.VISIBLE
            binding!!.linearLayoutAutoPlay.visibility = View.VISIBLE
        }

        // 생일 표시
        setBirthdayText()

        // 앱 버전 표시
        binding!!.textVersion.text = AppUtil.versionName

        binding!!.layoutContent.setOnTouchListener(ViewTouchListener(this, 4))

        binding!!.buttonBack.setOnClickListener(ClickActionDispatcher(this, 23))
    }
}
