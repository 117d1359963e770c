package app.contents.ui

import android.view.View
import app.databinding.FlexTagsBinding2

/**
 * Posted after the hot search tags are laid out (kind 26): shows the adapter's keyword as the
 * row's title.
 */
class HotKeywordTitleRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        val binding = target as FlexTagsBinding2
        val adapter = arg as SearchHotAdapter
        binding.countText.setText(adapter.keyword)
        binding.countText.setVisibility(View.VISIBLE)
    }
}
