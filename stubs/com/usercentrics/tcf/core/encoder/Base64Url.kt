// Stand-in for the Usercentrics consent SDK (not served): base64url text to its bits, six per character.
package com.usercentrics.tcf.core.encoder

import com.usercentrics.tcf.core.errors.DecodingError

object Base64Url {
    private const val DICT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    fun decode(str: String): String = buildString {
        for (char in str) {
            val index = DICT.indexOf(char)
            if (index < 0) throw DecodingError("Invalidly encoded Base64URL string")
            append(index.toString(2).padStart(6, '0'))
        }
    }
}
