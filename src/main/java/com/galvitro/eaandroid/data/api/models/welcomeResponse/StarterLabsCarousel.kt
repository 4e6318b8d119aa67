/*
 * Groups StarterLabsInfo exercises under a title and subtitle; exercises_number is a separate Int
 * and is not derived from the list size.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo

class StarterLabsCarousel (
        var title: String = "",
        var subtitle: String = "",
        var exercises_number: Int = 0,
        var exercises: List<StarterLabsInfo> = ArrayList()
)
