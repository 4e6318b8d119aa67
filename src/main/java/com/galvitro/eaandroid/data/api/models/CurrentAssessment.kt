/*
 * Mutable assessment data where test_available is the only Boolean; every other field, including
 * new_test_available, is a String defaulting to empty.
 */
package com.galvitro.eaandroid.data.api.models

class CurrentAssessment {
    var test_available: Boolean = false
    var new_test_url : String = ""
    var new_test_available : String = ""
    var start_the_test_description_1 : String = ""
    var start_the_test_description_2 : String = ""
    var see_all_cefr_levels_title : String = ""
    var see_all_cefr_levels_description : String = ""
    var actual_level : String = ""
    var no_test_available : String = ""
    var button_text : String = ""
}
