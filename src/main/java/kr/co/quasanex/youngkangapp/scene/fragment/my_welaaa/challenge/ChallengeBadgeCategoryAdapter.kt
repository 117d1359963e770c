/*
 * Shows one row per BadgeResponse category, each with a title and its own grid of badges filled by
 * a nested ChallengeAdapter. Pages are appended: updateList adds one response at the end. The
 * paging cursor of the last response decides whether more can be loaded, and it is handed to
 * moreClosure when the base adapter asks for the next page. A badge tap in any grid goes to the
 * onClick given here.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import kr.co.quasanex.youngkangapp.databinding.ViewChallengeCategoryBinding
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

class ChallengeBadgeCategoryAdapter(private val onClick: (Long, String) -> Unit) : WelaaaRecyclerViewAdapter<ViewChallengeCategoryBinding>() {
    @JvmField var data: ArrayList<BadgeResponse>? = ArrayList()
    fun setData(data: ArrayList<BadgeResponse>?) {
        this.data = data
    }
    infix fun updateList(newList: BadgeResponse) {
        // The position is read before the add, so it is the index of the new entry. For example,
        // with 2 pages loaded the new one goes to index 2. If data is null, nothing is added and 0
        // is passed on.
        val position = data?.size ?: 0
        data?.add(newList)
        callDiff(position)
    }
    @JvmField var moreClosure: ((String?) -> Unit)? = null

    fun setMoreClosure(moreClosure: ((String?) -> Unit)?) {
        this.moreClosure = moreClosure
    }
    override fun sendMoreRequest(position: Int) {
        // Uses the cursor of the last loaded page. If data is empty or null, a null cursor is
        // passed on.
        val cursor = data?.lastOrNull()?.paging?.cursor
        moreClosure?.invoke(cursor)
    }
    override fun isMore(): Boolean {
        val cursor = data?.lastOrNull()?.paging?.cursor
        // A null or empty cursor means there is no next page.
        return !(cursor == null || cursor.isEmpty())
    }
    override fun getOriginItemCount(): Int = data?.size ?: 0
    override fun getCreateView(parent: ViewGroup): View {
        return ViewChallengeCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    }
    override fun onBindHolder(holder: BindingViewHolder<ViewChallengeCategoryBinding>, position: Int) {
        val binding = holder.binding as ViewChallengeCategoryBinding
        bindItem(binding, position)

    }
    private fun bindItem(binding: ViewChallengeCategoryBinding, position: Int) {

        // This is null only when data is null. In that case the title is blank and the grid gets a
        // null list. A position past the end throws.
        val category = data?.get(position)

        // A new ChallengeAdapter is built on every bind. The lazy value is read unconditionally
        // below, so it is always created.
        val adapter  = lazy { ChallengeAdapter (
            onClick = { id, name -> onClick(id, name) }
        )
        }

        binding.title.text = category?.title ?: ""
        binding.badgeList.apply {
            // Tablets show 5 badge columns and other devices show 3.
            val gridCount = if (Common.isTablet(context)) 5 else 3
            layoutManager = GridLayoutManager(context, gridCount)

            // The spacing decoration is added only once, so a rebound row keeps the same spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(gridCount))
            }

            this.adapter = adapter.value
            // A null items list clears the grid.
            adapter.value.submitList(category?.items)
        }
    }

}
