/*
 * Runs as the onSuccess callback after a settings update, with actionType choosing the step. Types
 * 1, 5 and 6 refresh the birthday text and offline-item state, then re-enable the vibrate, data or
 * sound switch that SettingsToggleHandler disabled. Types 2 to 4 reapply push settings. Type 0
 * returns a ViewModelFactory, and every other type returns Unit.
 */
package account

import app.epub.viewer.ViewModelFactory

class SettingsFollowUpAction(
	private val fragment: SettingsFragment, private val actionType: Int
) : () -> Any {
	override fun invoke(): Any {
		with (fragment) { when (actionType) {
			0 -> return ViewModelFactory(fragment, 1)
			1 -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
				binding!!.vibrateSwitch.isEnabled = true
			}
			2 -> settingsViewModel.applyUserPushSettings()
			3 -> settingsViewModel.applyUserPushSettings()
			4 -> settingsViewModel.applyUserPushSettings()
			5 -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
				binding!!.dataSwitch.isEnabled = true
			}
			6 -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
				binding!!.soundSwitch.isEnabled = true
			}
			7 -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
			}
			8 -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
			}
			else -> {
				setBirthdayText()
				settingsViewModel.updateHasOfflineItems()
			}
		} }
		return Unit
	}
}
