/*
 * Receives the confirm dialog's answer for the push (0), sms (1) or email (any other) toggle. On
 * confirm, it sends the held value through updatePushSettings with a follow-up that only
 * refreshes. On decline, it inverts the matching download LiveData, treating null as false. Either
 * way, it re-enables that toggle's switch immediately.
 */
package account

class ToggleRollbackHandler(
	private val fragment: SettingsFragment,
	private val toggleEnabledStatus: Boolean?,
	private val toggleHandleType: Int
) : (Any?) -> Unit {
	override fun invoke(input: Any?): Unit = with(fragment) {
		// The answer must be a non-null Boolean, or this cast throws.
		val userConfirm = input as Boolean
		when (toggleHandleType) {
			0 -> {
				if (userConfirm) {
					settingsViewModel.updatePushSettings(
						servicePushAgree = toggleEnabledStatus,
						onSuccess = SettingsFollowUpAction(fragment, 9)
					)
				} else settingsViewModel.apply {
					allDownloads.value = !(allDownloads.value ?: false)
				}
				binding!!.vibrateSwitch.isEnabled = true
			}
			1 -> {
				if (userConfirm) {
					settingsViewModel.updatePushSettings(
						smsReceiveAgree = toggleEnabledStatus,
						onSuccess = SettingsFollowUpAction(fragment, 8)
					)
				} else settingsViewModel.apply {
					liveDownloads.value = !(liveDownloads.value ?: false)
				}
				binding!!.dataSwitch.isEnabled = true
			}
			else -> {
				if (userConfirm) {
					settingsViewModel.updatePushSettings(
						emailReceiveAgree = toggleEnabledStatus,
						onSuccess = SettingsFollowUpAction(fragment, 7)
					)
				} else settingsViewModel.apply {
					vodDownloads.value = !(vodDownloads.value ?: false)
				}
				binding!!.soundSwitch.isEnabled = true
			}
		}
	}
}
