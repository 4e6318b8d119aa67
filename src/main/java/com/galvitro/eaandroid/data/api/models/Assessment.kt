/*
 * One assessment's status, result date, CEFR level and assessment_test_nid, all empty strings by
 * default.
 */
package com.galvitro.eaandroid.data.api.models

class Assessment {
    var status:String = ""
    var result_date:String = ""
    var cefr_level:String = ""
    var assessment_test_nid:String = ""
}
