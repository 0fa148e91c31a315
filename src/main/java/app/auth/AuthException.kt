/*
 * Holds one or more error strings; the exception message is the array's contents, such as "[bad
 * token]".
 */
package app.auth

class AuthException(
    private val errors: Array<String>,
) : Exception(errors.contentToString()) {

    constructor(error: String) : this(arrayOf(error))

    override fun equals(other: Any?): Boolean {
        // Two instances are equal only when they have the same class and element-wise equal error
        // arrays.
        return this === other || other != null && javaClass == other.javaClass && errors.contentEquals((other as AuthException).errors)
    }

    override fun hashCode(): Int {
        return errors.contentHashCode()
    }

    companion object
}
