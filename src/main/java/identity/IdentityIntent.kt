/*
 * Extension helpers that tag intents with, and check intents for, this install's identity id.
 */
package identity

import android.content.Intent

fun Intent.putIdentity() = IdentityManager.putIdentityExtra(this)

fun Intent.hasIdentity() = IdentityManager.matchesIdentity(this)
