/*
 * Holds one identity id per app install and stamps it onto intents or compares it against them.
 * The id is read from a file in the app's files directory, or created as a random UUID and saved
 * there. init must run before any intent method, because the id is a lateinit property.
 */
package identity

import android.content.Context
import android.content.Intent

import java.io.File
import java.util.UUID

object IdentityManager {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var currentIdentityId: String

    private fun loadOrCreateIdentityId(context: Context): String
    {
        val fileName = "identity.id"
        val file = File(context.filesDir, fileName)

        // Keeping the id in a file means it survives process restarts and changes only when app
        // data is cleared.
        currentIdentityId = when(file.exists()) {
            true -> file.readText()
            false -> {
                val identityId = UUID.randomUUID().toString()
                file.writeText(identityId)

                identityId
            }
        }

        return currentIdentityId
    }

    fun putIdentityExtra(intent: Intent): Intent =
        intent.putExtra("sn_intent_identity_id", currentIdentityId)

    /**
     * Returns false when the extra is missing as well as when it differs.
     */
    fun matchesIdentity(intent: Intent) = intent.getStringExtra("sn_intent_identity_id")?.let { id -> id == currentIdentityId } ?: false

    fun init(context: Context) {
        currentIdentityId = loadOrCreateIdentityId(context)
    }
}
