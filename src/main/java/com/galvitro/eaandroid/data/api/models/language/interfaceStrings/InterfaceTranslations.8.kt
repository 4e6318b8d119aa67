package com.galvitro.eaandroid.data.api.models.language.interfaceStrings

/**
 * Every property is a mutable var with a default, so an instance built with no arguments already
 * holds English text for each entry that has one. Entries defaulting to "" show nothing until
 * assigned.
 */
class InterfaceTranslations {

    // MONTHS --------------------------------------------------------------------------------------
    var march: String = "March"
    var april: String = "April"
    var may: String = "May"
    var june: String = "June"
    var july: String = "July"
    var august: String = "August"
    var september: String = "September"
    var october: String = "October"
    var november: String = "November"
    var december: String = "December"

    var school_classes: String = "School Classes"
    var administrative_classes: String = "Administrative Classes"
    var custom_classes: String = "Custom Classes"
    var create_custom_class: String = "Create a custom class"
    var add_teachers: String = "Add teachers"
    var other_teacher: String = "Other Teacher(s)"
    var x_assignments_in_progress: String = "@count assignments in progress"
    var see: String = "See"
    var name_removed_from_your_class: String = "@name has beed removed from your class."
    var students_removed_from_your_class: String = "@count students has beed removed from your class."
    var undo: String = "Undo"

    var set_name: String = "Set a name"
    var add_selected_students: String = "Add selected students"
    var remove_selected_students: String = "Remove selected students"
    var show_selected_students: String = "Show selected students"
    var add_now: String = "Add now"
    var reset_my_selection: String = "Reset my selection"
    var back_to_selection: String = "Back to selection"
    var new_custom_class: String = "New custom class"
    /**
     * With an empty default, an unassigned value renders as blank text rather than falling back to
     * any English wording.
     */
    var administrative_classes_empty: String = ""
    var school_custom_classes_empty: String = ""

    var final: String = "final"
    var initial: String = "initial"
    var tone: String = "tone"

    var skip_for_now: String = "Skip for now"
    var exercise: String = "exercise"
    var hanzi_lesson: String = ""
    var pinyin_lesson: String = ""

    // EXERCISES 1,2,3
    var hanzi_ex1_desc: String = "Pick the character corresponding to the translation"
    var hanzi_ex2_desc: String = "Choose the correct word using this character"
    var hanzi_ex3_desc: String = "Drag & Drop the characters to match the translation"

    var possible_meanings_and_pronunciations: String = "Possible meanings and pronunciations"
    var word_expression_using_character: String = "Word or expression using this character"
    var your_score: String = "Your score"
    var you_will_do_better_next_time: String = "You'll do better next time"
    var you_can_replay_this_unit: String = "You can replay this unit but we suggest you go on to the next one."
    var replay_this_set: String = "Replay this set"
    var see_all_character_set: String = "See all character sets"
    var go_to_next_set: String = "Go to next set"

    var pinyin_lesson_description: String = ""
    var hanzi_lesson_description: String = ""
    var hanzi_great_work: String = ""
    var hanzi_not_bad_score: String = ""
    var introduction_to_pinyin: String = ""

    var time_to_take_new_test: String = "Time to take a new test to check on your progress."

    var leave: String = ""
    var leave_game_zone: String = ""
    var join: String = ""
    var details: String = ""
    var notAvailable: String = "N/A"
    var notice: String = ""
    var successfully_joined: String = "You have successfully joined @class_name class."
    var successfully_left: String = "You have successfully left @class_name class."

    var birthdate: String = ""
    var professional_profile: String = ""

    var do_not_have_an_account: String = "Don't have an account?"

    var are_you_stuck: String = ""
    var empty_favorites: String = ""

    var go_to_word_jigsaw: String = ""

    var mission_learning_track: String = "Mission Learning Track"
    var mission_skill_booster: String = "Mission Skill Booster"
    var create_learning_track: String = "Create a Learning Track"
    var create_skill_booster: String = "Create Skill Booster"
    var results_activity: String = "Results & Activity"
    var missions: String = "Missions"
    var period: String = "Period"
    var practiced: String = "Practiced"
    var new_learning_track_mission: String = "New Learning Track Mission"
}
