/*
 * Holds the playback data for one clip and picks its stream URL from the permission flags.
 * Playable or free content gets the full media URLs. Anything else falls back to the preview URLs.
 */
package kr.co.quasanex.youngkangapp.connection.request

class PlayClipData {
    var custom_media_url: String? = null
    var meta: Meta? = null
    var media_urls: MediaUrlData? = null
    var preview_urls: MediaUrlData? = null
    var progress: ProgressData? = null
    var drm_token: DRMTokenInfo? = null
    var permission: PermissionData? = null
    val adaptive_time_stretch_url: String? = null
    var c_volume: String? = null

    /**
     * When can_play or is_free is true, this returns the full DASH URL. Otherwise it returns an
     * empty string if there are no preview URLs, or the preview's DASH value, which may itself be
     * null.
     */
    val uri: String? get() {
        return if (permission?.can_play == true) {
            media_urls?.DASH
        } else if (permission?.is_free == true) {
            media_urls?.DASH
        } else {
            if (preview_urls == null) "" else preview_urls?.DASH
        }
    }

    /**
     * This mirrors uri, but uses custom_media_url for permitted playback and the preview's HLS URL
     * otherwise, giving null rather than an empty string when no preview exists.
     */
    val customUri: String? get() {
        return if (permission?.can_play == true) {
            custom_media_url
        } else if (permission?.is_free == true) {
            custom_media_url
        } else {
            preview_urls?.HLS
        }
    }
}
