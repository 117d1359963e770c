package app.webview

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import java.lang.reflect.Method

/**
 * The library kinds of DelegateFactory (androidx.sqlite's framework database reflection: the
 * thread session's getter and its beginTransaction), moved out unchanged; no app code makes them.
 */
class DelegateFactoryLibraryKinds(val kind: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      20 -> runCatching {
        val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
        method.isAccessible = true
        method
      }.getOrNull() as Method?
      21 -> runCatching {
        val method = (m2.c_2.d as Lazy<*>).value as Method?
        if (method != null) {
          method.getReturnType().getDeclaredMethod(
            "beginTransaction",
            Int::class.javaPrimitiveType,
            SQLiteTransactionListener::class.java,
            Int::class.javaPrimitiveType,
            CancellationSignal::class.java
          )
        } else {
          null
        }
      }.getOrNull() as Method?
      else -> throw IllegalArgumentException("kind $kind")
    }
  }
}
