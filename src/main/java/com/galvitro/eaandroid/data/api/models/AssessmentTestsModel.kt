/*
 * Groups current and past assessments with CEFR levels. The lists start empty and
 * current_assessment starts non-null.
 */
package com.galvitro.eaandroid.data.api.models

class AssessmentTestsModel {
    var current_assessment: CurrentAssessment? = CurrentAssessment()
    var past_assessments:MutableList<Assessment> = mutableListOf()
    var cefr_levels:MutableList<CefrLevel> = mutableListOf()
}
