/*
 * Bundles content info, history and permission for playback. Cover image URLs are derived on each
 * access by passing data's cover image list to the parsers.
 */
package kr.co.quasanex.youngkangapp.connection.request

class PlayInfoData {
    var type: String? = null
    /**
     * data starts as an empty ContentsInfoData rather than null.
     */
    var data: ContentsInfoData? = ContentsInfoData()
    var history: HistoryData? = null
    var permission: PermissionData? = null
    val purchase: PurchaseDate? = null

    val cropImage: String? get() {
        return cropImageParser.invoke(data?.cover_image_info_list)
    }

    val groupImage: String? get() {
        return groupImageParser.invoke(data?.cover_image_info_list)
    }

    /**
     * type and purchase are left out of this text.
     */
    override fun toString(): String {
        return "PlayInfoData(data: ${data}, history: ${history}, permission: ${permission})"
    }

}
