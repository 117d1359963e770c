/*
 * Lets the splash screen start the download and read its state, and releases the download manager
 * when this ViewModel is cleared.
 */
package kr.co.quasanex.youngkangapp.scene.activity.splash

import androidx.lifecycle.ViewModel

import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager

class SplashActivityViewModel(
    private val dynamicFileManager: DynamicFileManager,
) : ViewModel() {
    fun startDownload() {
        dynamicFileManager.execute()
    }

    val downloadState = dynamicFileManager.downloadState

    override fun onCleared() {
        super.onCleared()
        dynamicFileManager.release()
    }
}
