package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.HorizontalTitleIdsBinding
import kr.co.quasanex.youngkangapp.R

/**
 * Today's play time against the mission goal on the challenge detail screen
 * (cell_challenge_today_play_time): the mission title and "progress / goal".
 */
class ChallengeTodayPlayTime @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: HorizontalTitleIdsBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_challenge_today_play_time, this, true)

    fun setTabTitle(title: String) {
        binding.titleContent.title = title
    }

    fun setPlayTime(playTime: String) {
        binding.titleContent.content = playTime
    }
}
