/*
 * Pairs an id, zero by default, with a translations string that must always be supplied.
 */
package com.galvitro.eaandroid.data.api.models.language

data class InterfaceLanguageStrings(
    var id: Int = 0,
    var interfaceTranslations: String
)
