package app.search

import android.content.Context
import android.view.View
import app.databinding.RecyclerListsBinding
import kr.co.quasanex.youngkangapp.R

/**
 * Posted after the ranking panel's columns are set (kind 27 of the lambda group left out with
 * Sentry's TaskRunnable): titles the panel and shows its divider.
 */
class RankingTitleRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        val binding = target as RecyclerListsBinding
        val adapter = arg as SearchHotConcatAdapter
        binding.titleView.setText((adapter.context as Context).getString(R.string.related_news))
        val viewLine = binding.divider
        viewLine.setVisibility(View.VISIBLE)
    }
}
