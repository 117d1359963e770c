/*
 * Holds the link-account availability answer: a flag and a message.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

class AvailableBody {
    var available = false

    var message: String = ""
}
