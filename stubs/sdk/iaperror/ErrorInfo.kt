// Stand-in for Samsung IAP's result of a request (its ErrorVo; a vendor SDK no registry serves): the code (0 = success), the message, and whether the SDK shows it in a dialog.
package iaperror

class ErrorInfo @JvmOverloads constructor(
    @JvmField var errorCode: Int = 0,
    @JvmField var errorMessage: String = "",
    @JvmField var showDialog: Boolean = false
) {
    val code: Int get() = errorCode
    val errorDetailsString: String get() = errorMessage
}
