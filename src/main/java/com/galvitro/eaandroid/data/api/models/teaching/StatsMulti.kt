/*
 * Like Stats, but each label is a string list, and StatsMultiMapper keeps its second entry.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class StatsMulti(var labels: List<List<String>>?,
                      var notStarted: List<Int>?,
                      var started: List<Int>?,
                      var completed: List<Int>?,
                      var avgScores: List<Double>?)
