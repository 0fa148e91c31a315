package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * Sealed, so only classes in this module can implement it. Overrides inherit the empty default of
 * typeArgumentsSerializers and cannot declare their own. Lookups return null when nothing is
 * registered.
 */
sealed class SerializersModule {
    /**
     * Returns a serializer for given [kClass] and type arguments' serializers [typeArgumentsSerializers] for generic types.
     */
    abstract fun getContextual(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<*>?

    /**
     * Returns a polymorphic serializer for given [value] being a subclass of given [baseClass] or `null` if such serializer was not found.
     */
    abstract fun <Base : Any> findPolymorphicSerializer(
        baseClass: KClass<*>,
        value: @UnsafeVariance Base
    ): SerializationStrategy<*>?

    /**
     * Returns a polymorphic deserializer for given [serializedClassName] being a subclass of given [baseClass] or `null` if such deserializer was not found.
     */
    abstract fun <Base : Any> findPolymorphicDeserializer(
        baseClass: KClass<*>,
        serializedClassName: String?
    ): DeserializationStrategy<Base>?

    /**
     * Passes all registered serializers to the [collector].
     */
    abstract fun dumpTo(collector: SerializersModuleCollector)
}
