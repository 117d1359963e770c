package ec

import app.databinding.ImageBinding4
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

/**
 * 테마 목록을 표시하는 RecyclerView 어댑터
 * 
 * ListAdapter를 상속받아 DiffUtil을 사용한 효율적인 업데이트를 지원합니다.
 * ViewDataBinding을 사용하여 data binding을 통한 뷰 바인딩을 제공합니다.
 * 
 * @property clickListener 테마 클릭 시 호출되는 콜백
 */
class ThemeAdapter(val clickListener: (Theme) -> Unit) :
    ListAdapter<Theme, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * 테마 ViewHolder
     * 
     * ViewDataBinding을 사용하여 뷰를 바인딩합니다.
     * 
     * @property binding ViewDataBinding 인스턴스 (ImageBinding4)
     */
    inner class ThemeViewHolder(val binding: ImageBinding4) : RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder 생성
     * 
     * ViewDataBinding을 사용하여 레이아웃을 인플레이션합니다.
     * 
     * @param parent 부모 ViewGroup
     * @param viewType 뷰 타입 (사용하지 않음)
     * @return 생성된 ThemeViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding)
    }

    /**
     * ViewHolder 바인딩
     * 
     * 주요 기능:
     * 1. 이미지 로딩 (이미지 URL 설정)
     * 2. 클릭 리스너 설정
     * 3. 접근성 버튼 초기화
     * 
     * @param holder ViewHolder
     * @param position 아이템 위치
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ThemeViewHolder.
        val vh = holder as ThemeViewHolder
        val theme = getItem(position)
        // Everything is set again on each bind, so a recycled view shows and reports the theme now
        // at this position. The click passes the Theme captured here, and a null title gives the
        // accessibility helper "".
        vh.binding.run {
            // 이미지 로딩 (이미지 URL 사용)
            imageView.loadUrl(theme.image)

            // 클릭 리스너 설정 (테마를 전달)
            root.setOnClickListener { clickListener(theme) }
            
            // 접근성 버튼 초기화 (접근성 지원)
            AccessibilityHelper.initAccessibilityTypeButton(root, theme.title ?: "")
        }
    }

    companion object {
        /**
         * 테마 목록용 DiffUtil ItemCallback
         * 
         * 아이템의 변경 사항을 감지하여 효율적인 리스트 업데이트를 지원합니다.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Theme>() {
            // Items are matched by full equality, so a theme whose fields change is treated as
            // removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: Theme, newItem: Theme): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Theme, newItem: Theme): Boolean = oldItem == newItem
        }
    }
}
