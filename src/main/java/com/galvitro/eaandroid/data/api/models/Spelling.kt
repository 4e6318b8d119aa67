/*
 * Spelling section with a title, subtitle and list of parts, empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class Spelling(
        var title: String = "",
        var subtitle: String = "",
        var parts: List<Parts> = arrayListOf()
)
