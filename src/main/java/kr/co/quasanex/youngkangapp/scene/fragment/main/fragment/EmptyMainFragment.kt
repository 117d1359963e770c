package kr.co.quasanex.youngkangapp.scene.fragment.main.fragment

/**
 * 아무것도 보여주지 않는 MainFragment. ConcatAdapter에 추가할 아답터 없는 상태에서 단순 쉘 역할
 */
class EmptyMainFragment : MainBaseFragment() {
    /**
     * Adds no adapters and loads nothing.
     */
    override fun addAdapter() = Unit

    override fun loadApis() = Unit
}
