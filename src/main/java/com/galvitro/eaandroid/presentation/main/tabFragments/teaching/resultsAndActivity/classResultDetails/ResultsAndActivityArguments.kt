package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import java.io.Serializable

/**
 * What a results screen is opened for: the class and/or student, the period, and whether a
 * teacher opened it. Travels in the intent or fragment arguments as a Serializable.
 */
class ResultsAndActivityArguments : Serializable {
    var classId: String? = null
    var className: String? = null
    var studentId: String? = null
    var studentName: String? = null
    var start_date: String? = null
    var end_date: String? = null
    var teacher: Boolean = false
}
