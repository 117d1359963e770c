package app.viewer

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Small callbacks told apart by kind: kind 1 names the two tabs of the viewer settings dialog (look
 * and alignment); kinds 2 (PDF) and 3 (EPUB) carry the settings dialog that receives the bottom-info
 * type chosen in BottomInfoDialogFragment.
 */
class ComponentFactory(val target: Any, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = listOf("보기", "정렬")[position]
    }
}
