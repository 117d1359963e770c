/*
 * Shows a list of Category items as clickable chips in a RecyclerView. The parent hands over a
 * whole list through setCategoryItems, and onBindViewHolder looks up the item at each position and
 * passes it to ViewHolder.bind. bind sets the badge image, background, title style and text,
 * accessibility, and a click handler. The click handler reports the category and a chosen sort
 * type to the constructor callback, then logs an analytics event. Position 0 is always drawn as
 * the first chip, with a fixed drawable and background, whatever category sits there.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import app.databinding.ImageLinearBinding as CategoryChipBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
// 부모(RecyclerView.Adapter)가 들고 있을 자식(카테고리 칩) 어댑터
class CategoryChipAdapter(
    private val context: Context,
    private val onItemClick: (category: Category, sortType: Common.SearchSortType) -> Unit
) : RecyclerView.Adapter<CategoryChipAdapter.ViewHolder>() {

    // 자식이 실제 들고 있을 데이터 리스트
    private var categoryList: List<Category>? = null

    // 부모가 리스트를 업데이트할 때 호출하는 함수
    fun setCategoryItems(newItems: List<Category>?) {
        // A null list is allowed; getItemCount then reports 0, so no rows are bound.
        categoryList = newItems
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: CategoryChipBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the adapter position, used only to tell the first chip from the rest.
         */
        fun bind(item: Category, position: Int) {
            // The image view shows when the badge URL is non-empty or the code is null. For
            // example, a category with a null code and no URL still shows the view, and at
            // position 0 it gets ic_category_all instead of the URL.
            item.let { category ->
                // 1. 배지 이미지 보이기/숨기기
                binding.imageView.isVisible =
                    !category.badge_image_url.isNullOrEmpty() || category.code == null

                // 2. 이미지 로딩
                Glide.with(itemView.context)
                    .load(if (position == 0) R.drawable.ic_category_all else category.badge_image_url)
                    .into(binding.imageView)

                // 3. 배경 및 텍스트 스타일 설정
                binding.crcContainer.setCardBackgroundColor(
                    if (position == 0) Color.parseColor("#D50052") else Color.TRANSPARENT
                )

                // Both conditions must hold for TextSelected. A first chip titled anything other
                // than "전체" gets TextRegular but keeps the first-chip background.
                BindingUtils.setStyle(
                    binding.textViewTitle,
                    if (position == 0 && category.title == "전체") R.style.TextSelected else R.style.TextRegular
                )
                // Newlines are removed so a multi-line title shows on one line.
                binding.textViewTitle.text = category.title?.replace("\n", "")
                // This runs after setStyle, so this colour is what every chip ends up with.
                binding.textViewTitle.setTextColor(Color.parseColor("#FF0062"))

                // 4. 클릭 핸들링
                binding.root.setOnClickListener {
                    // Only an explicit false picks NEW; true or null gives DAILY_HOT.
                    val sortType =
                        if (category.is_service_type_visible == false) Common.SearchSortType.NEW else Common.SearchSortType.DAILY_HOT
                    onItemClick.invoke(category, sortType)

                    // The event is logged after the callback returns, and its map values are null
                    // when id or title is null.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Main_k_category_click",
                        mapOf("id" to category.id, "title" to category.title)
                    )
                }

                // 5. 접근성 설정
                AccessibilityHelper.initAccessibilityTypeButton(binding.root, category.title.orEmpty())
            }
        }
    }

    // 1. 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = CategoryChipBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // 2. 아이템 개수 반환
    override fun getItemCount(): Int = categoryList?.size ?: 0

    // 3. 데이터 바인딩 호출
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list getItemCount is 0, so this is only reached while a list is set.
        val item = categoryList?.get(position)
        item?.let { holder.bind(it, position) }
    }

    companion object
}
