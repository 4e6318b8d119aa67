/*
 * Groups the options for each profile attribute as lists of KeyValuePair, with postal codes kept
 * as plain numbers. Every list starts empty when no value is supplied, so callers never see null
 * lists through these defaults.
 */
package com.galvitro.eaandroid.data.api.response

import com.galvitro.eaandroid.data.api.models.KeyValuePair

data class UserProfile (
    val age: List<KeyValuePair> = listOf(),
    val gender: List<KeyValuePair> = listOf(),
    val main_industry: List<KeyValuePair> = listOf(),
    val mother_tongue: List<KeyValuePair> = listOf(),
    val occupational_category: List<KeyValuePair> = listOf(),
    val professional_profile: List<KeyValuePair> = listOf(),
    val postal_code: List<Long> = listOf()
)
