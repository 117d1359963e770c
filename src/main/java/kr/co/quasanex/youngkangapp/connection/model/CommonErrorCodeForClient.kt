/*
 * Mutable holder for an error code plus its title, detail, extra message and image URL.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class CommonErrorCodeForClient(
    var err_code : String?,
    var title : String?,
    var detail : String?,
    var additional_message : String?,
    var image_url : String?)
