/*
 * Three flags, all false by default, for album, exercises and games.
 */
package com.galvitro.eaandroid.data.api.models

data class ActiveSteps(
        var album: Boolean = false,
        var exercises: Boolean = false,
        var games: Boolean = false
)
