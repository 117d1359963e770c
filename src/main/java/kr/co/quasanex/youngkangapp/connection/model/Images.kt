/*
 * Holds one string per image slot, such as cover or profile, each defaulting to empty.
 */
package kr.co.quasanex.youngkangapp.connection.model

class Images {
    var background: String = ""
    var book: String = ""
    var botm_banner: String = ""
    var cd: String = ""
    var cover: String = ""
    var list: String = ""
    var default: String = ""
    var profile: String = ""
}
