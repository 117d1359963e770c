/*
 * Registers one module with the DebrisApplication, whose block passes a DebrisBean for Context,
 * built to return the constructor's app, to a_2.y. Because the class is a function of
 * DebrisApplication, it can be passed wherever such a lambda is expected, and invoke just forwards
 * to configure.
 */
package co.ab180.airbridge.internal.di

import ai.onnxruntime.a_2
import android.app.Application
import android.content.Context
import co.ab180.airbridge.core.common.di.DebrisApplication
import co.ab180.airbridge.core.common.di.DebrisBean
import co.ab180.airbridge.core.common.di.module

internal class ApplicationConfigurer(private val app: Application) : (DebrisApplication) -> Unit {

    override fun invoke(application: DebrisApplication) {
        configure(application)
    }

    fun configure(application: DebrisApplication) {
        application.modules(
            module {
                a_2.y(this, DebrisBean(Context::class.java, { app }, null), this)
            }
        )
    }
}
