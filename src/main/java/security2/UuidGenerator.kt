/*
 * Produces a new random (version 4) UUID in its standard hyphenated string form.
 */
package security2

import java.util.UUID

object UuidGenerator {

    fun generate(): String = UUID.randomUUID().toString()
}
