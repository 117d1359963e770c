package kr.co.quasanex.youngkangapp.scene.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.EmptyBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/**
 * The launcher and the target of notification, push and media-session taps: it hands the intent's
 * link (data, or the push extras "identifier"/"uri") on to the splash, which reads it, and closes.
 */
class LandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<EmptyBinding>(this, R.layout.activity_bridge_landing)

        val next = Intent(this, SplashActivity::class.java)
        next.data = intent.data
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
