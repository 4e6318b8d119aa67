/*
 * Holds non-null values; only text is typed String, so readers must cast others.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class GrammarRules(
    val open_section: Any,
    val text: String,
    val title: Any
)
