package property

import kotlin.reflect.KProperty

/**
 * Base interface that can be used for implementing property delegates
 * of read-write properties.
 *
 * @param T the type of object which owns the delegated property.
 * @param V the type of the property value.
 */
interface ReadWriteProperty<in T, V>: ReadOnlyProperty<T, V>  {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * Sets the value of the property for the given object.
     * @param thisRef the object whose property value is set.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
