package kr.co.quasanex.youngkangapp.common

import android.content.Context
import android.content.SharedPreferences

import kr.co.quasanex.youngkangapp.WelaaaApplication

/**
 * 정독 new마크용 읽음 상태 관리
 *
 * SharedPreferences에 저장하여 앱 재시작 후에도 읽음 상태가 유지됩니다.
 */
object CompletedReadNewMarkManager {

    private const val PREF_NAME = "completed_read_new_mark"
    private const val KEY_READ_CONTENT_KEYS = "read_content_keys"

    private val prefs: SharedPreferences by lazy {
        WelaaaApplication.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * content_id와 finished_at으로 고유 키 생성
     */
    private fun generateKey(contentId: String, finishedAt: String): String {
        // The key changes when finished_at changes, so finishing the same content again shows the
        // NEW mark again.
        return "${contentId}_${finishedAt}"
    }

    /**
     * 읽음 처리
     *
     * @param contentId 콘텐츠 ID
     * @param finishedAt 완독 시점 (finished_at)
     */
    fun markAsRead(contentId: String, finishedAt: String) {
        val key = generateKey(contentId, finishedAt)
        // A fresh set is written because the set returned by SharedPreferences must not be
        // modified in place; editing it directly may not be persisted.
        val readKeys = getReadKeys().toMutableSet()
        readKeys.add(key)
        prefs.edit()
            .putStringSet(KEY_READ_CONTENT_KEYS, readKeys)
            .apply()
    }

    /**
     * NEW 마크 표시 여부 조회
     *
     * @param contentId 콘텐츠 ID
     * @param finishedAt 완독 시점 (finished_at)
     * @return true면 NEW 표시, false면 읽음 처리됨
     */
    fun shouldShowNewMark(contentId: String, finishedAt: String): Boolean {
        val key = generateKey(contentId, finishedAt)
        return !getReadKeys().contains(key)
    }

    /**
     * 읽음 상태 초기화
     */
    fun clear() {
        // Removes every key in this preferences file, not only the read set.
        prefs.edit().clear().apply()
    }

    /**
     * 읽음 처리된 목록에서 서버에서 더 이상 존재하지 않는 항목 삭제 (정리)
     *
     * @param serverContentKeys 서버에서 받은 content_id_finished_at 키 집합
     */
    fun cleanupOldEntries(serverContentKeys: Set<String>) {
        val readKeys = getReadKeys().toMutableSet()
        // 서버에 없는 키는 삭제
        readKeys.retainAll(serverContentKeys)
        prefs.edit()
            .putStringSet(KEY_READ_CONTENT_KEYS, readKeys)
            .apply()
    }

    private fun getReadKeys(): Set<String> {
        // Returns an empty set when nothing has been stored yet, so every item shows NEW.
        return prefs.getStringSet(KEY_READ_CONTENT_KEYS, emptySet()) ?: emptySet()
    }
}
