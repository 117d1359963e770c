package app.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData

/**
 * Wallpaper list of WallpaperListFragment. Its requests are cancelled when it is cleared.
 */
class WallpaperViewModel : RequestTrackingViewModel() {
    val wallpapers = MutableLiveData<List<WallpaperData>>()

    /** The loaded list; null until the first answer, so a recreated view does not fetch again. */
    val state: LiveData<List<WallpaperData>> get() = wallpapers
}
