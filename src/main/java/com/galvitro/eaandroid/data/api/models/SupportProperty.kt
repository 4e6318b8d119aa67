/*
 * Pairs a title with body text, both empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class SupportProperty(
    var title: String = "",
    var body: String = "",
)
