/*
 * Groups small helpers, each exposed to Java as a static method except the last snackbar overload.
 * They join strings, look up resources and shared preferences, inflate views and create snackbars.
 * They also map small integer codes to bit depths, compression method numbers, OAuth error
 * strings, error constant names and variance names. Every mapping throws on a code it does not
 * list, except getVarianceName, which returns the text null.
 */
package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContextHolder
import java.util.zip.ZipException
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import okio.Path

object WelaaaUtil {

    @JvmStatic
    fun appendPath(filePath: Path, folderPath: String): String {
        // The path's text is appended with no separator added, so folder docs/ and path a.txt give
        // docs/a.txt, while docs and a.txt give docsa.txt.
        return folderPath.plus(filePath)
    }

    @JvmStatic
    fun concatStrings(
        string1: String,
        string2: String,
        string3: String,
        string4: String,
    ): String {
        return string1 + string2 + string3 + string4
    }

    @JvmStatic
    fun getActivityString(
        operationMode: String,
        compressionMethod: String,
        provider: Activity,
        id: Int,
        errorMethod: String,
    ): String {
        return provider.getString(id)
    }

    @JvmStatic
    fun getPreferenceString(
        iterations: Int,
        tag: String,
        errorMethod: String,
        default: String,
    ): String? {
        // Opens the preferences file named tag with mode iterations and returns the value under
        // the key errorMethod, or default when the key is absent.
        return AppContextHolder.getContext().getSharedPreferences(tag, iterations).getString(errorMethod, default)
    }

    @JvmStatic
    fun getFromEnd(attachmentIndex: Int, list: ArrayList<*>): Any? {
        // Counts from the end, with 1 as the last element: for size 5, index 1 reads list[4];
        // index 0, or an index above the size, throws IndexOutOfBoundsException.
        return list[list.size - attachmentIndex]
    }

    @JvmStatic
    fun inflateView(
        parent: ViewGroup,
        layoutId: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        tag: String,
    ): View {
        // parent only supplies the context; when root is non-null and attachToRoot is true,
        // inflate returns root rather than the new view.
        return LayoutInflater.from(parent.context).inflate(
            layoutId,
            root,
            attachToRoot
        )
    }

    @JvmStatic
    fun getLayoutInflater(parent: ViewGroup, tag: String,): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }


    @JvmStatic
    fun sumOfFour(tokenText: Int, authRequest: Int, codeVerifier: Int, password: Int,): Int {
        return tokenText + authRequest + codeVerifier + password
    }

    @JvmStatic
    fun getBitDepthForSize(size: Int): Int = when (size) {
        1 -> 8
        2 -> 12
        3 -> 16
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun getBitDepthForType(type: Int): Int = when (type) {
        1 -> 16
        2 -> 24
        3 -> 32
        else -> throw NullPointerException()
    }

    // Maps a stored compression code to its method number (1..3).
    @JvmStatic
    fun fromCompressionCode(code: Int): Int = when (code) {
        0 -> 1
        8 -> 2
        // Any other code throws ZipException.
        99 -> 3
        else -> throw ZipException("Unknown compression method")
    }

    // Maps an error number (1..21) to its OAuth error string.
    @JvmStatic
    fun oauthErrorName(error: Int): String = when(error) {
        2  -> "invalid_request"
        3  -> "unauthorized_client"
        4  -> "access_denied"
        5 -> "unsupported_response_type"
        6  -> "invalid_scope"
        7 -> "server_error"
        8 -> "temporarily_unavailable"
        9 -> "no_catagorized_error"
        10 -> "parsing_fail"
        11 -> "invalid_request"
        12 -> "invalid_request"
        13 -> "invalid_request"
        14 -> "invalid_request"
        15 -> "server_error"
        16 -> "server_error"
        17 -> "user_cancel"
        18 -> "activity_is_single_task"
        19 -> "web_view_is_deprecated"
        20 -> "no_app_for_authentication"
        21 -> "sdk_is_not_initialized"
        1 -> ""
        else -> throw NullPointerException()
    }

    // Maps an error number (1..21) to its constant name.
    @JvmStatic
    fun getErrorConstantName(error: Int): String = when(error) {
        1 -> "NONE"
        2  -> "SERVER_ERROR_INVALID_REQUEST"
        3  -> "SERVER_ERROR_UNAUTHORIZED_CLIENT"
        4  -> "SERVER_ERROR_ACCESS_DENIED"
        5 -> "SERVER_ERROR_UNSUPPORTED_RESPONSE_TYPE"
        6  -> "SERVER_ERROR_INVALID_SCOPE"
        7 -> "SERVER_ERROR_SERVER_ERROR"
        8 -> "SERVER_ERROR_TEMPORARILY_UNAVAILABLE"
        9 -> "ERROR_NO_CATAGORIZED"
        10 -> "CLIENT_ERROR_PARSING_FAIL"
        11 -> "CLIENT_ERROR_NO_CLIENTID"
        12 -> "CLIENT_ERROR_NO_CLIENTSECRET"
        13 -> "CLIENT_ERROR_NO_CLIENTNAME"
        14 -> "CLIENT_ERROR_NO_CALLBACKURL"
        15 -> "CLIENT_ERROR_CONNECTION_ERROR"
        16 -> "CLIENT_ERROR_CERTIFICATION_ERROR"
        17 -> "CLIENT_USER_CANCEL"
        18 -> "ACTIVITY_IS_SINGLE_TASK"
        19 -> "WEB_VIEW_IS_DEPRECATED"
        20 -> "NO_APP_FOR_AUTHENTICATION"
        21 -> "SDK_IS_NOT_INITIALIZED"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun makeSnackBar(view: View, tag: String, Companion: WelaaaSnackBar.Companion, errorMethod: String): WelaaaSnackBar {
        // The message is errorMethod, the snackbar attaches to the root of view's hierarchy, and
        // the call goes through the given companion.
        return Companion.make(errorMethod, view.rootView)
    }

    @JvmStatic
    fun getVarianceName(variance: Int): String {
        // Unknown values return the text null, not a null reference.
        return when(variance) {
            1  -> "INVARIANT"
            2  -> "IN_VARIANCE"
            3  -> "OUT_VARIANCE"
            else -> "null"
        }
    }

    /** A snackbar with [message], anchored on the root view of [view]. */
    fun makeSnackBar(view: View, message: String): WelaaaSnackBar = WelaaaSnackBar.make(message, view.rootView)
}
