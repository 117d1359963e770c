/*
 * Keeps the user's saved viewer presets in a state flow, loading them at construction and writing
 * the whole list back after each change. Each preset is marked selected when its brightness and
 * CSS settings, serialized to JSON, match the settings the setting manager currently holds.
 * Applying a preset pushes its CSS and brightness into the setting manager and then recomputes
 * every selected flag. The remaining setters forward single viewer options straight to the setting
 * manager.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubFontManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubMySettingLoadManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class EpubViewerSettingFragmentViewModel(
    private val epubSettingManager: EpubSettingManager,
    private val epubMySettingLoadManager: EpubMySettingLoadManager,
    private val fontManager: EpubFontManager
) : WelaaaBaseViewModel() {

    /**
     * save casts this value to ArrayList, so every update keeps the list an ArrayList; the stdlib
     * toMutableList and map both produce one.
     */
    private val _mySettings = MutableStateFlow<List<MyViewerSettingData>>(arrayListOf())
    val mySettings = _mySettings.asStateFlow()

    init {
        initializeLoadMySettings()
    }

    private fun initializeLoadMySettings() {
        _mySettings.update {
            epubMySettingLoadManager.load().map {
                it.copy(
                    isSelected = checkJson(it)
                )
            }.toMutableList()
        }
    }

    /**
     * The page-turning method and touch option are always taken from the current setting, so
     * applying a preset never changes them.
     */
    fun modifyMySettings(data: MyViewerSettingData, index: Int) {
        val currentSetting = epubSettingManager.cssSetting.value.copy()
        val isLocalFont =
            when (data.cssSetting.font) {
                is EpubFont.LocalFont -> true
                is EpubFont.RemoteFont -> {
                    // A remote font counts as usable only when its file is already present;
                    // otherwise the preset is applied with the default font.
                    fontManager.isExist(data.cssSetting.font.filePath)
                }
            }
        // Fall back to the default font when the remote font file is not available.
        val cssSetting =
            if (isLocalFont) {
                data.cssSetting.copy(method = currentSetting.method, touch = currentSetting.touch)
            } else {
                data.cssSetting.copy(
                    font = EpubFont.DEFAULT, method = currentSetting.method,
                    touch = currentSetting.touch
                )
            }
        // This must run before the flags are recomputed below, because checkJson compares against
        // the setting manager's current values.
        epubSettingManager.setSetting(
            epubSettingManager.setting.copy(cssSetting = cssSetting, brightness = data.brightness))
        // A preset whose font fell back is rewritten with the corrected settings; updateMySetting
        // saves it, so the save below is skipped in that case.
        if (!isLocalFont) {
            updateMySetting(
                data.copy(cssSetting = cssSetting),
                index,
                data.title
            )
        }

        _mySettings.update { origin -> origin.map { it.copy(isSelected = checkJson(it)) }.toMutableList() }
        if (isLocalFont) {
            save()
        }
    }

    fun updateMySetting(data: MyViewerSettingData, index: Int, title: String) {
        _mySettings.update { origin ->
            origin.toMutableList().apply {
                // index must lie within the current list or this throws; the given title replaces
                // the one in data.
                this[index] = data.copy(title = title)
            }
        }
        save()
    }

    fun removeMySetting(data: MyViewerSettingData) {
        // Removes only the first element equal to data; if none matches, the list is unchanged but
        // is still saved.
        _mySettings.update { origin -> origin.toMutableList().apply { this.remove(data) } }
        save()
    }

    private fun save() {
        epubMySettingLoadManager.save(_mySettings.value as ArrayList<MyViewerSettingData>)
    }

    fun addMySetting(data: MyViewerSettingData) {
        // New presets go to the front, so index 0 is always the most recently added.
        _mySettings.update { origin -> origin.toMutableList().apply { this.add(0, data) } }
        save()
    }

    /**
     * Both sides are turned to JSON and then Base64 before comparing; the CSS side is first passed
     * through toOriginData on each side. A preset matches only when both brightness and CSS agree.
     */
    private fun checkJson(data: MyViewerSettingData): Boolean {
        val viewerSetting = epubSettingManager.setting.cssSetting.toOriginData()
        val viewS = epubSettingManager.setting.brightness.copy()
        val brightnessS = Utils.toBase64(data.brightness.toJson()) == Utils.toBase64(viewS.toJson())
        val cssS =
            Utils.toBase64(data.cssSetting.toOriginData().toJson()) == Utils.toBase64(
                viewerSetting.toJson()
            )
        return brightnessS && cssS
    }

    /**
     * Returns true when no preset matches the current settings, including when the list is empty.
     */
    fun checkSelected(): Boolean {
        _mySettings.value.forEach {
            if (checkJson(it)) {
                return false
            }
        }
        return true
    }


    /**
     * These setters only forward to the setting manager and do not touch the preset list or its
     * selected flags.
     */
    fun setControlBrightnessGesture(flag: Boolean) {
        epubSettingManager.setBrightnessGesture(flag)
    }

    fun setPageTurningMethod(method: ViewerPageTurningMethod) {
        epubSettingManager.setPageTurningMethod(method)
    }

    fun setTouchBlock(flag: Boolean) {
        epubSettingManager.setTouchBlock(flag)
    }

    fun setBothSide(isBothSide: Boolean) {
        epubSettingManager.setBothSide(isBothSide)
    }

    fun setCaptureMode(flag: Boolean) {
        epubSettingManager.setCaptureMode(flag)
    }

    fun setMarkHotHighlightToBook(mark: Boolean) {
        epubSettingManager.setMarkHotHighlightInBook(mark)
    }

    fun setKeepLightOn(flag: Boolean) {
        epubSettingManager.setKeepScreenOn(flag)
    }

    fun setPageOverAnimation(isAnimation: Boolean) {
        epubSettingManager.setPageOverAnimation(isAnimation)
    }

    fun setVolumeToPageMove(isVolumePageMove: Boolean) {
        epubSettingManager.setVolumeToPageMove(isVolumePageMove)
    }
}
