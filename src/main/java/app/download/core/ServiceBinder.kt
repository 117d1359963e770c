package app.download.core

import android.os.Binder

/** The binder a bound client of the clip download service gets. */
class ServiceBinder : Binder()
