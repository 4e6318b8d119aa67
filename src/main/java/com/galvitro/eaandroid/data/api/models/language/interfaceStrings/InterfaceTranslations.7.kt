package com.galvitro.eaandroid.data.api.models.language.interfaceStrings

import com.google.gson.annotations.SerializedName

data class InterfaceTranslations(
    var all_classes_have_a_schedule: String = "All of your classes have a scheduled test.",

    var class_already_exists: String = "",

    var vocabulary: String = "Vocabulary",

    var translation: String = "Translation",

    var learned_in_this_pv: String = "",

    var learned_in_this_video: String = "",

    var assignment_communicated_to_students: String = "",

    @SerializedName("0_learning_day")
    var zero_learning_days: String = "",

    @SerializedName("1_learning_day")
    var one_learning_day: String = "",

    var x_learning_days: String = "",

    var student_has_learned: String = "Student has learned",

    var student_activity: String = "Student activity",

    var student_learning_streak: String = "Student learning streak",

    var delete_assignment_confirmation: String = "",

    var delete_assessment_confirmation: String = "",

    @SerializedName("engaged_students")
    var engagedStudents: String = "",

    var no_scheduled_assessments: String = "",

    var teacher_students_list_empty: String = "",

    var teacher_empty_class_list: String = "",

    var teacher_empty_class: String = "",

    var teacher_empty_assignments_list: String = "",

    var student_empty_assignments_list: String = "",

    var enter_your_first_name: String = "",

    var enter_your_last_name: String = "",

    var preview_the_test: String = "",

    var duplicate_and_assign: String = "",

    var warning_changes_assignments: String = "",

    var continue_editing: String = "Continue Editing",

    var discard_changes: String = "Discard changes",

    var existing_assignments: String = "",

    var rate_the_app: String = "Rate The App",

    var teacher_has_reassigned_students: String = "L'enseignant @name a r\ufffdassign\ufffd les \ufffdl\ufffdves suivants \ufffd sa classe:",

    var show_the_right_answer: String = "Show the right answer",

    var cancel_test: String = "",

    var activity_in_period: String = "Activity in Period",

    var time: String = "Time",

    var x_days: String = "@count days",

    var x_months: String = "@count months",

    @SerializedName("1_year")
    var one_year: String = "1 year",

    var x_years: String = "@count years",

    @SerializedName("0_minutes")
    var zero_minutes: String = "0 minutes",

    @SerializedName("1_minute")
    var one_minute: String = "1 minute",

    var x_minutes: String = "@count minutes",

    @SerializedName("0_points")
    var zero_points: String = "0 points",

    @SerializedName("1_point")
    var one_point: String = "1 point",

    var x_points: String = "@count points",

    var max: String = "max",

    var no_query_results: String = "No results for your search query on this term",

    var chinese: String = "Chinese",

    var portuguese: String = "Portuguese",

    var forgot_password: String = "Forgot your password?",

    var use_activation_code: String = "Use an activation code",

    var do_not_have_activation_code: String = "Don't have an activation code?",

    var contact_form_for_schools: String = "Contact form for schools",

    var contact_form_for_companies: String = "Contact form for companies",

    var login_with_credentials: String = "Log in with your credentials.",

    var lingua_for_your_organization: String = "Get Lingua Attack for your organisation",

    var reset: String = "Reset",

    var update_assignment: String = "Update the assignment",

    var user_manual: String = "User Manual",

    var teacher_manual: String = "",

    var previous: String = "",

    var topics: String = "Topics",

    @SerializedName("my_learning_data")
    var myLearningData: String = "",

    var service_information: String = "",

    var see_more: String = "",

    var enable_tips: String = "",

    var help: String = "",

    var sunday: String = "Sunday",

    var monday: String = "Monday",

    var tuesday: String = "Tuesday",

    var wednesday: String = "Wednesday",

    var thursday: String = "Thursday",

    var friday: String = "Friday",

    var saturday: String = "Saturday",

    var january: String = "January",

    var february: String = "February",

    var march: String = "March",

    )
