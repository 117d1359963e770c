/*
 * Lists badge categories, each row a titled grid of badges, through the base adapter's item-count,
 * bind and load-more hooks. Rows come from items. isMore checks the paging cursor of the last
 * response, and sendMoreRequest hands that same cursor to onLoadMore. Every bound row gets its own
 * BadgeAdapter, whose badge taps go to host.reqStartDetail.
 */
package app.challenge.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse
import kr.co.quasanex.youngkangapp.databinding.ViewChallengeCategoryBinding

/**
 * 도전 뱃지 카테고리 어댑터
 */
class BadgeCategoryAdapter(val host: ChallengeOpenHandler) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Receives the last response's cursor, or null when there are no items or no paging.
     */
    var onLoadMore: ChallengeCallback? = null
    /**
     * A null list counts as zero rows.
     */
    var items: ArrayList<BadgeResponse>? = ArrayList()


    override fun getCreateView(group: ViewGroup): View {
        val inflater = LayoutInflater.from(group.context)
        val rootBinding = ViewChallengeCategoryBinding.inflate(
            inflater,
            group,
            false
        )
        return rootBinding.root
    }

    override fun getOriginItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 더보기 유무
     *
     * @return true: 더 있음, false: 없음
     */
    override fun isMore(): Boolean {
        // True only for a non-empty list whose last response has a non-empty paging cursor; an
        // empty-string cursor gives false.
        items?.run {
            if (size > 0) {
                lastOrNull()?.paging?.run {
                    // 커서 존재시만 true
                    cursor?.let {
                        if (it.isNotEmpty()) return true
                    }
                }
            }
        }
        return false
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val dataBinding = holder.binding as ViewChallengeCategoryBinding
        val item: BadgeResponse? = items?.get(position)
        // Each bind builds a new BadgeAdapter; the lazy only makes the grid and the submitted list
        // share that one instance.
        val lazy = lazy {
            BadgeAdapter {
                host.reqStartDetail(it)
            }
        }

        dataBinding.title.text = item?.title ?: ""
        dataBinding.badgeList.run {
            // The same span count sizes both the grid and its spacing decoration.
            val spanCount = if (Common.isTablet(context)) {
                5
            } else {
                3
            }
            layoutManager = GridLayoutManager(context, spanCount)
            // The spacing decoration is added only once, so recycled rows keep the same spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration(spanCount))
            }
            this.adapter = lazy.value
        }
        // A null badge list leaves the grid empty.
        lazy.value.submitList(item?.items)

    }

    /**
     * 더보기 리퀘스트를 요청한다
     */
    override fun sendMoreRequest(position: Int) {
        onLoadMore?.invoke(items?.lastOrNull()?.paging?.cursor)
    }
}
