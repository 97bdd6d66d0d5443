package property

import kotlin.reflect.KProperty

/**
 * Implements the core functionality of a property delegate for a read/write property that calls
 * callback functions when changing its value.
 *
 * The [ObservableProperty] class implements the [ReadWriteProperty] interface.
 *
 * @param V the type of the property value.
 * @param initialValue the initial value of the property.
 */
abstract class ObservableProperty<V>(initialValue: V): ReadWriteProperty<Any?, V> {
    /**
     * Holds the stored value. It changes only through setValue after beforeChange has accepted it.
     */
    private var value = initialValue

    /**
     * Returns the value of the property for the given object.
     * @param property the metadata for the property.
     * @return the property value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * Sets the value of the property for the given object.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the write so that both callbacks receive the previous value.
        val oldValue = this.value
        // A false result vetoes the change: the old value stays, and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is stored before afterChange runs, so reading the property inside afterChange
        // already returns the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * The callback which is called before a property changes its value.
     *
     * @param property the metadata for the property.
     * @param oldValue the property value before the change.
     * @param newValue the new value of the property.
     * @return `true` if the value of the property can be changed to the new one,
     * `false` if the value should not be changed.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made.
     *
     * @param property the metadata for the property.
     * @param oldValue the property value before the change.
     * @param newValue the new value of the property.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    /**
     * Shows only the stored value, not the property metadata.
     */
    override fun toString(): String = "ObservableProperty(value=$value)"
}
