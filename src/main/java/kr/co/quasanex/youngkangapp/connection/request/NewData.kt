/*
 * Single flag, inferred as a non-null Boolean, false until set.
 */
package kr.co.quasanex.youngkangapp.connection.request

class NewData {
    var has_new = false
}
