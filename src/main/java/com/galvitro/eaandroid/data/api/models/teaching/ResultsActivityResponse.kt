/*
 * Pairs the list of classes with the default period used for results.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class ResultsActivityResponse(
    var classes: List<ClassResponse>,
    var default_period: PeriodData
)
