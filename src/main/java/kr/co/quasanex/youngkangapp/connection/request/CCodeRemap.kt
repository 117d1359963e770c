/*
 * Holds nullable title, old and new strings with mutable accessors.
 */
package kr.co.quasanex.youngkangapp.connection.request

class CCodeRemap {
    var title: String? = ""
    var old: String? = ""
        get
        set
    var new: String? = ""
        get
        set
}
