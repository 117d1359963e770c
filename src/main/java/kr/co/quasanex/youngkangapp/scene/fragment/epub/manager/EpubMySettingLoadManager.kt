/*
 * Stores the list of saved viewer settings as one JSON string in preferences and restores it from
 * there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import com.google.gson.reflect.TypeToken
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData

/**
 * 나의 설정 Load / Save
 */
object EpubMySettingLoadManager {
    fun save(settingList: ArrayList<MyViewerSettingData>) {
        val json = settingList.toJson()
        Pref.mySetting = json
    }

    fun load(): ArrayList<MyViewerSettingData> {
        // The TypeToken carries the generic element type for parsing. When parsing yields null,
        // load returns an empty list.
        val type = object : TypeToken<ArrayList<MyViewerSettingData>>() {}.type
        val json = Pref.mySetting
        return json.toJsonModel(type) ?: arrayListOf()
    }
}
