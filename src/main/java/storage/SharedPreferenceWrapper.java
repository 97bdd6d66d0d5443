/*
 * Offers typed get and set calls over one SharedPreferences instance. Each setter opens its own
 * editor and calls apply, so changes to several keys are never grouped into one commit. Doubles
 * are kept as the long bit pattern of the value. The put* methods and remove are aliases for the
 * set* methods and clear(key). getSharedPreferences and getNative expose the same underlying
 * object.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Thin wrapper over a private SharedPreferences file named "com.prironia" unless a subclass passes
 * another name.
 */
public class SharedPreferenceWrapper {
    /**
     * Opened once in the constructor; every getter reads it directly and every setter writes
     * through apply.
     */
    protected final SharedPreferences preference;

    public SharedPreferenceWrapper(Context context) {
        this(context, "com.prironia");
    }

    protected SharedPreferenceWrapper(Context context, String name) {
        preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preference.getString(key, defaultValue);
    }

    public void setStringSet(String key, Set<String> value) {
        preference.edit().putStringSet(key, value).apply();
    }

    /**
     * defaultValue is a raw Set and is returned unchanged when the key is absent.
     */
    public Set<String> getStringSet(String key, Set defaultValue) {
        return preference.getStringSet(key, defaultValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // straight after a set sees the new value.
        preference.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preference.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preference.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preference.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preference.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        // A key written by setDouble holds a long, so getLong returns its bit pattern rather than
        // the number.
        return preference.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        preference.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preference.getFloat(key, defaultValue);
    }

    public void setFloat(String key, float value) {
        preference.edit().putFloat(key, value).apply();
    }

    public double getDouble(String key, double defaultValue) {
        // Reads the key as a long and reinterprets its bits. The default goes in as
        // doubleToLongBits, so a missing key returns defaultValue. For example, 1.0 is stored as
        // 0x3FF0000000000000 and read back as 1.0.
        return Double.longBitsToDouble(preference.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public void setDouble(String key, double value) {
        // Raw bits keep the exact NaN pattern; the stored entry is an ordinary long under the key.
        preference.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public boolean contains(String key) {
        return preference.contains(key);
    }

    public void clear(String key) {
        // Removes only this key, while clear() with no argument empties the whole file.
        preference.edit().remove(key).apply();
    }

    @SuppressWarnings("unused")
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preference.registerOnSharedPreferenceChangeListener(listener);
    }

    @SuppressWarnings("unused")
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preference.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putString(String key, String value) { setString(key, value); }

    public void putInt(String key, int value) { setInt(key, value); }

    public void putBoolean(String key, boolean value) { setBoolean(key, value); }

    public void putLong(String key, long value) { setLong(key, value); }

    public void putFloat(String key, float value) { setFloat(key, value); }

    public void putDouble(String key, double value) { setDouble(key, value); }

    /**
     * Removes one key, unlike clear(), which wipes every key.
     */
    public void remove(String key) { clear(key); }

    /**
     * Removes every key in the file, including keys written through other wrappers opened on the
     * same file name.
     */
    public void clear() { preference.edit().clear().apply(); }

    /**
     * Has no unregister alias of its own; unregisterOnSharedPreferenceChangeListener undoes it.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) { registerOnSharedPreferenceChangeListener(listener); }

    public SharedPreferences getSharedPreferences() { return preference; }

    /**
     * Returns the same object as getSharedPreferences; writes made through it bypass these
     * helpers, including the bit encoding of setDouble.
     */
    public SharedPreferences getNative() {
        return preference;
    }
}
