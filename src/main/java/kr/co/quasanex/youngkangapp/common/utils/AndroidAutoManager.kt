/*
 * Builds Android Auto browse entries as MediaMetadataCompat lists from server responses.
 * loadAndroidAutoTab creates the two root entries and caches them under AUTO_TAB_ID. Building the
 * hot root also sends the hot-list request, whose result putHotMediaList stores under HOT_NEW_ID,
 * and the same response replaces hotNewList, the (media id, isSeries) index that get(index) reads.
 * get(id) reads the cache, while the search, series and recent loaders only hand their lists to a
 * callback and cache nothing. On a null response or a failure, none of the loaders invokes its
 * callback.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.app.Service
import android.content.ContentResolver
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.connection.APIClient.Result
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendation
import kr.co.quasanex.youngkangapp.connection.request.APIPlayRecent
import kr.co.quasanex.youngkangapp.connection.request.APISearch
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.connection.request.RecommendData
import logging.AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util.AppUtil

/**
 * A singleton, so mediaMap and hotNewList are shared by every caller in the process, and each load
 * replaces its entry whole rather than merging into it.
 */
object AndroidAutoManager {
    const val AUTO_TAB_ID = "__auto_tab_id__"
    const val AUDIOBOOK_1 = "오디오북"
    const val AUDIOBOOK_2 = "오디오 북"

    /**
     * Serves both as the media id of the hot root entry and as the mediaMap key its children are
     * stored under; RECENT_ID below is only a media id, and no entry is cached under it here.
     */
    const val HOT_NEW_ID = "__how_new_id__"

    const val HOT = "인기"
    const val RECENT_ID = "__recent_id__"
    const val RECENT = "최근"

    /**
     * Package name of the Android Auto host app.
     */
    const val PACKAGE_AUTO_NAME = "com.google.android.projection.gearhead"

    /**
     * Custom action ids; each has a matching *_NAME constant below, in the same order.
     */
    const val CUSTOM_PLAY = "__auto_play__"
    const val CUSTOM_PAUSE = "__auto_pause__"
    const val CUSTOM_REWIND = "__auto_skip_15_sec_previous__"
    const val CUSTOM_FAST_FORWARD = "__auto_skip_15_sec_forward__"
    const val CUSTOM_SKIP_PREVIOUS = "__auto_skip_previous__"
    const val CUSTOM_SKIP_FORWARD = "__auto_skip_forward__"

    const val CUSTOM_PLAY_NAME = "__auto_play_name__"
    const val CUSTOM_PAUSE_NAME = "__auto_pause_name__"
    const val CUSTOM_REWIND_NAME = "__auto_skip_15_sec_previous_name__"
    const val CUSTOM_FAST_FORWARD_NAME = "__auto_skip_15_sec_forward_name__"
    const val CUSTOM_SKIP_PREVIOUS_NAME = "__auto_skip_previous_name__"
    const val CUSTOM_SKIP_FORWARD_NAME = "__auto_skip_forward_name__"


    var IS_CONNECTED: Boolean = false

    /**
     * Maps a browse id to its child list; lists are stored as given, so get returns the same
     * mutable instance that was put in.
     */
    private val mediaMap: MutableMap<String, MutableList<MediaMetadataCompat>> = mutableMapOf()

    fun loadAndroidAutoTab(service: Service): List<MediaMetadataCompat> {
        // Builds a fresh tab list on each call and replaces the cached one, so it always holds
        // the recent and hot entries once.
        val list = mutableListOf<MediaMetadataCompat>()
        // Recent comes first and hot second, which is the order the two roots are returned in.
        list.add(service.buildMetadataCompat(RECENT_ID))
        // Building this entry also starts the hot-list request, so every call to
        // loadAndroidAutoTab refetches the hot list.
        list.add(service.buildMetadataCompat(HOT_NEW_ID))
        mediaMap[AUTO_TAB_ID] = list
        return list
    }

