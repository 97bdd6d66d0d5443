/*
 * Root log scope named CLOUDBOXX_SDK, passed into the SDK and registry log scopes.
 */
package device

import app.logging3.LogScope2 as LogScope

object CloudboxxLogTag : LogScope("CLOUDBOXX_SDK")
