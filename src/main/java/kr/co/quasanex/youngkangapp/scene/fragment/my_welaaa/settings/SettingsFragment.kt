/*
 * Runs the settings screen. It binds the layout to a SettingsViewModel built from a local epub
 * repository and a use case object, then mirrors each switch's LiveData either into Pref or into a
 * push-consent update on the view model. Each observer compares the new value with the stored
 * userInfo flag, so only real changes send analytics and updates. App, SMS and email consent
 * changes show a confirmation dialog first unless vm.isAdChecked is set, and the switch stays
 * disabled until that finishes. The public on* methods are reached through binding.handler and
 * open other fragments, dialogs, logout or data deletion.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.baseActivity
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState as DownloadStatus
import app.databinding.NotificationSettingsHandler as FragmentSettingsBinding
import kr.co.quasanex.youngkangapp.R
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.runBlocking

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignInFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.SettingsViewModel

/**
 * 설정
 */
class SettingsFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {
	private var _binding: FragmentSettingsBinding? = null
	/**
	 * Throws between onDestroyView and the next onCreateView, so callbacks that can finish after
	 * the view is gone use _binding instead.
	 */
	private val binding get() = _binding!!

	/**
	 * Built once on first use, so the three epub use cases below share one repository over the
	 * application-wide LocalDataSource.
	 */
	private val repository by lazy {
		EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.instance))
	}

	private val vm by viewModels<SettingsViewModel> {
		object : ViewModelProvider.Factory {
			/**
			 * Builds only SettingsViewModel; any other requested class throws
			 * IllegalArgumentException.
			 */
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
				return if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
					SettingsViewModel(
						TotalLocalUseCase,
						GetEpubInfoListUseCase(repository),
						DeleteAllEpubInfoUseCase(repository),
						DeleteAllEpubHistoryUseCase(repository)
					) as T
				} else {
					throw IllegalArgumentException("Unknown ViewModel class")
				}
			}
		}
	}

	private fun bindMessage() {
		// Returns quietly when the view is already destroyed, because this also runs from update
		// completion callbacks.
		val b = _binding ?: return
		b.textMarketingAgreement.text = getString(R.string.settings_marketing_agreement_date, formatTime(Common.userInfo?.marketing_agreement_date ?: ""))
	}

	private fun bindUI() {
		if (Common.isMembership) {
			binding.viewAutoPlay.visibility = View.VISIBLE
			binding.linearLayoutAutoPlay.visibility = View.VISIBLE
		}

		bindMessage()
		binding.textVersion.text = Utils.versionNumber
	}

	/**
	 * Keeps only the part before "T" and splits it on "-": a date part "A-B-C" becomes "A년 B월 C일".
	 * Fewer than three parts, including an empty input, throws an index error, which is caught and
	 * gives "".
	 */
	private fun formatTime(originTime: String): String {
		return try {
			val tempList = originTime.split("T")
			val timeList = tempList[0].split("-")
			"${timeList[0]}년 ${timeList[1]}월 ${timeList[2]}일"
		} catch (e: Exception) {
			""
		}
	}

	private fun initLoad() {
		vm.initCheckSwitch()

		// With no attached context, both directory arguments are null.
		val dbPath = context?.filesDir
		vm.getTotalCacheSize(dbPath, context?.cacheDir)
	}

	private fun initObserve() {
		vm.wifiPlay.observe(viewLifecycleOwner) {
			Pref.onlyWifiView = it
		}

		vm.wifiDownload.observe(viewLifecycleOwner) {
			Pref.onlyWifiDownload = it
		}

		vm.nextSeries.observe(viewLifecycleOwner) {
			Pref.isNextSeries = it
		}

		vm.sameTimePlay.observe(viewLifecycleOwner) {
			// Comparing with Pref keeps the initial emission from re-sending the analytics event;
			// a null value would throw at the !! below.
			if (Pref.isSameTimePlay != it) {
				Pref.isSameTimePlay = it
				sendSameTimeEvent(it!!)
			}
		}

		vm.challengePush.observe(viewLifecycleOwner) {
			// The value is compared with the userInfo flag, so an emission matching the stored
			// consent sends no update. After each update completes, the night-time state is
			// checked again through the view model.
			if (Common.userInfo?.challenge_push_agree != it) {
				sendPushEvent("challenge", it!!)

				vm.updatePush(challengePush = it, onComplete = {
					vm.checkNightTimePush()
				})
			}
		}

		vm.contentPush.observe(viewLifecycleOwner) {
			if (Common.userInfo?.content_push_agree != it) {
				sendPushEvent("open", it!!)

				vm.updatePush(contentPush = it, onComplete = {
					vm.checkNightTimePush()
				})
			}
		}

		vm.nightTimePush.observe(viewLifecycleOwner) {
			if (Common.userInfo?.night_time_push_agree != it) {
				sendPushEvent("night", it!!)

				vm.updatePush(nightTimePush = it, onComplete = {
					vm.checkNightTimePush()
				})
			}
		}

		vm.appPush.observe(viewLifecycleOwner) {
			if (Common.userInfo?.service_push_agree != it) {
				sendPushEvent("push", it!!)

				// Disabled so the user can't toggle again while the dialog is open or the update
				// is running.
				binding.switchAppPush.isEnabled = false
				if (!vm.isAdChecked) {
					showAdCancelPopup { isConfirmed ->
						if (isConfirmed) {
							vm.updatePush(servicePush = it, onComplete = {
								bindMessage()
								vm.updateAdChecked()
							})
						} else {
							// On cancel the switch value is flipped back. That emits again, and
							// the observer does nothing if the new value equals the stored flag.
							vm.appPush.value = !(vm.appPush.value ?: false)
						}
						binding.switchAppPush.isEnabled = true
					}
				} else {
					// With ad consent already checked, the update runs directly and the switch is
					// re-enabled only in the completion callback.
					vm.updatePush(servicePush = it, onComplete = {
						bindMessage()
						vm.updateAdChecked()
						_binding?.switchAppPush?.isEnabled = true
					})
				}
			}
		}

		vm.smsPush.observe(viewLifecycleOwner) {
			if (Common.userInfo?.sms_receive_agree != it) {
				sendPushEvent("sms", it!!)

				// Same flow as app push: confirm unless ad consent is already checked, revert on
				// cancel, re-enable afterwards.
				binding.switchSmsPush.isEnabled = false
				if (!vm.isAdChecked) {
					showAdCancelPopup { isConfirmed ->
						if (isConfirmed) {
							vm.updatePush(smsPush = it, onComplete = {
								bindMessage()
								vm.updateAdChecked()
							})
						} else {
							vm.smsPush.value = !(vm.smsPush.value ?: false)
						}
						binding.switchSmsPush.isEnabled = true
					}
				} else {
					vm.updatePush(smsPush = it, onComplete = {
						bindMessage()
						vm.updateAdChecked()
						_binding?.switchSmsPush?.isEnabled = true
					})
				}
			}
		}

		vm.emailPush.observe(viewLifecycleOwner) {
			if (Common.userInfo?.email_receive_agree != it) {
				sendPushEvent("email", it!!)

				// Same confirm, revert and re-enable flow as app and SMS push, for email consent.
				binding.switchEmailPush.isEnabled = false
				if (!vm.isAdChecked) {
					showAdCancelPopup { isConfirmed ->
						if (isConfirmed) {
							vm.updatePush(emailPush = it, onComplete = {
								bindMessage()
								vm.updateAdChecked()
							})
						} else {
							vm.emailPush.value = !(vm.emailPush.value ?: false)
						}
						binding.switchEmailPush.isEnabled = true
					}
				} else {
					vm.updatePush(emailPush = it, onComplete = {
						bindMessage()
						vm.updateAdChecked()
						_binding?.switchEmailPush?.isEnabled = true
					})
				}
			}
		}

		vm.totalFileSize.observe(viewLifecycleOwner) {
			// 콘텐츠별 DB 파일 크기와 캐시 크기를 합산해 표시
			runBlocking {
				val audiobookSize = vm.getDatabaseFileSize(Common.ContentType.audiobook)
				val weleaSize = vm.getDatabaseFileSize(Common.ContentType.webNovel)
				val classSize = vm.getDatabaseFileSize(Common.ContentType.klass)

				binding.textFileSize.text = Common.FileSizeUnit.formatFileSize(
					audiobookSize + weleaSize + classSize + (it!!)
				)
			}
		}

		// Local copy captured by the observer. It starts at vm.isAdChecked, so an emission equal
		// to it is skipped and the snackbar shows only on a real change.
		var isCheck = vm.isAdChecked
		vm.adPush.observe(viewLifecycleOwner) {
			if (isCheck != it) {
				isCheck = it
				binding.switchAdPush.isEnabled = true

				val subText = when (it) {
					true -> getString(R.string.ad_push_agree_message, vm.getCurrentDate())
					false -> getString(R.string.ad_push_disagree_message, vm.getCurrentDate())
				}

				WelaaaSnackBar.make(subText).show()
			}
		}
	}

	private fun sendPushEvent(event: String, isSetting: Boolean) {
		TrackingLogic.logAnalyticsLogEvent(
			"Lorsavio_settings_notification", mapOf(
				event to if (isSetting) {
					"on"
				} else {
					"off"
				}
			)
		)
	}

	private fun sendSameTimeEvent(isSameTime: Boolean) {
		TrackingLogic.logAnalyticsLogEvent(
			"Lorsavio_settings_same_time", mapOf("allowance" to isSameTime)
		)
	}

	private fun setupListener() {
		binding.switchAdPush.setOnClickListener {
			// Turning ad push off asks for confirmation first, while turning it on calls
			// vm.onAdChecked at once. Cancelling does nothing.
			if (vm.adPush.value == true) {
				showAdCancelPopup { isConfirmed ->
					when (isConfirmed) {
						true -> vm.onAdChecked()
						false -> {}
					}
				}
			} else {
				vm.onAdChecked()
			}
		}
	}

	private fun setupSwitchListener() {
		// Consumes every touch and acts only on ACTION_UP, setting isChecked itself. Turning on is
		// refused with a snackbar only when both content and challenge push are explicitly false,
		// so a null userInfo still lets it turn on.
		binding.switchNightTimePush.setOnTouchListener { _, event ->
			if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener true
			val userInfo = Common.userInfo

			when (userInfo?.night_time_push_agree) {
				true -> binding.switchNightTimePush.isChecked = false
				else -> {
					if (userInfo?.content_push_agree == false && userInfo.challenge_push_agree == false) {
						WelaaaSnackBar.make(R.string.night_push_unavailable).show()
					} else {
						binding.switchNightTimePush.isChecked = true
					}
				}
			}
			// Returning true consumes the touch, so the switch's normal handling does not toggle
			// it again after this.
			return@setOnTouchListener true
		}
	}

	/**
	 * 신규 광고성 정보 미수신 확인
	 */
	private fun showAdCancelPopup(isCheck: (Boolean) -> Unit) {
		// Uses an empty title. The callback gets true for the OK button and false for cancel.
		TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
			Common.Mode.LightMode,
			"",
			getString(R.string.ad_cancel_popup_message),
			getString(R.string.ad_cancel_popup_ok),
			getString(R.string.cancel),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					isCheck(true)
				}

				override fun cancelClick() {
					isCheck(false)
				}
			}
		).show(true)
	}

	/**
	 * 비밀번호 변경
	 */
	fun onChangePassword() {
		// These four last-login types go to the external permission flow with the WITHDRAW
		// function type, the same call onMemberSecession makes.
		if (Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn" ||
			Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") { //외부연동 선택시
			CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.WITHDRAW.getName())
		} else {
			// Only email accounts reach the password screen. Other social logins get a one-button
			// notice whose buttons do nothing.
			if (Common.currentSocialType == Common.SocialType.email) {
				pushFragment(MemberUpdatePasswordFragment())
			} else {
				TotalDialogUtil(context as Activity?).oneButtonTitleTextDialog(
					Common.Mode.LightMode,
					Gravity.NO_GRAVITY,
					getString(R.string.dialog_title),
					getString(R.string.change_password_social_message),
					null,
					getString(R.string.confirm),
					object : TotalDialogUtil.DialogClickListener {
						override fun okClick() {}
						override fun cancelClick() {}
					}).show(true)
			}
		}
	}

	/**
	 * 회원정보
	 */
	fun onMemberInfo() {
		pushFragment(MemberInfoFragment())
	}

	/**
	 * 회원탈퇴
	 */
	fun onMemberSecession() {
		// Same four external login types as in onChangePassword; all others open the withdrawal
		// screen.
		if (Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn" ||
			Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") { //외부연동 선택시
			CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.WITHDRAW.getName())
		} else {
			pushFragment(MemberSecessionFragment())
		}
	}

	/**
	 * 캐시파일 삭제
	 */
	fun onFileDeleteAll() {
		TotalDialogUtil(baseActivity).twoButtonTitleTextDialog(
			Common.Mode.LightMode,
			getString(R.string.delete_cache_title),
			getString(R.string.delete_cache_message),
			getString(R.string.delete),
			getString(R.string.cancel),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					// A running download is stopped before app data is deleted, so it does not
					// keep writing during the deletion.
					if (DownloadManager.get().getDownloadStatus() == DownloadStatus.START) {
						DownloadManager.get().stopDownload()
					}

					vm.deleteAppData(context)
				}

				override fun cancelClick() {
				}
			}).show(true)
	}

	/**
	 * 오픈소스 라이선스
	 */
	fun onOpenSource() {
		pushFragment(OpenSourceLicenseFragment())
	}

	/**
	 * 로그아웃
	 */
	fun onLogout() {
		TotalDialogUtil(baseActivity).twoButtonTitleTextDialog(
			Common.Mode.LightMode,
			getString(R.string.dialog_title),
			getString(R.string.logout_message),
			getString(R.string.logout_confirm),
			getString(R.string.no),
			listener = object : TotalDialogUtil.DialogClickListener {
				override fun okClick() {
					// Logs out first, then shows the sign-in screen.
					CommonLogic.onLogOut(requireContext())
					pushFragment(SignInFragment())
				}

				override fun cancelClick() {
				}
			}).show(true)
	}

	override fun setContent() {

	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// Inflated without a parent container; the handler set next lets layout click bindings
		// call the public on* methods.
		_binding = FragmentSettingsBinding.inflate(inflater)
		binding.handler = this
		// The base class receives the root through setContentView before it is returned.
		super.setContentView(inflater, binding.root!!)

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Setting the view lifecycle owner lets LiveData expressions in the layout update and stop
		// with the view.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.vm = vm

		// initLoad starts the switch and size loads before the observers attach; LiveData still
		// delivers the latest values once they do.
		initLoad()
		initObserve()
		bindUI()
		setupSwitchListener()
		setupListener()
	}
}