    /**
     * Any id other than RECENT_ID yields the hot root, so only the two ids used by
     * loadAndroidAutoTab give meaningful entries.
     */
    private fun Service.buildMetadataCompat(id: String): MediaMetadataCompat {
        return if (id == RECENT_ID) {
            val uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
                    R.drawable.ic_auto_recent
                ) + '/'.toString() + resources.getResourceTypeName(R.drawable.ic_auto_recent) + '/' + resources.getResourceEntryName(
                    R.drawable.ic_auto_recent
                )
            )
            return MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.home_title_9))
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, RECENT_ID)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri.toString())
            }.build()

        } else {
            // The cast throws ClassCastException if the Service does not implement Requestable;
            // the entry below is built whatever the request's outcome, and the HOT_NEW_ID cache
            // entry appears only once the request's callback runs.
            initializeHotMediaList(this as Requestable)
            val uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
                    R.drawable.ic_auto_audiobook
                ) + '/'.toString() + resources.getResourceTypeName(R.drawable.ic_auto_audiobook) + '/' + resources.getResourceEntryName(
                    R.drawable.ic_auto_audiobook
                )
            )
            return MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.home_title_8))
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, HOT_NEW_ID)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri.toString())
            }.build()
        }
    }

    // Loads the hot list and caches it under HOT_NEW_ID
    private fun initializeHotMediaList(sender: Requestable) {
        loadHowNewMediaList(sender) { putHotMediaList(it) }
    }

    /** The loaded hot list becomes the cache entry under HOT_NEW_ID. */
    @JvmStatic
    fun putHotMediaList(list: MutableList<MediaMetadataCompat>) {
        mediaMap[HOT_NEW_ID] = list
    }

    /**
     * Returns null for any id never cached, including HOT_NEW_ID before the hot response has been
     * stored.
     */
    fun get(id: String) : MutableList<MediaMetadataCompat>? {
        return mediaMap[id]
    }

    /**
     * Indexes hotNewList, whose order matches the last hot metadata list, so position i gives that
     * item's media id and whether it is a series; out-of-range indices throw, and before any hot
     * load every index does.
     */
    fun get(index: Int) : Pair<String, Boolean> {
        return hotNewList[index]
    }

    /**
     * Sends a search for query capped at limit items (10 by default) and maps each result to a
     * playable entry; the media id is the item's cid.
     */
    fun loadSearch(
        sender: Requestable,
        limit: Int = 10,
        query: String,
        callback: ((MutableList<MediaMetadataCompat>) -> Unit)? = null
    ) {
        val request = APISearch.Request()
        request.q = query
        request.n = limit
        request.send(sender, object : Result<APISearch.SearchData> {
            override fun onSuccess(code: Int, response: APISearch.SearchData?) {
                response?.let {
                    val list = it.items.map { t ->
                        val teacher = it.author_id_map[t.author_id]
                        val author = teacher?.name
                        val builder = MediaMetadataCompat.Builder().apply {
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, t.title)
                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, t.cid)
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, t.title)
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                "${author ?: ""} | ${AndroidAutoManager.convertPlayTime(t.play_time)}"
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM,
                                (author ?: "")
                            )
                            putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                            // A missing cover image becomes an empty art URI rather than null.
                            val uriString = t.images["cover"] ?: ""
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uriString)
                        }.build()

                        builder
                    }

                    callback?.invoke(list.toMutableList())

                }
            }

            // Returning false is the only failure handling here; the callback is never invoked, so
            // the caller gets no list at all.
            override fun onFailure(code: Int, message: String): Boolean {

                return false
            }

        })
    }
    /**
     * Requests up to 20 hot audiobooks and maps them to entries. Every call, whatever its
     * callback, also replaces hotNewList; only the callback passed by initializeHotMediaList
     * writes mediaMap.
     */
    fun loadHowNewMediaList(sender: Requestable, callback: ((MutableList<MediaMetadataCompat>) -> Unit)? = null) {
        APICMSMain.Request().apply {
            this.type = "audiobook"
            this.hotCount = 20
        }.send(sender, object : Result<APICMSMain.HotAndNewData> {
            override fun onSuccess(code: Int, response: APICMSMain.HotAndNewData?) {
                response?.let {
                    val list = it.hot.map { t ->
                        // Log the item as pretty-printed JSON
                        val json = t.toJson()
                        if (json.isNullOrEmpty()) {
                            AppLogger.debug("Empty/Null json content")
                        } else {
                            try {
                                val trimmed = json.trim()
                                if (trimmed.startsWith("{")) {
                                    AppLogger.debug(JSONObject(trimmed).toString(2))
                                } else if (trimmed.startsWith("[")) {
                                    AppLogger.debug(JSONArray(trimmed).toString(2))
                                } else {
                                    AppLogger.error("Invalid Json")
                                }
                            } catch (e: JSONException) {
                                AppLogger.error("Invalid Json")
                            }
                        }
                        return@map MediaMetadataCompat.Builder().apply {
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, t.title)
                            // Series are addressed by their numeric id and single items by cid;
                            // hotNewList and loadSeries depend on this same choice.
                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, if (t.is_series) "${t.id}" else t.cid)
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, t.title)
                            putString("series", t.is_series.toString())
                            // A two-part value is padded with a leading "0", so "05:45" reads as
                            // hour 0, minute 5, second 45.
                            val (hour, minute, second) = t.play_time.split(":").let { if (it.size < 3) listOf("0") + it else it }
                            // Minutes are rounded from "HH:MM:SS": hours times 60 plus minutes,
                            // plus one only when seconds exceed 30. For "01:05:45" that is 60 + 5
                            // + 1 = 66; "00:10:30" stays 10. A value with only minutes and
                            // seconds is read with zero hours.
                            val time = hour.toInt() * 60 + minute.toInt() + if (second.toInt() > 30) 1 else 0
                            // Series show only the teacher name; single items add the rounded
                            // minutes, e.g. "<name> | " followed by formatMinutesKorean(66) for
                            // "01:05:45".
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                "${if (t.is_series) t.teacher?.name ?: "" else "${t.teacher?.name ?: ""} | ${AppUtil.formatMinutesKorean(time)}"}"
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ARTIST,
                                t.title ?: ""
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_WRITER,
                                t.title ?: ""
                            )
                            // ALBUM is set only when a teacher exists, so entries without one
                            // carry no album key at all.
                            if (t.teacher != null) {
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_ALBUM,
                                    t.teacher?.name
                                )
                            }
                            putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                            val uri = t.images["cover"]
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri)
                        }.build()
                    }.toMutableList()
                    // Built from the same hot list in the same order as the metadata above, so
                    // get(index) lines up with the entries the callback receives; a null cid
                    // becomes "" here.
                    hotNewList = it.hot.map { Pair(if (it.is_series) "${it.id}" else it.cid ?: "", it.is_series) }.toList()

                    callback?.invoke(list)

                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /**
     * Fetches the audiobooks of series id. The id must parse as an Int or toInt throws
     * NumberFormatException; ids built as "${t.id}" for series entries satisfy this.
     */
    fun loadSeries(sender: Requestable, id: String, callback: ((MutableList<MediaMetadataCompat>) -> Unit)? = null) {
        APIContentsRecommendation.Request().apply {
            this.requestBody.recom_item_types = arrayListOf("audiobook")
            this.requestBody.ref_item_type = "audiobook"
            // The series is referenced here as the recommendation's source item, with is_series
            // set.
            this.requestBody.ref_item_id = id.toInt()
            this.requestBody.is_series = true
        }.send(sender, object: Result<RecommendData> {
            override fun onSuccess(code: Int, response: RecommendData?) {
                response?.let {
                    val list = it.items.map { t ->
                        val teacher = it.author_id_map[t.author_id]
                        val author = teacher?.name
                        val builder = MediaMetadataCompat.Builder().apply {
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, t.title)
                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, t.cid)
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, t.title)
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                "${author ?: ""} | ${AndroidAutoManager.convertPlayTime(t.play_time)}"
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM,
                                author ?: ""
                            )
                            putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                            val uriString = t.images["cover"] ?: ""
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uriString)
                        }.build()
                        return@map builder

                    }.toMutableList()


                    callback?.invoke(list)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /**
     * Expects at least two colon-separated numeric parts; toInt drops leading zeros. "00:12:05"
     * gives "12분5초", "01:05:45" gives "1시간 5분" with the seconds dropped, and "07:30" gives "7분
     * 30초".
     */
    internal fun convertPlayTime(playTime: String) : String {

        val strings = Regex(":").split(playTime)
        return (if (strings.size >= 3) {
            // A zero hour field switches to the minutes-and-seconds form; any other hour value
            // shows hours and minutes.
            if (strings[0] == "00") {
                "${strings[1].toInt()}분${strings[2].toInt()}초"
            } else {
                "${strings[0].toInt()}시간 ${strings[1].toInt()}분"
            }
        } else {
            "${strings[0].toInt()}분 ${strings[1].toInt()}초"
        })
    }

    /**
     * Starts empty and is replaced whole by each hot-list response.
     */
    private var hotNewList: List<Pair<String, Boolean>> = emptyList()

    /**
     * Requests the first page of up to 20 recently played audiobooks and maps each to an entry
     * showing played time against total duration.
     */
    fun loadRecentMediaList(sender: Requestable, callback: ((MutableList<MediaMetadataCompat>) -> Unit)? = null) {
        APIPlayRecent.Request().apply {
            this.page = 1
            this.type = Common.ContentType.audiobook
            this.limit = 20
        }.send(sender, object : Result<ArrayList<RecentData>> {
            override fun onSuccess(code: Int, response: ArrayList<RecentData>?) {
                response?.let {
                    val list = it.map { t ->
                        return@map MediaMetadataCompat.Builder().apply {
                            putString(MediaMetadataCompat.METADATA_KEY_TITLE, t.data?.title)
                            // Uses the same id rule as the hot list (numeric id for series, cid
                            // otherwise), so a recent series can be opened through loadSeries.
                            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, if (t.data?.is_series == true) "${t.data?.id}" else t.data?.cid)
                            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, t.data?.title)
                            // Stored as the strings "true" or "false", the same form the hot list
                            // writes with is_series.toString().
                            putString("series", if (t.data?.is_series == true) "true" else "false")
                            // Missing played or total times count as 0 seconds, giving "<played>
                            // 이용 | [전체] <total> " with a trailing space.
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                "${AppUtil.formatSecondsHoursMinutes(t.data?.played_time_in_sec?.toInt() ?: 0)}" + " " + "이용" +
                                        " | " + "[전체]" + " " + "${AppUtil.formatSecondsHoursMinutes(t.data?.duration_in_sec?.toInt() ?: 0)}" + " "
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ARTIST,
                                t.data?.title
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_WRITER,
                                t.data?.title
                            )
                            if (t.data?.teacher != null) {
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_ALBUM,
                                    t.data?.teacher?.name
                                )
                            }
                            putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                            // Only the first cover image is used; an empty or missing list gives
                            // an empty art URI.
                            val uri = t.data?.cover_image_info_list?.getOrNull(0)?.url ?: ""
                            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri)
                        }.build()
                    }.toMutableList()

                    callback?.invoke(list)

                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    enum class ErrorType {
        NOT_LOGIN, UNAUTHORIZED
    }
}
