package kr.co.quasanex.youngkangapp.connection.request.main.model

/**
 * Field name matches the JSON key for Gson; a missing list arrives as null.
 */
data class CurationResponse(val package_list: ArrayList<Package>?) {
    /** The fixed curation (highlight, STT) this reply was asked for, set by the screen that shows it. */
    var fixedType: kr.co.quasanex.youngkangapp.common.Common.FixedCurationType? = null

    fun setType(type: kr.co.quasanex.youngkangapp.common.Common.FixedCurationType) {
        fixedType = type
    }
}
