package app.context

import android.content.Context
import kr.co.quasanex.youngkangapp.WelaaaApplication

/**
 * The application context, for code that has none of its own.
 */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = WelaaaApplication.appContext
}
