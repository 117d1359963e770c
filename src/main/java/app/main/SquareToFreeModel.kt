package app.main

/**
 * A day tab's download request: idx is "type|platform id", with the preview and production
 * addresses, the tag of its kind and the address it opens.
 */
class SquareToFreeModel {
    var type: Int = 0
    var idx: String = ""
    var previewUrl: String? = null
    var productionUrl: String? = null
    var tag: String? = null
    var url: String? = null
}
