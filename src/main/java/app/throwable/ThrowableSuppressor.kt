/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when the nested object
 * is first used, and calls addSuppressed to attach exceptions. It also creates a fallback Random.
 * Both functions are open, so subclasses can replace them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.throwable

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun createDefaultRandom(): Random = FallbackThreadLocalRandom()

    /**
     * Adds [exception] to the suppressed exceptions of [cause].
     * No-op when `Throwable.addSuppressed` is not available.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    private object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                // Only an overload with exactly one Throwable parameter matches, so other methods
                // with that name are not picked.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // Matched by name only, with no check of the parameters.
            getSuppressedMethod = methods.find { it.name == "getSuppressed" }
        }
    }
}
