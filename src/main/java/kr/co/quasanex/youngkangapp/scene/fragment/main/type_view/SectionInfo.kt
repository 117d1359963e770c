/*
 * Holds one main-screen section's data, scroll position and index, position, page number and type.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

class SectionInfo {
    var scrollPosition = 0
    var scrollIndex = 0
    var sectionData: Any? = null
    var sectionPosition: Int = 0
    var page: Int = 1
    var sectionType: MainType = MainType.TYPE_RECENT
}
