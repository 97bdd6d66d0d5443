// Stand-in for the Usercentrics SDK's JSON parsers (the SDK is not served): the shared
// kotlinx.serialization instance and the parser type that the SDK's clients are handed.
package com.usercentrics.sdk.core.json

import kotlinx.serialization.json.Json

val defaultJsonParser: Json = Json { ignoreUnknownKeys = true }

class JsonParser
