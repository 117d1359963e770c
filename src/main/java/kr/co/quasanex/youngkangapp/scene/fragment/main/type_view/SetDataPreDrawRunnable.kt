/*
 * Scrolls the main type view's recycler view to the saved scroll index, or to the top when no
 * section info is set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.view.View

class SetDataPreDrawRunnable(private val doOnPreDrawView: View, private val mainTypeView: MainTypeView): Runnable {
    override fun run() {
        mainTypeView.binding.recyclerView.scrollToPosition(mainTypeView.sectionInfo?.scrollIndex ?: 0)
    }
}
