/*
 * Moves settings from one old preferences file per key into the shared "WELAAA" preferences file.
 * For each Key whose old file exists, the value comes from the Pref cache or else from that file,
 * is cached, and is committed under the same name.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import java.io.File
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref

class SharedPreferenceMigrator {

  companion object {
    fun migration(context: Context){
      for (key in Key.values()){
        // The old file sits next to the databases folder: for ISAUTOLOGIN,
        // .../databases/ISAUTOLOGIN.xml becomes .../shared_prefs/ISAUTOLOGIN.xml.
        val dbPath = context.getDatabasePath(key.name+".xml").absolutePath
        val oldPreferenceFile = dbPath.replace("/databases/", "/shared_prefs/")

        if (File(oldPreferenceFile).exists()){

          val defaultValue = key.def()
          // A cached value takes priority, so the old file is read only when the cache holds
          // nothing for this key.
          val cached = Pref.getCache(key.name)
          val value: Any = if (cached != null) {
            cached
          } else {
            // 키 이름의 기존 파일에서 값을 읽고 캐시에 저장
            val oldPreferences = WelaaaApplication.context.getSharedPreferences(key.name, Context.MODE_PRIVATE)
            // The default's type picks the getter: WELAAA_SUBTITLE_SIZE defaults to 15, so it is
            // read with getInt. Any other default type gives null and falls back to the default.
            val stored: Any? = when (defaultValue) {
              is String -> oldPreferences.getString(key.name, defaultValue) as Any
              is Long -> oldPreferences.getLong(key.name, defaultValue)
              is Int -> oldPreferences.getInt(key.name, defaultValue)
              is Float -> oldPreferences.getFloat(key.name, defaultValue)
              is Boolean -> oldPreferences.getBoolean(key.name, defaultValue)
              else -> null
            }
            if (stored != null) {
              Pref.setCache(stored, key.name)
            }
            stored ?: defaultValue
          }
          Pref.setCache(value, key.name)

          // 공용 "WELAAA" 파일로 옮겨 저장
          val editor = WelaaaApplication.context.getSharedPreferences("WELAAA", Context.MODE_PRIVATE).edit()
          when (value) {
            is String -> editor.putString(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Int -> editor.putInt(key.name, value)
            is Float -> editor.putFloat(key.name, value)
            is Boolean -> editor.putBoolean(key.name, value)
          }
          // commit writes synchronously, once for each migrated key.
          editor.commit()
        }
      }
    }

  }

  /**
   * Each name serves as the old file name, the preference key and the cache key, and def supplies
   * the fallback value and its type.
   */
  enum class Key {
    ISAUTOLOGIN {
      override fun def(): Any
          = true
    },
    ONLYWIFIVIEW {
      override fun def(): Any
          = true
    },
    ONLYWIFIDOWNLOAD {
      override fun def(): Any
          = true
    },
    RN_FCM_FLAG {
      override fun def(): Any
          = true
    },
    MINIPLAYER_SETTING {
      override fun def(): Any
          = true
    },
    WELAAA_SUBTITLE_SIZE {
      override fun def(): Any
          = 15
    },
    WELAAA_AUDIO_MODE {
      override fun def(): Any
          = false
    },
    WELAAA_SHOWING_SUBTITLE {
      override fun def(): Any
          = true
    },
    ;
    abstract fun def(): Any
  }

}
