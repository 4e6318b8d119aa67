package com.galvitro.eaandroid.data.api.models.language.interfaceStrings

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through its no-arg constructor, so each initializer below is what remains when
 * the response omits that key.
 */
class InterfaceTranslations {
    /**
     * An annotated property reads the JSON key in quotes, so renaming the Kotlin property leaves
     * the mapping unchanged.
     */
    @SerializedName("learned_expressions") var learnedExpressions = ""
    @SerializedName("grammar_rules") var grammarRules = ""
    @SerializedName("skill_booster_badges") var skillBoosterBadges = ""
    @SerializedName("certification") var certification = ""
    /**
     * Unannotated properties map to a JSON key equal to the property name, so renaming one changes
     * which key is read.
     */
    var from = ""
    @SerializedName("type_of_expression") var typeOfExpression = ""
    @SerializedName("enter_your_user_name") var enterYourUserName = ""
    /**
     * The JSON key must match the server's spelling character for character or this stays empty.
     */
    @SerializedName("enter_your_email_adress") var enterYourEmailAdress = ""
    @SerializedName("your_certificate") var yourCertificate = ""
    @SerializedName("enter_your_first_last_name") var enterNames = ""
    @SerializedName("machine_translation_which_can_be_out") var machineTranslationOutOfDate = ""
    var first_name = "First name"
    var last_name = "Last name"
    var empty_field = ""
    var short_field = ""
    var long_field = ""
    @SerializedName("your_test_result") var yourTestResult = ""
    @SerializedName("see_all_my_tests") var seeAllMyTests = ""
    @SerializedName("see_all_official_tests") var seeAllOfficialTests = ""
    @SerializedName("print_my_certificate") var printMyCertificate = ""
    @SerializedName("step_vocabulary") var stepVocabulary = ""
    @SerializedName("change_password") var changePassword = ""
    @SerializedName("new_password") var newPassword = ""
    @SerializedName("password_match") var passwordMatch = ""
    @SerializedName("new_game") var new_game = ""
    /**
     * The !html_open_tag and !html_close_tag tokens are literal text in this default.
     */
    var app_reserved =
            "The QIOZ application is reserved for residents of the " +
                    "!html_open_tag Ile-de-France region" +
                    " !html_close_tag and thus we need to verify your location."
    /**
     * `continue` is a Kotlin keyword, so the property takes another name and the annotation keeps
     * the JSON key.
     */
    @SerializedName("continue") var continueAction = "Continue"
    @SerializedName("your_turn") var yourTurn = ""
    @SerializedName("try_again") var tryAgain = "Try again"
    @SerializedName("well_done") var wellDone = ""
    var interrupted = ""
    var recording = "Recording"
    @SerializedName("you_can_do_better") var youCanDoBetter = ""
    @SerializedName("no_internet_connection") var noInternetConnection = "No Internet Connection!"
    @SerializedName("internet_connection_lost") var internetConnectionLost = ""
    @SerializedName("show_instructions") var showInstructions = ""
    @SerializedName("hide_instructions") var hideInstructions = ""
    @SerializedName("game_sounds") var gameSounds = ""
    @SerializedName("time_out") var timeOut = ""
    @SerializedName("rate_desc_1") var rateDescription1: String = ""
    @SerializedName("rate_desc_2") var rateDescription2: String = ""
    @SerializedName("rate_desc_3") var rateDescription3: String = ""
    @SerializedName("rate_button_later") var rateButtonLater: String = ""
    @SerializedName("rate_button_ok") var rateButtonOK: String = ""
    @SerializedName("career_tracks") var careerTracks = ""
    var jobs = "Jobs"
    @SerializedName("view_my_diploma") var viewMyDiploma = ""
    var earn_diploma_with_honors: String = ""
    var show_diplomas = ""
    var diploma_earned = ""
    var career_tracks_congratulation: String = ""
    var lets_go = ""
    var download_your_diploma = ""
    var reach_750_points = ""
    var reach_900_points = ""
    var honor_diploma_paragraph_1 = ""
    var honor_diploma_paragraph_2 = ""
    var diploma_not_yet_obtained = ""

    var teacher_panel = "Teacher Panel"
    var student_management = "Student Management"
    var class_management = "Class Management"
    var create_schedule_assignment = ""
    var schedule_assessment_text = ""
    var stats_results = "Stats Results"
    var student_list = "Student List"
    var sorting_criteria = "Sorting Criteria"
    /**
     * When the key is absent, these defaults show the key name itself as text.
     */
    var filter_teacher = "filter_teacher"
    var students_already_assigned = "students_already_assigned"
    var save_changes = "Save Changes"
    var teacher = "Teacher"
    var alphabetical_order = "alphabetical_order"
    var unassigned_first = "unassigned_first"
    var me = "Me"
    var unassigned = "unassigned"
}
