/*
 * Pauses playback when a headset-type output goes away: for each removed device whose type is
 * wired headset, wired headphones, Bluetooth A2DP or USB headset, it checks whether the shared
 * PlaybackController is playing and, if so, pauses it through mediaControls. Other device types
 * are ignored.
 */
package playback

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

class AudioDeviceRemovedCallback : AudioDeviceCallback() {
    override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
        // 헤드셋 계열 장치가 분리되면 재생 중인 미디어를 일시정지
        removedDevices.forEach { info ->
            when (info.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_USB_HEADSET -> {
                    val playbackController = PlaybackController.instance
                    if (playbackController.isPlaying()) {
                        playbackController.mediaControls?.pause()
                    }
                }
            }
        }
    }
}
