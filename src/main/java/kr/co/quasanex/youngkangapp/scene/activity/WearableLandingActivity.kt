package kr.co.quasanex.youngkangapp.scene.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.EmptyBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.WearableManager

/**
 * The screen the watch app opens on the phone: while it is in front the phone tells the watch
 * whether it is signed in (WearableManager.onSendIsToken), and it stays until playback the watch
 * asked for restarts (PlaybackController.playFirstClip closes it).
 */
class WearableLandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<EmptyBinding>(this, R.layout.activity_bridge_landing)
    }

    override fun onResume() {
        super.onResume()
        WearableManager().onSendIsToken()
    }
}
