package app.epub.annotation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

/**
 * bottomInfoType is a mutable var, so it can change after construction.
 */
class BottomInfoViewModel(
    var bottomInfoType: BottomInfoType = BottomInfoType.None,
) : ViewModel() {

    /**
     * Items are untyped, so consumers must check each element's type.
     */
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()
}
