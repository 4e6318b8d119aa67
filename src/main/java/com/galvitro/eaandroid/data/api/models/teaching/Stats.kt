/*
 * Per-item progress counts and average scores, with one plain string label per item.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class Stats(var labels: List<String>?,
                 var notStarted: List<Int>?,
                 var started: List<Int>?,
                 var completed: List<Int>?,
                 var avgScores: List<Double>?)
