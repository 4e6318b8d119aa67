package com.galvitro.eaandroid.data.api.models

/**
 * One option as the server sends it: a key (the stored code) and its display value.
 */
data class KeyValuePair(
    var key: String = "",
    var value: String = ""
)
