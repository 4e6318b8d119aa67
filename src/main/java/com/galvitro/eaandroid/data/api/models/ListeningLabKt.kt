/*
 * Caps current_score at max_points: for example, 12 with a maximum of 10 gives 10.
 */
@file:JvmName("ListeningLabKt")

package com.galvitro.eaandroid.data.api.models

fun ListeningLab.currentScoreWithCheck() = if(current_score > max_points) max_points else current_score
