package memoedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The memo edit form's state; [memoText] is two-way bound to the form's memo input, which writes
 * each edit back through MultiWrapper.onChange.
 */
class MemoEditViewModel : ViewModel() {
    val memoText: MutableLiveData<String> = MutableLiveData("")
}
