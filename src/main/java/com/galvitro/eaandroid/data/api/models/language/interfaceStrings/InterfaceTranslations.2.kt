package com.galvitro.eaandroid.data.api.models.language.interfaceStrings

import com.google.gson.annotations.SerializedName

// Translated interface strings, each with the default text used until a translation is loaded.
class InterfaceTranslations {
    var key_vocabulary: String = ""
    var expression_type: String = ""
    /**
     * A key that is missing from the response leaves this default in place. The class has a
     * no-argument constructor, so Gson builds the object through it and only overwrites the keys
     * it finds.
     */
    var definition: String = "Definition"
    @SerializedName("example_sentence")
    var exampleSentence: String = ""
    @SerializedName("click_any_word_to_translate")
    var clickAnyWordToTranslate: String = ""
    @SerializedName("go_to_video")
    var goToVideo: String = "Go to video"
    @SerializedName("go_to_comprehension")
    var goToComprehension: String = ""
    @SerializedName("need_help")
    var needHelp: String = ""
    @SerializedName("watch_again")
    var watchAgain: String = ""
    @SerializedName("check_answer")
    var checkAnswer: String = ""
    var next: String = "Next"
    @SerializedName("go_to_listening_lab")
    var goToListeningLab: String = ""
    @SerializedName("see_grammar_rule")
    var seeGrammarRule: String = ""
    @SerializedName("your_total_score")
    var yourTotalScore: String = ""
    var close: String = ""
    @SerializedName("key_expressions")
    var keyExpressions: String = ""
    @SerializedName("badge_not_earned_yet")
    var badgeNotEarnedYet: String = ""
    @SerializedName("golden_badge")
    var goldenBadge: String = ""
    @SerializedName("silver_badge")
    var silverBadge: String = ""
    @SerializedName("bronze_badge")
    var bronzeBadge: String = ""
    var play: String = "Play"
    var resume: String = "Resume"
    @SerializedName("video_exercises")
    var videoExercises: String = ""
    var done: String = "Done"
    var languages: String = "Languages"
    @SerializedName("currently_learning")
    var currentlyLearning: String = "Currently learning"
    var french: String = "French"
    var english: String = "English"
    var german: String = "German"
    var spanish: String = "Spanish"
    var ongoing: String = "Ongoing"
    @SerializedName("start_learning_another_language")
    var startLearningAnotherLanguage: String = ""
    @SerializedName("you_are_learning_lingua")
    var youAreLearningLingua: String = ""
    @SerializedName("go_to_advanced_comprehension")
    var goToAdvancedComprehension: String = ""
    @SerializedName("go_to_dialogue")
    var goToDialogue: String = ""
    @SerializedName("go_to_building_sentences")
    var goToBuildingSentences: String = ""
    @SerializedName("go_to_transcript_focus")
    var goToTranscriptFocus: String = ""
    @SerializedName("go_to_skills_test")
    var goToSkillsTest: String = ""
    @SerializedName("go_to_vocab_academy")
    var goToVocabAcademy: String = ""
    @SerializedName("go_to_grammar")
    var goToGrammar: String = ""
    @SerializedName("go_to_swap_mania")
    var goToSwapMania: String = ""
    var go_to_vocabulary: String = ""
    var points: String = ""
    @SerializedName("see_transcript")
    var seeTranscript: String = ""
    @SerializedName("see_vocabulary")
    var seeVocabulary: String = ""
    /**
     * From here on the fields are private and nullable. Gson writes private fields by reflection,
     * so these still receive server values even though this class declares no accessor for them.
     * An explicit JSON null is stored as null rather than falling back to the default.
     */
    private var show_selected_students: String? = "Show selected students"
    private var add_now: String? = "Add now"
    private var reset_my_selection: String? = "Reset my selection"
    private var back_to_selection: String? = "Back to selection"
    private var new_custom_class: String? = "New custom class"
    private var administrative_classes_empty: String? = ""
    private var school_custom_classes_empty: String? = ""
    /**
     * The key is read literally as "final_", trailing underscore included, because no annotation
     * maps it to another name.
     */
    private var final_: String? = "final"
    private var initial: String? = "initial"
    private var tone: String? = "tone"
    private var skip_for_now: String? = "Skip for now"
    private var exercise: String? = "exercise"
    private var hanzi_lesson: String? = ""
    private var pinyin_lesson: String? = ""
    private var hanzi_ex1_desc: String? = "Pick the character corresponding to the translation"
    private var hanzi_ex2_desc: String? = "Choose the correct word using this character"
    private var hanzi_ex3_desc: String? = "Drag & Drop the characters to match the translation"
    private var possible_meanings_and_pronunciations: String? = "Possible meanings and pronunciations"
    private var word_expression_using_character: String? = "Word or expression using this character"
    private var your_score: String? = "Your score"
    private var you_will_do_better_next_time: String? = "You'll do better next time"
    private var you_can_replay_this_unit: String? = "You can replay this unit but we suggest you go on to the next one."
    private var replay_this_set: String? = "Replay this set"
    private var see_all_character_set: String? = "See all character sets"
    private var go_to_next_set: String? = "Go to next set"
    private var pinyin_lesson_description: String? = ""
    private var hanzi_lesson_description: String? = ""
    private var hanzi_great_work: String? = ""
    private var hanzi_not_bad_score: String? = ""
    private var introduction_to_pinyin: String? = ""
    private var time_to_take_new_test: String? = "Time to take a new test to check on your progress."
    private var leave: String? = ""
    private var leave_game_zone: String? = ""
    private var join: String? = ""
    private var details: String? = ""
    /**
     * The key is the camelCase "notAvailable", unlike the snake_case keys around it.
     */
    private var notAvailable: String? = "N/A"
    private var notice: String? = ""
    private var successfully_joined: String? = "You have successfully joined @class_name class."
    private var successfully_left: String? = "You have successfully left @class_name class."
    private var birthdate: String? = ""
    private var professional_profile: String? = ""
    private var do_not_have_an_account: String? = "Don't have an account?"
    private var are_you_stuck: String? = ""
    private var empty_favorites: String? = ""
    private var go_to_word_jigsaw: String? = ""
    private var mission_learning_track: String? = "Mission Learning Track"
    private var mission_skill_booster: String? = "Mission Skill Booster"
    private var create_learning_track: String? = "Create a Learning Track"
    private var create_skill_booster: String? = "Create Skill Booster"
    private var results_activity: String? = "Results & Activity"
    private var missions: String? = "Missions"
    private var period: String? = "Period"
    private var practiced: String? = "Practiced"
    private var new_learning_track_mission: String? = "New Learning Track Mission"
    private var new_skill_booster_mission: String? = "New Skill Booster Mission"
    private var overdue: String? = "Overdue"
    private var add_learning_track: String? = "Add a Learning Track"
    private var add_skill_booster: String? = "Add a Skill Booster"
    private var delete_mission_message: String? = "You are about to delete a mission."
    private var count_skill_booster: String? = "@count Skill Booster mission(s)"
    private var count_learning_tracks: String? = "@count Learning Track mission(s)"
    private var your_lt_mission_has_been_created: String? = "Your Learning Track Mission has now been created. You can add exercises now or later."
    private var your_sb_mission_has_been_created: String? = "Your Skill Booster Mission has now been created. You can add exercises now or later."
    private var delete_mission: String? = "Delete Mission"
    private var remove_from_mission: String? = "Remove from mission"
    private var assign_mission: String? = "Assign mission"
    private var one_track_day: String? = "A class can only have 1 Learning Track Mission / day"
    private var one_booster_day: String? = "A class can only have 1 Skill Booster Mission / day"
    private var update_mission: String? = "Update mission"
    private var learning_track: String? = "Learning Track missions"
    private var skill_booster: String? = "Skill Boosters missions"
    private val create_mission: String? = "Create mission"
    private val learning_tracks: String? = "Learning Tracks"
    private val skill_boosters: String? = "Skill Booster"
    private var teacher_empty_assigned_mission_list: String? = "You do not have any assigned missions at the moment"
    private var teacher_empty_unassigned_mission_list: String? = "You do not have any unassigned missions at the moment"
    private var add_to_mission: String? = "Add to mission"
    private val all: String? = "All"
    private var see_all: String? = ""
    private val badge_earned: String? = "Badge earned"
    private var connected_time: String? = "Connected time"
    private val stats_per_skill_mission: String? = "Stats per Skill Booster mission"
    private val stats_per_track_mission: String? = "Stats per Learning Track mission"
    /**
     * These keys are the property names verbatim, such as "to_a", "a_class" and "test_s", so the
     * server must send exactly those spellings.
     */
    private val to_a: String? = "to"
    private val a_class: String? = "Class"
    private val assignment_average_grade: String? = "Assignment Average Grade"
    private val test_s: String? = "Test(s)"
    private val mission_s: String? = "Mission(s)"
    private val assignment_s: String? = "Assignment(s)"
    private val number_active_students: String? = "Number of active students"
    private val plated_starter_labs: String? = "Plated Starter Labs"
    private val plated_photo_vocabs: String? = "Plated Photo Vocabs"
    private val my_class: String? = "My Class"
    private val plated_video_boosters: String? = "Plated Video Boosters"
    private val no_students_found: String? = "No students found"
    private val student_name: String? = "Student name"
    private val score: String? = "Current score"
    private val status: String? = "Status"
    private val badge: String? = "Badge"
    private val students_stats: String? = "Student stats"
    private var no_badges_earned: String? = "No badges earned"
    private var no_diplomas_earned: String? = "No diplomas earned"
    private var no_results_yet: String? = "No results yet"
    private var mission_communicated_to_students: String? = "This mission has been communicated to your students but you can still make changes."
    private var delete_mission_confirmation: String? = "You are about to delete this mission."
    private var teacher_no_new_missions: String? = "You are not currently working on any new Missions."
    private var teacher_no_ongoing_missions: String? = "You have no ongoing Missions."
    private var teacher_no_past_missions: String? = "You have no past Missions."
    private var no_past_assignments: String? = "You don't have any past assignments yet."
    private var no_past_assessments: String? = "You have no past Assessment Tests."
    private var select_period: String? = "Select period"
    private var no_teaching_classes: String? = "You are not yet teaching any classes."
    private var teacher_no_ongoing_assignments: String? = "You have no ongoing assignments."
    private var no_assessment_available: String? = "You currently have no Assessment test available"
    private var teacher_preview_assessment_info: String? = "You can schedule a level assessment test for your classes, and find out the CEFR level for each of your students."
    private var learning_track_mission: String? = ""
    private var skill_booster_mission: String? = ""
    private var diplomas: String? = ""
    private var badges: String? = ""
    private var alsacien: String? = ""
    private var self_assessment: String? = "Self Assessment"
    private var leave_school_classes_last_teacher: String? = ""
    private var leave_school_classes_not_last_teacher: String? = ""
    private var personal_information: String? = ""
    private var stay: String? = "Stay"
    private var no_teachers: String? = "No Trainer"
    private var go_to_game_zone: String? = "go to Game Zone"
    /**
     * The server key "teachers_co-teaching" contains a hyphen, which no Kotlin identifier can
     * hold, so the annotation maps that key onto teachers_coteaching.
     */
    @SerializedName("teachers_co-teaching")
    private var teachers_coteaching: String? = ""
    private var reset_filters: String? = ""
    /**
     * The defaults in this group are French text, so they are what appears if no translation
     * arrives.
     */
    private var lsf: String? = "Langue des signes française"
    private var introduction_to_lsf: String? = "Introduction à la LSF"
    private var go_to_association: String? = ""
    private var go_to_recognition: String? = "Aller à Repérage"
    private var go_to_expression: String? = "Aller à Expression"
    private var go_to_bonus_and_tips: String? = "Aller à Bonus & Conseils"
    private var or_login_via: String? = "Or login via"
    private var you_are_a: String? = "You are a student, teacher, media coordinator or school staff."
    private var login_via_site: String? = "Login via monlycée.net"
    private var connection_to_the: String? = "Connection to the high school version of QIOZ"
    private var you_are_using: String? = "You are using monlycée.net to login to your school."
    private var the_high_school: String? = "The high school version of QIOZ is not available for parents."
    private var site_high_school: String? = "QIOZ high school is a free resource by the Île-de-France Region"
    private var if_site_does: String? = "If QIOZ does not appear in the mediacenter, contact the digital coordinator of your school."
}
