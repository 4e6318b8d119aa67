/*
 * Groups a list of MixedExercises carousels under one title and subtitle.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

class SuggestedExercises(
        var title: String = "",
        var subtitle: String = "",
        var carousels: List<MixedExercises> = ArrayList()
)
