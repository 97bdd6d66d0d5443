// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): its JSON parser (kotlinx.serialization's).
package com.usercentrics.sdk.core.json

import kotlinx.serialization.json.Json

typealias JsonParser = Json

val defaultJsonParser: JsonParser = Json { ignoreUnknownKeys = true }
