/*
 * Inflates every layout id the generated data-binding mapper lists into a detached FrameLayout
 * parent and gathers one failure line per layout that throws, yields no binding, or leaves a view
 * or included-binding field null. Fields are checked on the binding class and each superclass up
 * to ViewDataBinding, skipping those that look like variables. All failures are joined and
 * compared with an empty string, so one run reports every broken layout.
 */
package kr.co.quasanex.youngkangapp.binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.DataBinderMapperImpl
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /** Every layout the mapper knows inflates through DataBindingUtil into a binding whose views are all found. */
    @Test
    fun everyMappedLayoutGetsABindingWithAllItsViews() {
        val activity = run.launch()
        val failures = mutableListOf<String>()
        val ids = DataBinderMapperImpl.layoutIds
        // Values of the BR lookup; a field with one of these names is taken as a variable set
        // later, not a view.
        val variables = bindinglookup.BrLookup.map.let { br -> (0 until br.size()).map { br.valueAt(it) }.toSet() }
        for (i in 0 until ids.size()) {
            val id = ids.keyAt(i)
            val name = activity.resources.getResourceEntryName(id)
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, FrameLayout(activity), false)
                if (binding == null) { failures += "$name: no binding"; continue }
                // Views and included bindings the layout holds; a variable (named in BR, or a field with a setter taking its type) is set later.
                val setters = binding.javaClass.methods
                    .filter { it.name.startsWith("set") && it.parameterTypes.size == 1 }.map { it.parameterTypes[0] }.toSet()
                var type: Class<*> = binding.javaClass
                // Generated binding fields may be declared on a superclass, so each level up to
                // ViewDataBinding is scanned.
                while (type != ViewDataBinding::class.java) {
                    for (f in type.declaredFields) {
                        // A final field must be set; a non-final one is skipped when a
                        // one-argument setter takes its type or its name is a BR variable.
                        if (Modifier.isPublic(f.modifiers) && !Modifier.isStatic(f.modifiers) &&
                            (Modifier.isFinal(f.modifiers) || f.type !in setters && f.name !in variables) &&
                            (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type)) && f.get(binding) == null)
                            failures += "$name: ${binding.javaClass.simpleName}.${f.name} null"
                    }
                    type = type.superclass
                }
            } catch (e: Throwable) {
                var cause = e
                // Reports the innermost cause with its first three frames, where the layout's own
                // error usually is.
                while (cause.cause != null) cause = cause.cause!!
                failures += "$name: $cause at ${cause.stackTrace.take(3).joinToString(" < ")}"
            }
        }
        // Comparing with "" makes the assertion message list every failure at once.
        assertEquals("", failures.joinToString("\n"))
    }
}
