/*
 * One graph entry: points and time, both defaulting to 0, with a DateActivity.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class GraphValues(var points: Long = 0,
                       var time: Long = 0,
                       var date: DateActivity = DateActivity()
)
