package kr.co.quasanex.youngkangapp.connection.request.main.model

/**
 * Field name matches the JSON key for Gson; a missing list arrives as null.
 */
data class CurationResponse(val package_list: ArrayList<Package>?)
