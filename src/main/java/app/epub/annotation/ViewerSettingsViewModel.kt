package app.epub.annotation

import app.detail4.RequestTrackingViewModel
import app.epub.viewer2.EpubFontLoader
import app.epub.viewer2.MyViewerSettingsLoader
import app.util.AppUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

/**
 * Loads the saved viewer setting presets, marks those matching the current
 * settings and lets the user rename them.
 */
class ViewerSettingsViewModel(
    val epubSettingManager: EpubSettingManager,
    private val settingsProvider: EpubFontLoader
) : RequestTrackingViewModel() {

    /**
     * The shared MyViewerSettingsLoader object is exposed directly, so every instance reads the
     * same saved presets.
     */
    val repository: MyViewerSettingsLoader = MyViewerSettingsLoader

    /**
     * Starts empty and is filled once in init. Collectors may see the empty list before the
     * presets arrive.
     */
    val state = MutableStateFlow<List<MyViewerSettingData>>(ArrayList())
    val stateFlow = state.asStateFlow()

    init {
        // Each preset is marked current when its brightness and CSS match the settings the manager
        // holds right now. More than one preset can be marked.
        state.update {
            repository.loadMySettings().map { data ->
                data.copy(isSelected = data.isSame())
            }.toMutableList()
        }
    }

    /**
     * Compares by serialized JSON, encoded on both sides the same way. Two settings are equal only
     * if their JSON strings are identical, field order included.
     */
    private fun MyViewerSettingData.isSame(): Boolean {
        val cssSetting = epubSettingManager.setting.cssSetting.toOriginData()
        val brightnessSetting = epubSettingManager.setting.brightness.copy()
        return AppUtil.encodeBase64(brightness.toJson()) == AppUtil.encodeBase64(brightnessSetting.toJson()) &&
            AppUtil.encodeBase64(this.cssSetting.toOriginData().toJson()) == AppUtil.encodeBase64(cssSetting.toJson())
    }

    /** Adds a new saved setting at the end of the list and writes the list back to preferences. */
    fun addLocalSetting(data: MyViewerSettingData) {
        state.update { prev -> prev.toMutableList().apply { add(data) } }
        saveSettings()
    }

    /** Whether [data] holds the brightness and CSS settings in effect now. */
    fun isSameSettings(data: MyViewerSettingData): Boolean = data.isSame()

    fun saveSettings() {
        // The cast assumes the list in state is an ArrayList. Both init and updateTitle store the
        // result of toMutableList.
        val settings = state.value as ArrayList<MyViewerSettingData>
        Pref.mySetting = settings.toJson()
    }

    /**
     * Replaces the entry at position with a copy of item, not with the element stored there.
     * Position must be inside the list, or the set throws.
     */
    fun updateTitle(item: MyViewerSettingData, position: Int, title: String) {
        state.update { prev ->
            prev.toMutableList().apply {
                this[position] = item.copy(title = title)
            }
        }
        // Writes the whole list back to preferences after every rename.
        saveSettings()
    }
}
