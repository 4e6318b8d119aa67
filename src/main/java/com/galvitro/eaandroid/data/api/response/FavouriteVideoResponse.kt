/*
 * Single read-only status string, empty unless one is passed.
 */
package com.galvitro.eaandroid.data.api.response

data class FavouriteVideoResponse(
    val status: String = ""
)
