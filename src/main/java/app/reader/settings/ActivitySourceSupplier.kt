package app.reader.settings

// index에 따라 액티비티의 ViewModelStore, 생성 extras, 기본 팩토리 또는 프래그먼트 자신을 반환
internal class ActivitySourceSupplier(private val fragment: ViewerSettingsDialog, private val index: Int) : Function0<Any> {
    /**
     * Indices 0 to 2 return activity-scoped ViewModel sources, so ViewModels resolved through them
     * are shared with the activity. Any other index returns the fragment.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> fragment
        }
    }
}
