package app.main.section

/**
 * What one home section shows (the server's response for it, set as [data]) and where its row
 * was left (page, position, scroll). The sections read the same response under the names that
 * fit them: items, value, banners, bannerList, viewData and item all stand for [data].
 */
class BannerListData {
    var data: Any? = null

    var items: Any?
        get() = data
        set(value) {
            data = value
        }
    val value: Any? get() = data
    val banners: Any? get() = data
    val bannerList: Any? get() = data
    val viewData: Any? get() = data
    val item: Any? get() = data

    var position: Int = 0
    var currentPosition: Int = 0
    var pageCount: Int = 0
    var scrollOffset: Int = 0
    var scrollPosition: Int = 0
}
