/*
 * Static helpers, all marked @JvmStatic so Java callers can reach them without the object
 * instance. They join strings, builders, numbers and classes in a fixed argument order, build
 * exceptions, show, hide, attach or detach a view in a container by state, map small ints to
 * names, do integer arithmetic, and build a BillingResult. No method keeps state between calls.
 * Each result comes only from its arguments and from the helper classes it calls.
 */
package ai.onnxruntime

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.ab180.airbridge.core.common.di.DebrisBean
import co.ab180.airbridge.core.common.di.DebrisModule
import co.ab180.airbridge.core.common.di.DebrisModuleDefinition
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.measurement.v1_2
import support.EnumUnboxing

object FragmentUtils {
    /**
     * Builds a ClassCastException with no message and returns it without throwing; the caller must
     * throw it.
     */
    @JvmStatic
    fun classCastError(instance: Any): ClassCastException {
        return ClassCastException()
    }

    /**
     * If the iterator has no next element, next() throws NoSuchElementException before any
     * ClassCastException is built.
     */
    @JvmStatic
    fun classCastErrorFor(i: MutableIterator<*>): ClassCastException {
        // advances the iterator and fails on a null element
        i.next()!!
        return ClassCastException()
    }

    @JvmStatic
    fun concat(prefix: String, suffix: String): String {
        return prefix + suffix
    }

    /**
     * The output order differs from the parameter order: prefix, then section, then the char, so
     * ('!', "a", "b") gives "ab!".
     */
    @JvmStatic
    fun concatChar(suffix: Char, prefix: String, section: String): String {
        return StringBuilder(prefix).append(section).append(suffix).toString()
    }

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * Example: (5, "n=", "px") gives "n=5px".
     */
    @JvmStatic
    fun concatIntString(firstInt: Int, prefix: String, secondInt: String): String {
        return StringBuilder(prefix).append(firstInt).append(secondInt).toString()
    }

    /**
     * The parameter named suffix is written first: (42, "id:") gives "id:42", and a null value
     * appends "null".
     */
    @JvmStatic
    fun concatObject(value: Any?, suffix: String): String {
        return StringBuilder(suffix).append(value).toString()
    }

    /**
     * The delimiter goes between the two ints: ("r", 3, 4, "x") gives "r3x4".
     */
    @JvmStatic
    fun concatMixed(prefix: String, value: Int, suffix: Int, delimiter: String): String {
        return StringBuilder(prefix).append(value).append(delimiter).append(suffix).toString()
    }

