/*
 * Handles a change from one settings control, chosen by actionType, with the new value as input.
 * Agreement toggles compare the value with Common.userInfo and, only when it differs, log it and
 * call updatePushSettings with a SettingsFollowUpAction as onSuccess. The push, sms and email
 * toggles first disable their switch. When hasOfflineItems is false, they hand over to a confirm
 * dialog, and its ToggleRollbackHandler finishes the change instead.
 */
package account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class SettingsToggleHandler(
	private val fragment: SettingsFragment,
	private val actionType: Int
) : (Any?) -> Unit {
	override fun invoke(input: Any?): Unit = with (fragment) {
		when (actionType) {
			0 -> { // challenge
				val value = input as Boolean?
				if (Common.userInfo?.challenge_push_agree != value) {
					SettingsFragment.logNotificationSetting("challenge", value!!)
					settingsViewModel.updatePushSettings(
						challengePushAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 4)
					)
				}
			}
			3 -> { // 푸시
				val value = input as Boolean?
				if (Common.userInfo?.service_push_agree != value) {
					SettingsFragment.logNotificationSetting("push", value!!)
					binding!!.vibrateSwitch.isEnabled = false

					// Returning here leaves the switch disabled until ToggleRollbackHandler type 0
					// re-enables it after the dialog. Otherwise SettingsFollowUpAction 1
					// re-enables it after the update.
					if (!settingsViewModel.hasOfflineItems()) {
						showConfirmDialog(ToggleRollbackHandler(fragment, value, 0))
						return@with
					}
					settingsViewModel.updatePushSettings(
						servicePushAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 1)
					)
				}
			}
			1 -> { // app
				val value = input as Boolean?
				if (Common.userInfo?.content_push_agree != value) {
					SettingsFragment.logNotificationSetting("open", value!!)
					settingsViewModel.updatePushSettings(
						contentPushAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 2)
					)
				}
			}
			2 -> { // 밤 수신 여부
				val value = input as Boolean?
				if (Common.userInfo?.night_time_push_agree != value) {
					SettingsFragment.logNotificationSetting("night", value!!)
					settingsViewModel.updatePushSettings(
						nightTimePushAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 3)
					)
				}
			}
			4 -> { // sms
				val value = input as Boolean?
				if (Common.userInfo?.sms_receive_agree != value) {
					SettingsFragment.logNotificationSetting("sms", value!!)
					binding!!.dataSwitch.isEnabled = false
					// Same flow as push: rollback type 1 or follow-up 5 re-enables dataSwitch.
					if (!settingsViewModel.hasOfflineItems()) {
						showConfirmDialog(ToggleRollbackHandler(fragment, value, 1))
						return@with
					}
					settingsViewModel.updatePushSettings(
						smsReceiveAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 5)
					)
				}
			}
			5 -> {
				// Only a true answer triggers syncPushAgreement, and false does nothing.
				when (input as Boolean) {
					true -> settingsViewModel.syncPushAgreement() // 동의
					false -> {} // 미동의
				}
			}
			6 -> { // 테마
				input as AppThemeMode
				binding!!.valueText.setText(input.titleResId)
			}
			7 -> { // 이메일
				val value = input as Boolean?
				if (Common.userInfo?.email_receive_agree != value) {
					SettingsFragment.logNotificationSetting("email", value!!)
					binding!!.soundSwitch.isEnabled = false
					// Same flow again: rollback type 2 or follow-up 6 re-enables soundSwitch.
					if (!settingsViewModel.hasOfflineItems()) {
						showConfirmDialog(ToggleRollbackHandler(fragment, value, 2))
						return@with
					}
					settingsViewModel.updatePushSettings(
						emailReceiveAgree = value,
						onSuccess = SettingsFollowUpAction(fragment, 6)
					)
				}
			}
			8 -> { // 용량
				val downloadSize = input as Long?
				CoroutineScope(Dispatchers.Main).launch {
					// The three stored sizes are summed off the main thread, plus the input size.
					// For example, 100 + 200 + 0 + 50 gives 350, which is then passed to
					// formatFileSize.
					val total = withContext(Dispatchers.IO) {
						val audioBookSize = settingsViewModel.calculateDownloadSize(Common.ContentType.audiobook)
						val webNovelSize = settingsViewModel.calculateDownloadSize(Common.ContentType.webNovel)
						val magazineSize = settingsViewModel.calculateDownloadSize(Common.ContentType.klass)
						audioBookSize + webNovelSize + magazineSize + downloadSize!!
					}

					val formattedSize = Common.FileSizeUnit.formatFileSize(total)

					// The ?. skips the update when binding has become null by the time the IO work
					// finishes.
					binding?.textFileSize?.text = formattedSize
				}
			}
			else -> { // 동시 재생
				val value = input as Boolean
				// The preference is written, and the event logged, only when the value actually
				// changes.
				if (Pref.isSameTimePlay != value) {
					Pref.isSameTimePlay = value

					TrackingLogic.logAnalyticsLogEvent("Lorsavio_settings_same_time", mapOf("allowance" to value))
				}
			}

		}
	}
}
