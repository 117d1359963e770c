/*
 * Handles clicks on a MySettingItemView row, choosing the action by the type code the row gave.
 * Apply (0), delete (1) and save (4) cast the row's listener to ViewerHolder and work through its
 * owner's viewerViewModel. Edit (2) and add (3) only switch the row to its edit layout. With no
 * listener, 0, 1 and 4 do nothing; a listener of another type makes the cast throw.
 */
package epub.viewer2

import app.reader.settings.ViewerHolder

import app.databinding.SettingsBinding

import app.playback.EpubSession

import android.view.View

import java.io.File

import kotlinx.coroutines.flow.update

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard

class SettingClickListener(val owner: MySettingItemView, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0    -> {
                owner.listener?.run {
                    val data = owner.data
                    val holder = this as ViewerHolder
                    val viewModel = holder.owner.viewerViewModel
                    val manager = viewModel.epubSettingManager
                    // A copy of the current setting, read only for its method and touch values.
                    val setting = manager.cssSetting.value.copy()
                    // Local fonts are always usable, remote fonts only when their file is on disk.
                    val fontExists = when (data.cssSetting.font) {
                        is EpubFont.LocalFont  -> true
                        is EpubFont.RemoteFont -> File(data.cssSetting.font.filePath.removePrefix("file://")).exists()
                    }
                    if (fontExists) {
                        // The saved row supplies every CSS value except method and touch, which
                        // keep their current values, so applying a saved setting never changes
                        // them.
                        val newCssSetting = data.cssSetting.copy(method = setting.method, touch = setting.touch)
                        // The row's brightness is applied together with its CSS setting.
                        manager.setSetting(manager.setting.copy(newCssSetting, data.brightness))
                        // Each row's isSelected is recomputed by isSameSettings once the new
                        // setting is in place.
                        viewModel.state.update { list ->
                            list.map { item -> item.copy(isSelected = viewModel.isSameSettings(item)) }
                                .toMutableList()
                        }
                        // Persists the list; the fallback branch below does not call saveSettings
                        // itself.
                        viewModel.saveSettings()
                    } else {
                        // The font file is missing, so the saved setting falls back to the default font.
                        val newCssSetting = data.cssSetting.copy(
                            font = EpubFont.DEFAULT,
                            method = setting.method,
                            touch = setting.touch
                        )
                        manager.setSetting(manager.setting.copy(newCssSetting, data.brightness))
                        val newData = data.copy(cssSetting = newCssSetting)
                        // Hands updateTitle the row carrying the default font, with its title
                        // unchanged.
                        viewModel.updateTitle(newData, holder.type, data.title)
                        viewModel.state.update { list ->
                            list.map { item -> item.copy(isSelected = viewModel.isSameSettings(item)) }
                                .toMutableList()
                        }
                    }
                }
            }

            1    -> {
                owner.listener?.run {
                    val data = owner.data
                    val holder = this as ViewerHolder
                    val contentsProperties =
                        TrackingLogic.getContentsProperties(EpubSession.contents ?: ContentData())
                    // When EpubSession.contents is null, the properties come from a fresh
                    // ContentData.
                    contentsProperties["settings"] = "delete"
                    TrackingLogic.logAnalyticsLogEvent("Viewer_mysettings_click", contentsProperties)
                    val dialog = holder.owner
                    val viewModel = dialog.viewerViewModel
                    // remove drops the first entry equal to data, so nothing is removed unless the
                    // row's data still equals an entry in the list.
                    viewModel.state.update { list -> list.toMutableList().apply { remove(data) } }
                    viewModel.saveSettings()
                    val darkMode = holder.listener.context.isDarkMode()
                    val message = dialog.getString(R.string.snackbar_message_removed_my_settings, data.title)
                    // The snackbar is attached to the settings dialog's root view; the non-null
                    // assertion throws if the dialog's binding is null.
                    val bar = WelaaaSnackBar.make(message, (dialog.binding!! as SettingsBinding).root.rootView)
                    bar.show(
                        when (darkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                }
            }

            2    -> {
                owner.binding.apply {
                    layoutStatus.visibility = View.GONE
                    layoutEdit.visibility = View.VISIBLE
                    // Editing starts from the current title with the cursor at its end.
                    editText.setText(textTitle.text)
                    owner.context.showKeyBoard(editText)
                    editText.setSelection(editText.text.length)
                }
            }

            3    -> {
                owner.binding.apply {
                    layoutStatus.visibility = View.GONE
                    layoutEdit.visibility = View.VISIBLE
                    // Add starts from an empty field, unlike edit.
                    editText.text.clear()
                }
            }

            else -> {
                // 4만 있음
                if (owner.binding.editText.text.toString().isNotEmpty()) {
                    // Only a non-empty title is saved; either way this branch leaves the edit
                    // layout showing.
                    owner.listener?.let {
                        val data = owner.data
                        val title = owner.binding.editText.text.toString()
                        val holder = it as ViewerHolder
                        // The row returns to status mode only when it is next bound through
                        // setMyViewerSettingData.
                        holder.owner.viewerViewModel.updateTitle(data, holder.type, title)
                    }
                }
            }
        }
    }
}
