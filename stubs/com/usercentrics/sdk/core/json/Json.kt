// Stand-in for the Usercentrics consent SDK (not served): the JSON format of its stored records.
package com.usercentrics.sdk.core.json

import kotlinx.serialization.json.Json

val json: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
