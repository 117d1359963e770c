package app.mediator

import androidx.lifecycle.MediatorLiveData

/**
 * The source observer of a mapped LiveData (what Transformations.map adds): each source value is
 * passed through [transform] and the result set on [result]. Kind 8 is MonthItemViewModel's title.
 */
class MediatorFunction(val kind: Int, private val result: MediatorLiveData<Any?>, private val transform: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result.value = transform(value)
    }
}
