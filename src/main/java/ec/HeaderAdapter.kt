package ec

import app.databinding.SingleTextBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 테마 목록의 헤더 영역을 표시하는 RecyclerView 어댑터
 * 
 * RecyclerView.Adapter를 상속받아 단일 헤더 뷰를 제공합니다.
 * ViewDataBinding을 사용하여 data binding을 통한 뷰 바인딩을 제공합니다.
 */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    /**
     * 어댑터 아이템 개수 반환
     * 
     * @return 항상 1 (헤더 1개만 표시)
     */
    override fun getItemCount(): Int = 1

    /**
     * 헤더 ViewHolder
     * 
     * @param view 헤더 루트 뷰
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * ViewHolder 생성
     * 
     * @param parent 부모 ViewGroup
     * @param viewType 뷰 타입 (사용하지 않음)
     * @return 생성된 HeaderViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        /**
         * The header has no data, so onBindViewHolder leaves it as inflated. The fixed count of 1
         * is what the fragment's span lookup and GridSpacingDecoration's "position - 1" rely on.
         */
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding.root)
    }

    /**
     * ViewHolder 바인딩 (빈 구현)
     * 
     * 헤더는 별도의 데이터 바인딩이 필요 없으므로 빈 구현입니다.
     * 
     * @param holder ViewHolder
     * @param position 아이템 위치 (항상 0)
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // 헤더는 별도의 데이터 바인딩 불필요
    }
}
