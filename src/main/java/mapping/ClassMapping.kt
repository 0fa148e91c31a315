package mapping

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Returns the Java class that corresponds to this Kotlin class.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns the Java class that corresponds to this Kotlin class.
 * For a primitive type the result is the object type of the corresponding Java primitive class.
 */
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    // jClass is read from the internal ClassBasedDeclarationContainer, so a KClass that does not
    // implement it makes this cast throw ClassCastException.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    @Suppress("UNCHECKED_CAST")
    if (!jClass.isPrimitive) return jClass as Class<T>
    // Primitives are matched by name, so int gives Integer and void gives Void; the else branch
    // returns the primitive class unchanged.
    @Suppress("UNCHECKED_CAST")
    return when (jClass.name) {
        "int" -> Integer::class.java as Class<T>
        "byte" -> java.lang.Byte::class.java as Class<T>
        "boolean" -> java.lang.Boolean::class.java as Class<T>
        "char" -> Character::class.java as Class<T>
        "short" -> java.lang.Short::class.java as Class<T>
        "float" -> java.lang.Float::class.java as Class<T>
        "long" -> java.lang.Long::class.java as Class<T>
        "double" -> java.lang.Double::class.java as Class<T>
        "void" -> java.lang.Void::class.java as Class<T>
        else -> jClass as Class<T>
    }
}

/**
 * Returns the Kotlin class that corresponds to this Java class.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>
