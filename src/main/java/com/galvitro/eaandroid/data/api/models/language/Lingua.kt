/*
 * Language entry with names, a flag URL and an isOngoing flag, where every field defaults to empty
 * or false.
 */
package com.galvitro.eaandroid.data.api.models.language

class Lingua (
    var abbreviation: String = "",
    var name: String = "",
    var native_name: String = "",
    var flag_url: String = "",
    var isOngoing: Boolean = false
    )
