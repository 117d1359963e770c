/*
 * Publishes the ad splash list to WallpaperViewModel. On success, a null response or a missing
 * list becomes an empty list, so observers never get null. A failure leaves the old value.
 */
package app.lorsavio

import app.wallpaper.WallpaperViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.WallpaperResponse

/**
 * 광고 스플래시 조회 리스너
 */
class WallpaperCallback(private val viewModel: WallpaperViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        val res = result as WallpaperResponse?
        viewModel.wallpapers.value = res?.ad_splashes ?: emptyList()
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
