/*
 * Returns the activity's ViewModelStore for index 0, or its default creation extras for any other
 * index, as Any.
 */
package app.offline

import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflineStoreProvider(
    private val activity: OffLineActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
