/*
 * Declares a function type whose invoke takes any number of nullable arguments and returns T.
 */
package app.functions

import kotlin.jvm.internal.FunctionBase

interface VarargFunction<out T> : Function<T>, FunctionBase<T> {

    fun invoke(vararg args: Any?): T

}