    /**
     * Appending a Class uses its toString, so String::class.java after "T: " gives "T: class
     * java.lang.String".
     */
    @JvmStatic
    fun concatClass(suffix: Class<*>, prefix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    /**
     * The fragment is rendered through Fragment.toString between prefix and suffix.
     */
    @JvmStatic
    fun concatFragment(prefix: String, value: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /**
     * Changes the caller's builder; the returned string is a snapshot, and the builder keeps both
     * segments for later appends.
     */
    @JvmStatic
    fun appendTwo(builder: StringBuilder, segment1: String, segment2: String): String {
        builder.append(segment1)
        builder.append(segment2)
        return builder.toString()
    }

    /**
     * canonicalName is null for local and anonymous classes, and appending a null String writes
     * "null".
     */
    @JvmStatic
    fun appendCanonicalName(cls: Class<*>, builder: StringBuilder): String {
        builder.append(cls.canonicalName)
        return builder.toString()
    }

    /**
     * Uses the binary name, so a nested class shows with '$'; returns nothing, and the caller
     * reads the result from the builder.
     */
    @JvmStatic
    fun appendClassName(cls: Class<*>, builder: StringBuilder, suffix: String) {
        builder.append(cls.name)
        builder.append(suffix)
    }

    /**
     * The state is turned into an ordinal first: 0 detaches the view, 1 makes it VISIBLE, 2 GONE,
     * 3 INVISIBLE. Any other ordinal leaves the view unchanged.
     */
    @JvmStatic
    fun applyState(state: Int, view: View, container: ViewGroup) {
        when (EnumUnboxing.ordinal(state)) {
            1 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to VISIBLE"
                    )
                }
                // The view is attached to the container only when it has no ViewGroup parent. A
                // view already under another parent stays there, because addView on a view with a
                // parent throws IllegalStateException.
                val parent = view.parent as? ViewGroup
                if (parent == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Adding view $view to Container $container"
                        )
                    }
                    container.addView(view)
                }
                // Visibility is set after attaching, so a newly added view ends up VISIBLE as
                // well.
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to GONE"
                    )
                }
                view.visibility = View.GONE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to INVISIBLE"
                    )
                }
                view.visibility = View.INVISIBLE
            }
            // Detaches the view from whatever ViewGroup parent it has, which need not be the
            // container; its visibility is left as it was.
            0 -> {
                val parent = view.parent as? ViewGroup
                if (parent != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $view from container $parent"
                        )
                    }
                    parent.removeView(view)
                }
            }
        }
    }

    @JvmStatic
    fun buildBillingResult(
        responseCode: Int,
        debugMessage: String
    ): BillingResult {
        return BillingResult.newBuilder()
            .setResponseCode(responseCode)
            .setDebugMessage(debugMessage).build()
    }

    /**
     * Values outside 1 to 3 give the string "null", because null.toString() in Kotlin returns
     * "null".
     */
    @JvmStatic
    fun stateName(state: Int): String {
        return when (state) {
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> null.toString()
        }
    }

    /**
     * Same mapping scheme for four values, 1 to 4; anything else gives "null".
     */
    @JvmStatic
    fun visibilityName(visibility: Int): String {
        return when (visibility) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> null.toString()
        }
    }

    /**
     * Maps 1 to 10 onto ten token names in order; 0, negative or larger values give "null".
     */
    @JvmStatic
    fun jsonTokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> null.toString()
        }
    }

    /**
     * Only 4 and 5 count as terminal, and 1 to 3 do not. Any other value throws
     * NullPointerException, so callers must pass a value from 1 to 5.
     */
    @JvmStatic
    fun isTerminalState(state: Int): Boolean {
        return when (state) {
            1 -> return false
            2 -> return false
            3 -> return false
            4 -> return true
            5 -> return true
            else -> throw NullPointerException()
        }
    }

    /**
     * Int arithmetic wraps on overflow. Example: "a".hashCode() is 97, so ("a", 1, 31) gives (97 +
     * 1) * 31 = 3038.
     */
    @JvmStatic
    fun hashScaled(name: String, base: Int, multiplier: Int): Int {
        return (name.hashCode() + base) * multiplier
    }

    /**
     * Multiplies before dividing, and the division truncates toward zero: (10, 3, 4, 1) gives 30 /
     * 4 = 7, plus 1 = 8. A denominator of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun scaleOffset(dividend: Int, numerator: Int, denominator: Int, base: Int): Int {
        return dividend * numerator / denominator + base
    }

    /**
     * The sum wraps on Int overflow like the other arithmetic helpers.
     */
    @JvmStatic
    fun combineHash(first: Int, second: Int, third: Int): Int {
        return v1_2.L(first) + second + third
    }

    /**
     * Adds the bean to the module's bean collection, then builds a DebrisModuleDefinition around
     * beanClass1. The new instance is not kept, so only its constructor's effects remain.
     */
    @JvmStatic
    fun addBeanToModule(moduleClass: DebrisModule, beanClass: DebrisBean, beanClass1: DebrisModule) {
        moduleClass.beans.add(beanClass)
        DebrisModuleDefinition(beanClass1)
    }

    /**
     * Returns a read-only map with one entry.
     */
    @JvmStatic
    fun pairMap(key: String, value: String): Map<String, String> {
        return mapOf(Pair(key, value))
    }

    /**
     * The capacity only sizes the initial buffer, and the builder grows past it as needed. A
     * negative capacity throws NegativeArraySizeException.
     */
    @JvmStatic
    fun newBuilderWithCapacity(capacity: Int, content: String): StringBuilder {
        return StringBuilder(capacity).append(content)
    }

    /**
     * Returns the builder, not a string, so callers can keep appending: (7, "p", "s") holds "p7s".
     */
    @JvmStatic
    fun newBuilderInt(value1: Int, appended: String, suffix: String): StringBuilder {
        return StringBuilder(appended).append(value1).append(suffix)
    }

    /**
     * Changes the caller's builder and returns its full contents so far, not just the appended
     * part.
     */
    @JvmStatic
    fun appendIntChar(builder: StringBuilder, number: Int, suffix: Char): String {
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Like appendFourToString but returns nothing; the caller reads the builder afterwards.
     */
    @JvmStatic
    fun appendAll(
        builder: StringBuilder,
        part1: String,
        part2: String,
        part3: String,
        part4: String
    ) {
        builder.append(part1)
        builder.append(part2)
        builder.append(part3)
        builder.append(part4)
    }

    /**
     * Int code sits between text and suffix: ("a", "b", "c", 9, "d") holds "abc9d".
     */
    @JvmStatic
    fun newBuilderMixed(
        prefix: String,
        mid: String,
        text: String,
        code: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(prefix).append(mid).append(text).append(code).append(suffix)
    }

    /**
     * Returns everything in the builder, including text it held before the call.
     */
    @JvmStatic
    fun appendFourToString(
        builder: StringBuilder,
        part1: String,
        part2: String,
        part3: String,
        part4: String
    ): String {
        builder.append(part1)
        builder.append(part2)
        builder.append(part3)
        builder.append(part4)
        return builder.toString()
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    @JvmStatic
    fun handleCxx(subj: Any?) {
        if (subj != null) {
            throw ClassCastException()
        }
    }
}
