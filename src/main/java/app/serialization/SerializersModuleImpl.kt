/*
 * Finds polymorphic serializers and deserializers in maps keyed by a base class, and reports the
 * registered polymorphic entries to a collector. Serialization looks up the value's runtime class
 * and deserialization looks up the serialized name string. When that lookup misses, both fall back
 * to a default provider registered for the base class. The maps are supplied at construction and
 * only read here. The file-level suppression allows the call to the library's internal
 * isInstanceOf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.internal.isInstanceOf

/**
 * Every map is keyed by a base class; polyBase2Serializers maps concrete classes to serializers,
 * polyBase2NamedSerializers maps serialized names to serializers, and the two provider maps hold
 * one fallback per base.
 */
internal class SerializersModuleImpl(
    private val class2ContextualFactory: Map<KClass<*>, Any>,
    @JvmField val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, Function1<*, SerializationStrategy<*>?>>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, Function1<String?, DeserializationStrategy<*>?>>
) : SerializersModule() {

    override fun dumpTo(collector: SerializersModuleCollector) {
        // Contextual providers are not passed to the collector.
        class2ContextualFactory.forEach { contextual ->
            val (_, provider) = contextual
            android.support.v4.media.a_2.a(provider)
        }
        // One collector.polymorphic call is made per registered pair, so a base with three
        // subclasses produces three calls; defaults are reported after all pairs.
        polyBase2Serializers.forEach { polyBase ->
            val (baseClass, classMap) = polyBase
            classMap.forEach { entry ->
                val (concreteClass, serializer) = entry
                collector.polymorphic(baseClass, concreteClass, serializer)
            }
        }
        polyBase2DefaultSerializerProvider.forEach { entry ->
            val (baseClass, provider) = entry
            collector.polymorphicDefaultSerializer(baseClass, provider)
        }
        polyBase2DefaultDeserializerProvider.forEach { entry ->
            val (baseClass, provider) = entry
            collector.polymorphicDefaultDeserializer(baseClass, provider)
        }
    }

    override fun getContextual(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<*>? {
        android.support.v4.media.a_2.a(class2ContextualFactory[kClass])
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <Base : Any> findPolymorphicSerializer(
        baseClass: KClass<*>,
        value: Base
    ): SerializationStrategy<*>? {
        // A value outside baseClass yields null without asking the default provider.
        if (!value.isInstanceOf(baseClass)) return null

        val classMap = polyBase2Serializers[baseClass]
        // The match is on the exact runtime class: if only Circle is registered, a ColoredCircle
        // subclass instance misses here and goes to the default provider.
        val serializer = classMap?.get(value::class) as? SerializationStrategy<*>
        if (serializer != null) return serializer

        // The map erases the provider's parameter type, hence the unchecked cast; a base without a
        // provider yields null.
        val defaultProvider =
            polyBase2DefaultSerializerProvider[baseClass] as? Function1<Base, SerializationStrategy<*>?>
        return defaultProvider?.invoke(value)
    }

    override fun <Base : Any> findPolymorphicDeserializer(
        baseClass: KClass<*>,
        serializedClassName: String?
    ): DeserializationStrategy<Base>? {
        val classMap = polyBase2NamedSerializers[baseClass]
        val serializer = classMap?.get(serializedClassName) as? KSerializer<Base>
        if (serializer != null) return serializer

        // An unknown or null name is passed unchanged to the base's default provider.
        val defaultProvider =
            polyBase2DefaultDeserializerProvider[baseClass] as? Function1<String?, DeserializationStrategy<Base>?>
        return defaultProvider?.invoke(serializedClassName)
    }

}
