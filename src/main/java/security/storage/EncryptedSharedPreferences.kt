package security.storage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Base64
import app.storage.migration.SharedPrefsMigration
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import tuples.PairFactory
import security.KeyStoreDecryptor
import security.KeyStoreEncryptor

/**
 * A SharedPreferences implementation that encrypts values
 * using the given encryption/decryption functions.
 *
 * @param encryptor will be used to encrypt values.
 * @param decryptor will be used to decrypt values.
 * @param wrapped the actual storage.
 * @param migrator If a migration is needed from an existent SharedPreferences. Keep null is a migration is not needed.
 * @param keyAlias The alias of the encryption key used for encrypting/decrypting this storage.
 * Must be the same key alias used to decrypted with [decryptor]. This [SharedPreferences] will encrypt
 * with it.
 * @param encodeBase64 Used to encode encrypted bytes to Base64.
 * @param decodeBase64 Used to decode encrypted bytes from Base64.
 */
class EncryptedSharedPreferences(
    private val encryptor: KeyStoreEncryptor,
    private val decryptor: KeyStoreDecryptor,
    internal val wrapped: SharedPreferences,
    migrator: SharedPrefsMigration? = null,
    private val keyAlias: String = ENCRYPTION_KEY_ALIAS,
    private val encodeBase64: (ByteArray) -> String = { input ->
        Base64.encodeToString(input, Base64.NO_WRAP)
    },
    private val decodeBase64: (ByteArray) -> ByteArray = { input ->
        Base64.decode(input, Base64.NO_WRAP)
    }
) : SharedPreferences {

    init {
        // Runs during construction, so the migrator receives a half-built instance whose fields
        // are already set but which has not yet validated any key.
        migrator?.migrate(source = wrapped, destination = this)
    }

    override fun contains(key: String?): Boolean {
        // Checks only key presence in the wrapped storage; it does not validate the key or
        // decrypt.
        return wrapped.contains(key)
    }

    override fun getAll(): Map<String, *> {
        return tryOrDefault(defaultValue = emptyMap<String, Any>()) {
            // 1 - Make sure we are still using valid key.
            ensureEncryptionKeyIsValid()

            // 2 - Map prefs content into a decrypted map.
            val allDecrypted = wrapped.all.entries.map {
                // Decrypt the value.
                decryptEntry(it)
            }.toMap()

            // 3 - Keep the generic type of Map<String, ?> return type.
            allDecrypted
        }
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return read(key, defValue) {
            it.toBoolean()
        }
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return read(key, defValue) {
            it.toFloat()
        }
    }

    override fun getInt(key: String, defValue: Int): Int {
        return read(key, defValue) {
            it.toInt()
        }
    }

    override fun getLong(key: String, defValue: Long): Long {
        return read(key, defValue) {
            it.toLong()
        }
    }

    override fun getString(key: String, defValue: String?): String? {
        return tryOrDefault(defValue) {
            // 1 - Make sure we are still using valid key.
            if (key != CHALLENGE_KEY) {
                ensureEncryptionKeyIsValid()
            }

            // 2 - Decrypt before returning.
            val encrypted = wrapped.getString(key, null)
            (encrypted?.let { decrypt(it) } ?: defValue)
        }
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): Set<String>? {
        return tryOrDefault<Set<String>?>(defValues) {
            // 1 - Make sure we are still using valid key.
            ensureEncryptionKeyIsValid()

            // 2 - Decrypt before returning.
            val encrypted = wrapped.getStringSet(key, null)
            (encrypted?.let { decrypt(it) } ?: defValues)
        }
    }

    override fun registerOnSharedPreferenceChangeListener(p0: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        wrapped.registerOnSharedPreferenceChangeListener(p0)
    }

    override fun unregisterOnSharedPreferenceChangeListener(p0: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        wrapped.unregisterOnSharedPreferenceChangeListener(p0)
    }

    /**
     * Gives a new instance of [SharedPreferences.Editor].
     * @see EncryptedSharedPreferences.Editor
     * @see SharedPreferences.Editor
     */
    @SuppressLint("CommitPrefEdits")
    override fun edit(): Editor = Editor(
        encryptor,
        wrapped.edit()
    )

    // Decrypts the content of a Set<String>.
    private fun decrypt(encryptedValues: Set<String>): Set<String> =
        encryptedValues.map { encryptedValue ->
            decrypt(encryptedValue)
        }.toSet()

    // Decrypts a prefs entry (key/value pair).
    private fun decryptEntry(encryptedEntry: MutableMap.MutableEntry<String, *>): Pair<String, Any?> {
        // 1 - Prepare an entry.
        var valueToMap = encryptedEntry.value
        val keyToMap = encryptedEntry.key

        // 2 - If the encryptedEntry is a String, decrypt it and store it in the new entry.
        if (valueToMap is String) {
            // The challenge entry is also a String, so getAll returns it decrypted alongside user
            // entries.
            valueToMap = decrypt(valueToMap)
        } else if (valueToMap is Set<*>) {
            // 3 - Or if the encryptedEntry as a Set<String>, decrypt its values and store them in the new entry.
            valueToMap = valueToMap.map {
                // Elements are turned into strings with toString before decrypting, since the
                // set's element type is erased here.
                decrypt(it.toString())
            }.toSet()
        }

        // 4 - Give a new pair.
        return PairFactory.create(keyToMap, valueToMap)
    }

    // Decrypts a single value. Throws if decryption fails.
    private fun decryptUnsafe(encryptedValue: String): String {
        val decrypted = ByteArrayOutputStream()
        decryptor.decrypt(
            key = keyAlias,
            encryptedInput = decodeBase64(encryptedValue.toByteArray()).inputStream(),
            output = decrypted
        )

        // Decoding uses the platform default charset while encryption uses String.toByteArray,
        // which is UTF-8; the two only agree when the default is UTF-8.
        return decrypted.toByteArray().toString(Charset.defaultCharset())
    }

    // Decrypts a value. If decryption throws, prefs are cleared, a new challenge is generated and the exception is rethrown.
    private fun decrypt(encryptedValue: String): String {
        return try {
            decryptUnsafe(encryptedValue)
        } catch (exception: Exception) {
            // Any decryption failure wipes every stored entry, not just the one being read, then
            // writes a fresh challenge; the exception still propagates so callers fall back to
            // their default.
            onChallengeInvalid()
            throw exception
        }
    }

    // Generates a fresh challenge for later key validation.
    private fun generateNewChallenge() {
        // The challenge goes through edit(), so it is stored encrypted like every other value and
        // later proves the key still decrypts.
        edit().putString(CHALLENGE_KEY, CHALLENGE_VALUE).apply()
    }

    // Makes sure that a challenge has been generated. Will generate it if it does not exist.
    private fun ensureChallengeIsGenerated() {
        // Locking on wrapped keeps two threads from both seeing a missing challenge and each
        // writing one.
        synchronized(wrapped) {
            val challenge = wrapped.getString(CHALLENGE_KEY, null)
            if (challenge == null) {
                generateNewChallenge()
            }
        }
    }

    // Checks if the key can still be used.
    internal fun ensureEncryptionKeyIsValid() {
        synchronized(wrapped) {
            ensureChallengeIsGenerated()
            // Reading through this.getString means the challenge itself is decrypted with the
            // current key; a key that no longer decrypts it makes getString rethrow after
            // clearing, and if that escapes, the whole storage has been wiped and re-seeded.
            val challenge = this.getString(CHALLENGE_KEY, null)
            if (challenge != CHALLENGE_VALUE) {
                onChallengeInvalid()
            }
        }
    }

    // Performs invalid key policy.
    private fun onChallengeInvalid() {
        clearStorage()
        generateNewChallenge()
    }

    // Removes all stored keys and values.
    private fun clearStorage() {
        this.edit().clear().apply()
    }

    private fun <T> read(key: String, defaultValue: T, mapper: (String) -> T?
    ): T {
        return tryOrDefault(defaultValue) {
            // 1 - Make sure we are still using valid key.
            ensureEncryptionKeyIsValid()

            // 2 - Decrypt before returning.
            val encrypted = wrapped.getString(key, null)
            (encrypted?.let { mapper(decrypt(it)) } ?: defaultValue)
        }
    }

    // Every failure, including a bad number format from a mapper, collapses into the default;
    // callers cannot tell a missing key from a corrupt one.
    private fun <T> tryOrDefault(defaultValue: T, func: () -> T): T {
        return try {
            func()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Encrypted implementation of [SharedPreferences.Editor].
     * @see SharedPreferences.Editor
     * @see EncryptedSharedPreferences.edit
     */
    inner class Editor(
        private val encryptor: KeyStoreEncryptor,
        private val wrapped: SharedPreferences.Editor
    ) : SharedPreferences.Editor {

        // Encrypts the input using the current key and encodes to Base64.
        private fun encrypted(value: String): String {
            val encrypted = ByteArrayOutputStream()
            encryptor.encrypt(
                key = keyAlias,
                input = value.toByteArray().inputStream(),
                encryptedOutput = encrypted
            )

            // NO_WRAP keeps the Base64 on one line, matching the flag used for decoding.
            return encodeBase64(encrypted.toByteArray())
        }

        override fun apply() {
            this.wrapped.apply()
            // Runs after the write so a clear() in this batch is immediately followed by a new
            // challenge; without it the next read would find no challenge and validation would
            // have nothing to compare.
            ensureChallengeIsGenerated()
        }

        /**
         * Clearing also drops the challenge; apply or commit writes a new one afterwards.
         */
        override fun clear(): SharedPreferences.Editor = apply {
            this.wrapped.clear()
        }

        override fun commit(): Boolean {
            val succeeded = this.wrapped.commit()
            ensureChallengeIsGenerated()
            return succeeded
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            // Every primitive is stored as an encrypted string, so wrapped.getBoolean and the like
            // on the underlying prefs would fail; reads must go through read().
            this.wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            this.wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            this.wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            this.wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor = apply {
            // A null value is passed through unencrypted so the wrapped editor removes the key,
            // matching the usual putString(key, null) behaviour.
            val encrypted = if (value != null) encrypted(value) else null
            this.wrapped.putString(key, encrypted)
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            val encrypted = if (values != null) {
                values.map {
                    encrypted(it)
                }.toSet()
            } else {
                null
            }

            this.wrapped.putStringSet(key, encrypted)
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor = apply {
            this.wrapped.remove(key)
        }
    }

    companion object {
        private const val ENCRYPTION_KEY_ALIAS = "SharedPreferences"
        @SuppressLint("MissingDoc") const val CHALLENGE_KEY =
            "ENCRYPTED_SHARED_PREFERENCES_ENCRYPTION_CHALLENGE"
        @SuppressLint("MissingDoc") const val CHALLENGE_VALUE = "challenge"
    }
}
