/*
 * Wraps an Android SharedPreferences so that every value written through it is stored encrypted
 * and Base64 text, and every value read is decoded and decrypted back. Reads first check a stored
 * challenge entry: if it no longer decrypts to the expected text, or if any decryption fails, the
 * whole store is cleared and a fresh challenge is written. Writes go through the inner Editor,
 * which encrypts each value as a string and puts the challenge back after apply or commit. An
 * optional Migrator runs once at construction against the raw and the wrapping preferences.
 */
package com.prironia.security.storage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Base64
import sysalio.velbetia.sdk.crypto.Decryptor
import sysalio.velbetia.sdk.crypto.Encryptor
import sysalio.velbetia.sdk.migration.Migrator
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/**
 * The Base64 lambdas default to Android Base64 with NO_WRAP, and both must use the same flags so
 * that the output of encodeBase64 can be read back by decodeBase64.
 */
internal class EncryptedSharedPreferences(
    private val encryptor: Encryptor,
    private val decryptor: Decryptor,
    private val wrapped: SharedPreferences,
    migrator: Migrator? = null,
    private val keyAlias: String = ENCRYPTION_KEY_ALIAS,
    private val encodeBase64: (ByteArray) -> String = { Base64.encodeToString(it, Base64.NO_WRAP) },
    private val decodeBase64: (ByteArray) -> ByteArray = { Base64.decode(it, Base64.NO_WRAP) }
) : SharedPreferences {

    private fun clearStorage() =
        edit().clear().apply()

    // A failure wipes every entry and writes a new challenge before rethrowing, so the caller's
    // tryOrDefault returns its default and the next read starts from an empty but valid store.
    private fun decrypt(encryptedValue: String) = try {
        decryptUnsafe(encryptedValue)
    } catch (ex: Exception) {
        onChallengeInvalid()
        throw ex
    }

    private fun decryptEntry(encryptedEntry: Map.Entry<String, *>): Pair<String, Any?> {
        val value = encryptedEntry.value
        // Set members are decrypted one by one, matching putStringSet, which encrypts each
        // element. Values of any other type are returned as stored.
        val valueDecrypted = when (value) {
            is String -> decrypt(value)
            is Set<*> -> value.map { inner -> decrypt(inner.toString()) }.toSet()
            else -> value
        }
        return encryptedEntry.key to valueDecrypted
    }

    // The stored text is turned into UTF-8 bytes, Base64-decoded and streamed through the
    // decryptor under keyAlias into an in-memory buffer.
    private fun decryptUnsafe(encryptedValue: String): String {
        val to = ByteArrayOutputStream()

        encryptedValue.toByteArray(Charsets.UTF_8)
            .let(decodeBase64)
            .let(::ByteArrayInputStream)
            .let { decryptor.decrypt(keyAlias, it, to) }

        return String(to.toByteArray(), Charset.defaultCharset())
    }

    // Only checks that the raw entry exists, not that it decrypts. Locking on wrapped keeps two
    // threads from both writing a challenge.
    private fun ensureChallengeIsGenerated() = synchronized(wrapped) {
        val previousChallenge = wrapped.getString(CHALLENGE_KEY, null)
        if (previousChallenge == null) {
            generateNewChallenge()
        }
    }

    // The stored challenge only decrypts to CHALLENGE_VALUE while the encryption key is unchanged.
    private fun ensureEncryptionKeyIsValid() = synchronized(wrapped) {
        ensureChallengeIsGenerated()
        // Reading CHALLENGE_KEY through getString skips validation, which keeps this call from
        // recursing. If the challenge fails to decrypt, decrypt has already reset the store.
        val challenge = getString(CHALLENGE_KEY, null)

        // For example, a null result or any text other than "challenge" means the key has changed,
        // so all data is discarded.
        if (challenge != CHALLENGE_VALUE) {
            onChallengeInvalid()
        }
    }

    private fun generateNewChallenge() =
        edit().putString(CHALLENGE_KEY, CHALLENGE_VALUE).apply()

    private fun onChallengeInvalid() {
        clearStorage()
        generateNewChallenge()
    }

    // For example, after putInt(k, 5) the stored ciphertext decrypts to "5" and toInt gives 5. A
    // value that decrypts to "abc" makes toInt throw, which yields default without clearing the
    // store, because decryption itself succeeded.
    private fun <T> read(key: String, default: T, mapper: String.() -> T) =
        tryOrDefault(default) {
            ensureEncryptionKeyIsValid()
            wrapped.getString(key, null)
                ?.let { mapper(decrypt(it)) }
                ?: default
        }

    // Swallows every Exception, including the ones rethrown by decrypt.
    private fun <T> tryOrDefault(default: T, fn: () -> T) =
        try {
            fn()
        } catch (ignored: Exception) {
            default
        }

    // The challenge entry is included in the result, decrypted to its plain value. Any decryption
    // failure returns an empty map after the store is reset.
    override fun getAll(): Map<String, Any?> =
        tryOrDefault(emptyMap()) {
            ensureEncryptionKeyIsValid()
            wrapped.all
                .map { decryptEntry(it) }
                .toMap()
        }

    override fun getBoolean(key: String, defValue: Boolean) =
        read(key, defValue) { toBoolean() }

    override fun getFloat(key: String, defValue: Float) =
        read(key, defValue) { toFloat() }

    override fun getInt(key: String, defValue: Int) =
        read(key, defValue) { toInt() }

    override fun getLong(key: String, defValue: Long) =
        read(key, defValue) { toLong() }

    override fun getString(key: String, defValue: String?): String? =
        tryOrDefault(defValue) {
            // The challenge key itself is read without validation, which is what lets
            // ensureEncryptionKeyIsValid call this method.
            if (key != CHALLENGE_KEY) {
                ensureEncryptionKeyIsValid()
            }
            val value = wrapped.getString(key, null)
            value?.let(::decrypt) ?: defValue
        }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        tryOrDefault(defValues) {
            ensureEncryptionKeyIsValid()
            wrapped.getStringSet(key, null)
                ?.let {
                    decrypt(it)
                }
                ?: defValues
        }

    @SuppressLint("CommitPrefEdits")
    override fun edit(): Editor {
        val editor = wrapped.edit()
        // Values put through the returned editor are encrypted before they reach the wrapped
        // editor.
        return Editor(encryptor, editor)
    }

    private fun decrypt(values: Set<String>) =
        values.map(::decrypt).toSet()

    // Looks at raw keys only, so the challenge key is reported as present and no validation runs.
    override fun contains(key: String?) =
        wrapped.contains(key)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        wrapped.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        wrapped.unregisterOnSharedPreferenceChangeListener(listener)

    // Numbers and booleans are stored as encrypted strings from toString, which the read mappers
    // parse back.
    inner class Editor internal constructor(private val encryptor: Encryptor, private val wrapped: SharedPreferences.Editor) : SharedPreferences.Editor {

        // Encrypts the UTF-8 bytes under the outer keyAlias and Base64-encodes the ciphertext into
        // storable text.
        private fun encrypted(value: String) =
            ByteArrayOutputStream()
                .also {
                    encryptor.encrypt(keyAlias, ByteArrayInputStream(value.toByteArray(Charsets.UTF_8)), it)
                }
                .toByteArray()
                .let { encodeBase64(it) }

        // Re-adding the challenge after apply means a clear made through this editor still leaves
        // a valid challenge behind.
        override fun apply() {
            wrapped.apply()
            ensureChallengeIsGenerated()
        }

        override fun clear(): SharedPreferences.Editor {
            wrapped.clear()
            return this
        }

        override fun commit(): Boolean {
            val committed = wrapped.commit()
            ensureChallengeIsGenerated()
            return committed
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            wrapped.putString(key, encrypted(value.toString()))
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            // A null value is passed on unencrypted.
            wrapped.putString(key, value?.let { encrypted(it) })
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            wrapped.putStringSet(key, values?.map { encrypted(it) }?.toSet())
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            wrapped.remove(key)
            return this
        }
    }

    // Runs after the constructor properties are set, so the migrator can write through this
    // instance's encrypting editor.
    init {
        migrator?.migrate(wrapped, this)
    }

    companion object {

        private const val ENCRYPTION_KEY_ALIAS = "SharedPreferences"

        /**
         * Stored in the same file as the user data and encrypted like any other value.
         */
        @SuppressLint("MissingDoc")
        const val CHALLENGE_KEY = "ENCRYPTED_SHARED_PREFERENCES_ENCRYPTION_CHALLENGE"

        @SuppressLint("MissingDoc")
        const val CHALLENGE_VALUE = "challenge"
    }
}
