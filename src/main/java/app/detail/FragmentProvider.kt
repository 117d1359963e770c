/*
 * Returns the DetailFragment it was built with on every invocation; kind never changes the result.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * 상세 화면 Fragment 를 반환하는 제공자 클래스
 */
class FragmentProvider(
    private val fragment: DetailFragment,
    private val kind: Int
)  : () -> Any {
    override fun invoke(): Any {
        when(kind){
            0->{
                return fragment
            }else->{
                return fragment
            }
        }
    }
}
