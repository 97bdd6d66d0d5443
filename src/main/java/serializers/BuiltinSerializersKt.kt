/*
 * Exposes the kotlinx.serialization built-in serializers through public top-level functions and
 * companion extensions, so callers get primitive, unsigned, array, collection and tuple
 * serializers without touching the internal package. Most functions return one shared serializer
 * object. The generic ones build a new serializer around the element, key or value serializers
 * passed in. Composing them, as in listSerializer(mapSerializer(String.stringSerializer(),
 * Int.intSerializer())), nests one serializer inside another. Nullability is layered on afterwards
 * with nullableSerializer rather than by each factory.
 */
package serializers

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.internal.X_2

/**
 * Declared on the companion, so it is called on the type name, as Long.longSerializer(). The
 * primitive, String and Duration functions below follow the same pattern.
 */
fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

/**
 * The unsigned types need the ExperimentalUnsignedTypes opt-in. Each of these functions returns
 * the shared serializer for its type.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun UByte.Companion.uByteSerializer(): KSerializer<UByte> = UByteSerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun UShort.Companion.uShortSerializer(): KSerializer<UShort> = UShortSerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun UInt.Companion.uIntSerializer(): KSerializer<UInt> = UIntSerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun ULong.Companion.uLongSerializer(): KSerializer<ULong> = ULongSerializer

/**
 * Unlike the others, this extends the Unit value itself, because Unit is an object with no
 * companion; the call is written Unit.unitSerializer().
 */
fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer

fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

@OptIn(ExperimentalTime::class)
fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * E may be any subtype of T, and kClass is passed along so the decoded array can be created with a
 * runtime element class, which erased E alone cannot supply. For example,
 * arraySerializer(String::class, String.stringSerializer()) gives a serializer for Array<String>.
 */
@OptIn(InternalSerializationApi::class)
fun <T : Any, E:T> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> = ReferenceArraySerializer<T, E>(kClass, elementSerializer)

/**
 * The primitive arrays get dedicated serializers with no element serializer argument, unlike
 * arraySerializer, because their element type is fixed.
 */
fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * The unsigned array serializers follow the same pattern behind the ExperimentalUnsignedTypes
 * opt-in.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun ubyteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun ushortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun uintArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
fun ulongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

// Wraps this serializer in a NullableSerializer unless its descriptor is already nullable
@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun <T: Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> = if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)

/**
 * The given element serializer handles every item of the list, so a list of nullable items needs
 * an element serializer made with nullableSerializer.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer<T>(elementSerializer)

/**
 * The key serializer comes first, then the value serializer. The result is typed only as a Map
 * serializer, so callers depend on nothing beyond that type.
 */
fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> {
    return X_2<K, V>(keySerializer, valueSerializer)
}

/**
 * Unlike mapSerializer, this yields a single Pair, encoding first with keySerializer and second
 * with valueSerializer.
 */
fun <K, V> pairSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Pair<K, V>> {
    return PairSerializer<K, V>(keySerializer, valueSerializer)
}

/**
 * Serializes one Map.Entry on its own, taking the key and value serializers in the same order as
 * mapSerializer.
 */
fun <K, V> mapEntrySerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map.Entry<K, V>> {
    return MapEntrySerializer<K, V>(keySerializer, valueSerializer)
}

/**
 * Each serializer matches the Triple component in the same position: aSerializer for first,
 * bSerializer for second and cSerializer for third.
 */
fun <A, B, C> tripleSerializer(aSerializer: KSerializer<A>, bSerializer: KSerializer<B>, cSerializer: KSerializer<C>): KSerializer<Triple<A, B, C>> {
    return TripleSerializer<A, B, C>(aSerializer, bSerializer, cSerializer)
}
