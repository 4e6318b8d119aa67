/*
 * Holds the app's interface text as one flat object whose String properties Gson fills from the
 * API's translation JSON. The class has an implicit no-argument constructor because every property
 * has an initialiser, so Gson can build the instance through it, run the initialisers first and
 * then overwrite only the properties whose keys appear in the response. A key is matched through
 * @SerializedName where one is present, otherwise through the property's own name. The class has
 * no lookup, formatting or placeholder substitution, so anything holding an instance reads each
 * value directly.
 */
package com.galvitro.eaandroid.data.api.models.language.interfaceStrings

import com.google.gson.annotations.SerializedName

/**
 * Interface strings mapped from the API response, with their default values.
 */
class InterfaceTranslations {
    /**
     * No annotation here, so under Gson's default field naming the JSON key is the property name
     * itself, key_vocabulary. Renaming this property to camelCase would change the key it reads,
     * and the property would then keep its initialiser. An explicit JSON null is written through
     * reflection, so at runtime this String property can hold null even though its Kotlin type is
     * non-null.
     */
    var key_vocabulary: String = ""
    var expression_type: String = ""
    /**
     * If the response omits "definition", this property keeps "Definition". Properties with a
     * non-empty initialiser keep readable English text when their key is missing. Properties
     * initialised to "" stay empty.
     */
    var definition: String = "Definition"
    /**
     * The annotation separates the Kotlin name from the wire key. The JSON key example_sentence
     * fills exampleSentence, and the Kotlin name can be changed freely as long as the annotation
     * text stays the same.
     */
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
    /**
     * Worked example: a response {"next":"Suivant"} sets next to "Suivant" while play, resume and
     * the other absent keys keep their initialisers. A partial response therefore gives a mix of
     * server text and local fallbacks. Keys in the response that match no property are skipped by
     * Gson's reflective adapter.
     */
    var next: String = "Next"
    @SerializedName("go_to_listening_lab")
    var goToListeningLab: String = ""
    @SerializedName("see_grammar_rule")
    var seeGrammarRule: String = ""
    @SerializedName("your_total_score")
    var yourTotalScore: String = ""
    /**
     * Like the other unannotated properties, close is matched on its exact Kotlin name. That is
     * why unannotated and annotated properties can sit side by side in this class.
     */
    var close: String = ""
    @SerializedName("key_expressions")
    var keyExpressions: String = ""
    @SerializedName("badge_not_earned_yet")
    var badgeNotEarnedYet: String = ""
    /**
     * golden_badge here and badge_type_gold further down are separate keys with separate
     * properties. Setting one in the response has no effect on the other.
     */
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
    /**
     * The language names french, english, german and spanish are plain keys equal to their
     * property names. chinese, portuguese and alsacien further down follow the same rule.
     */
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
    /**
     * go_to_vocabulary relies on its snake_case name for matching, while its go_to_* neighbours
     * use annotations. Both styles produce the same key format. Adding a property whose name or
     * annotation repeats an existing key makes Gson reject the class with an
     * IllegalArgumentException about multiple JSON fields of that name when it builds the adapter.
     */
    var go_to_vocabulary: String = ""
    var points: String = ""
    @SerializedName("see_transcript")
    var seeTranscript: String = ""
    @SerializedName("see_vocabulary")
    var seeVocabulary: String = ""
    var video: String = "Video"
    var steps: String = "Steps"
    var validate: String = "Validate"
    var contractions: String = ""
    @SerializedName("example_taken")
    var exampleTaken: String = ""
    @SerializedName("sentence_correct")
    var sentenceCorrect: String = ""
    var yes: String = "Yes"
    var no: String = "No"
    var listen: String = "Listen"
    var type: String = "Type"
    var question: String = "Questions"
    @SerializedName("downloaded_exercises")
    var downloadedExercises: String = ""
    @SerializedName("download_more_exercises")
    var downloadMoreExercises: String = ""
    @SerializedName("downloads_title")
    var downloadsTitle: String = ""
    @SerializedName("downloads_subtitle")
    var downloadsSubtitle: String = ""
    @SerializedName("sign_up")
    var signUp: String = "Sign Up"
    var login: String = "Login"
    @SerializedName("or_connect_with")
    var orConnectWith: String = ""
    @SerializedName("start_over")
    var startOver: String = "Start over"
    @SerializedName("steps_desc")
    var stepsDesc: String = ""
    var loading: String = "Loading"
    @SerializedName("global_exam_lingua_level")
    var globalExamLinguaLevel: String = ""
    @SerializedName("global_exam_lingua_level_new_test")
    var globalExamLinguaLevelNewTest: String = ""
    var change: String = "Change"
    var menu: String = "Menu"
    @SerializedName("select_interface_language")
    var selectInterfaceLanguage: String = ""
    @SerializedName("select_translation_language")
    var selectTranslationLanguage: String = ""
    /**
     * The wire key log_out differs from the property name logout. Only the annotation links them,
     * so the annotation must move with the property.
     */
    @SerializedName("log_out")
    var logout: String = "Log out"
    @SerializedName("no_lingua_selected")
    var noLinguaSelected: String = ""
    var home: String = "Home"
    var challenges: String = "Challenges"
    var downloads: String = "Downloads"
    var more: String = "More"
    /**
     * These three sort-option keys omit the Option suffix carried by the property names. The
     * annotation string, not the Kotlin name, decides which key fills each property.
     */
    @SerializedName("easiest_to_most_difficult")
    var easiestToMostDifficultOption: String = ""
    @SerializedName("last_published")
    var lastPublishedOption: String = ""
    @SerializedName("most_difficult_to_easiest")
    var mostDifficultToEasiestOption: String = ""
    @SerializedName("translation_language_not_set")
    var translationLanguageNotSet: String = ""
    /**
     * The numbers 8 and 16 are part of the key text. Each count is its own fixed entry rather than
     * a template, so a different count would need a new key and property.
     */
    @SerializedName("review_all_8_expressions")
    var reviewAll8Expressions: String = ""
    @SerializedName("review_all_16_expressions")
    var reviewAll16Expressions: String = ""
    @SerializedName("select_other_translation_language")
    var selectOtherTranslationLanguage: String = ""
    @SerializedName("start_learning")
    var startLearning: String = ""
    @SerializedName("search_keyword")
    var searchKeyword: String = ""
    @SerializedName("search_grammar")
    var searchGrammar: String = ""
    @SerializedName("search_difficulty")
    var searchDifficulty: String = ""
    @SerializedName("search_by")
    var searchBy: String = "Search by"
    var search: String = "Search"
    var skip: String = "Skip"
    @SerializedName("grammar_focus")
    var grammarFocus: String = ""
    var filters: String = "Filters"
    @SerializedName("search_result")
    var searchResult: String = ""
    @SerializedName("see_details")
    var seeDetails: String = "See details"
    var favorites: String = "Favorites"
    @SerializedName("add_to_favorites")
    var addToFavorites: String = ""
    @SerializedName("remove_from_favorites")
    var removeFromFavorites: String = ""
    @SerializedName("remove_from_downloads")
    var removeFromDownloads: String = ""
    @SerializedName("remove_from")
    var removeFrom: String = ""
    @SerializedName("add_to")
    var addTo: String = ""
    var download: String = "Download"
    var cancel: String = "Cancel"
    var ok: String = "Ok"
    @SerializedName("no_challenges_available")
    var noChallengesAvailable: String = ""
    @SerializedName("no_favorite_exercises_available")
    var noFavoriteExercisesAvailable: String = ""
    @SerializedName("sort_by")
    var sortBy: String = "Sort By"
    var album: String = "Album"
    var exercises: String = "Exercises"
    var games: String = "Games"
    @SerializedName("starter_lab_subtitle")
    var starterLabSubtitle: String = ""
    @SerializedName("photo_vocabs_subtitle")
    var photoVocabSubtitle: String = ""
    @SerializedName("skill_booster_subtitle")
    var skillBoosterSubtitle: String = ""
    @SerializedName("vb_not_available_offline")
    var vbNotAvailableOffline: String = ""
    var results: String = "Results"
    /**
     * The key ends in _1, while the property name drops the suffix. Its _multiple sibling below is
     * a separate key. Choosing between the one-item and many-item wording is left to whatever
     * reads these two values.
     */
    @SerializedName("photo_vocab_dictionaries_1")
    var photoVocabDictionaries: String = ""
    @SerializedName("photo_vocab_dictionaries_multiple")
    var photoVocabDictionariesMultiple: String = ""
    @SerializedName("vocabulary_items_contain_1")
    var vocabularyItemsContain: String = ""
    @SerializedName("vocabulary_items_contain_multiple")
    var vocabularyItemsContainMultiple: String = ""
    var dictionary: String = "Dictionary"
    var replay: String = "Replay"
    /**
     * The annotation maps go_to_level_2 onto goToLevel_2. The digit after the underscore is part
     * of both names.
     */
    @SerializedName("go_to_level_2")
    var goToLevel_2: String = ""
    @SerializedName("pv_game_search_the_letter_grid")
    var pvGameSearchLetterGrid: String = ""
    var instructions: String = ""
    /**
     * startsIn has no annotation, so the key read is the camelCase text "startsIn" itself, unlike
     * the snake_case keys of most annotated neighbours.
     */
    var startsIn: String = ""
    var timer: String = "Timer"
    var support: String = "Support"
    var game: String = "Game"
    var total: String = "Total"
    var quit: String = "Quit"
    @SerializedName("go_to_game")
    var goToGame: String = ""
    /**
     * The property is reached through the key require_geolocation. Code that reads it must use the
     * Kotlin name reguireGeolocation as written, and the annotation keeps the two connected.
     */
    @SerializedName("require_geolocation")
    var reguireGeolocation: String = ""
    var warning: String = "Warning"
    var start: String = "Start"
    @SerializedName("tries_remaining")
    var triesRemaining: String = ""
    @SerializedName("go_to_full")
    var goToFull: String = ""
    @SerializedName("all_albums")
    var allAlbums: String = ""
    @SerializedName("badge_type_gold")
    var badgeTypeGold: String = ""
    @SerializedName("badge_type_silver")
    var badgeTypeSilver: String = ""
    @SerializedName("badge_type_bronze")
    var badgeTypeBronze: String = ""
    @SerializedName("press_play")
    var pressPlay: String = ""
    @SerializedName("memory_game_instructions")
    var memoryGameInstructions: String = ""
    @SerializedName("tinder_of_terms_instructions")
    var tinderTermsInstructions: String = ""
    @SerializedName("letters_drop_instructions")
    var lettersDropInstructions: String = ""
    @SerializedName("letters_box_instructions")
    var lettersBoxInstructions: String = ""
    @SerializedName("photo_credits")
    var photoCredits: String = ""
    @SerializedName("enable_instructions")
    var enableInstructions: String = ""
    @SerializedName("disable_instructions")
    var disableInstructions: String = ""
    @SerializedName("press_back_again_to_exit")
    var pressBackAgainToExit: String = "Press back again to exit"
    @SerializedName("account_profile")
    var accountAndProfile: String = "Account & Profile"
    @SerializedName("language_settings")
    var languageSettings: String = "Language Settings"
    /**
     * Only the key "assessment" matters for matching. The initialiser "Assessment Tests" is just
     * the fallback shown when the key is absent.
     */
    var assessment: String = "Assessment Tests"
    var dashboard: String = "Dashboards"
    var accessibility: String = "Accessibility"
    var back: String = "Back"
    var account: String = "Account"
    var profile: String = "Profile"
    var username: String = "Username"
    /**
     * The annotation text must match the server key character for character. Changing its spelling
     * on this side alone would stop the value from being read.
     */
    @SerializedName("email_adress")
    var emailAdress: String = "Email adress"
    var password: String = "Password"
    @SerializedName("delete_my_account")
    var deleteMyAccount: String = "Delete my account"
    @SerializedName("postal_code")
    var postalCode: String = "Postal code"
    @SerializedName("mother_tongue")
    var motherTongue: String = "Mother tongue"
    var gender: String = "Gender"
    var age: String = "Age"
    @SerializedName("occupational_category")
    var occupationalCategory: String = ""
    @SerializedName("main_industry")
    var mainIndustry: String = ""
    var male: String = "Male"
    var female: String = "Female"
    var show: String = "Show"
    var hide: String = "Hide"
    @SerializedName("change_create_my_password")
    var changeOrCreateMyPassword: String = ""
    /**
     * The key spells the count as the digit 5, while the property name spells out "Five". Matching
     * depends only on the annotation text.
     */
    @SerializedName("password_must_be_last_5_characters")
    var passwordMustBeLastFiveCharacters: String = ""
    /**
     * confirmString is filled from the key confirm_password, so the Kotlin name does not describe
     * which entry it holds.
     */
    @SerializedName("confirm_password")
    var confirmString: String = ""
    @SerializedName("delete_your_account")
    var deleteYourAccount: String = ""
    @SerializedName("you_will_lose_all_your_information")
    var youWillLoseAllYourInformation: String = ""
    var delete: String = "Delete"
    var save: String = "Save"
    @SerializedName("see_all_cefr_levels_btn")
    var seeAllCefrLevelsBtn: String = ""
    @SerializedName("see_all_cefr_levels_title")
    var seeAllCefrLevelsTitle: String = ""
    @SerializedName("start_the_test")
    var startTheTest: String = ""
    @SerializedName("current_test")
    var currentTest: String = ""
    @SerializedName("past_tests")
    var pastTests: String = ""
    @SerializedName("language_objectives")
    var languageObjectives: String = ""
    var about: String = "About"
    @SerializedName("legal_notice")
    var legalNotice: String = ""
    @SerializedName("terms_conditions")
    var termsConditions: String = ""
    @SerializedName("personal_data")
    var personalData: String = ""
    @SerializedName("contact_us")
    var contactUS: String = ""
    @SerializedName("go_to_paris_region")
    var goToParisRegionWebsite: String = ""
    @SerializedName("learned_expressions")
    var learnedExpressions: String = ""
    @SerializedName("grammar_rules")
    var grammarRules: String = ""
    @SerializedName("skill_booster_badges")
    var skillBoosterBadges: String = ""
    /**
     * Here the annotation repeats the property name. It changes nothing about matching today, but
     * it keeps the key fixed if the property is later renamed.
     */
    @SerializedName("certification")
    var certification: String = ""
    var from: String = ""
    @SerializedName("type_of_expression")
    var typeOfExpression: String = ""
    @SerializedName("enter_your_user_name")
    var enterYourUserName: String = ""
    @SerializedName("enter_your_email_adress")
    var enterYourEmailAdress: String = ""
    @SerializedName("your_certificate")
    var yourCertificate: String = ""
    @SerializedName("enter_your_first_last_name")
    var enterNames: String = ""
    @SerializedName("machine_translation_which_can_be_out")
    var machineTranslationOutOfDate: String = ""
    /**
     * first_name and last_name match keys equal to their names and fall back to English labels.
     * The empty_field, short_field and long_field entries below use the same naming but start
     * empty.
     */
    var first_name: String = "First name"
    var last_name: String = "Last name"
    var empty_field: String = ""
    var short_field: String = ""
    var long_field: String = ""
    @SerializedName("your_test_result")
    var yourTestResult: String = ""
    @SerializedName("see_all_my_tests")
    var seeAllMyTests: String = ""
    @SerializedName("see_all_official_tests")
    var seeAllOfficialTests: String = ""
    @SerializedName("print_my_certificate")
    var printMyCertificate: String = ""
    @SerializedName("step_vocabulary")
    var stepVocabulary: String = ""
    @SerializedName("change_password")
    var changePassword: String = ""
    @SerializedName("new_password")
    var newPassword: String = ""
    @SerializedName("password_match")
    var passwordMatch: String = ""
    /**
     * The annotation matches the property name, so new_game is read under that exact key whether
     * or not the name is later changed.
     */
    @SerializedName("new_game")
    var new_game: String = ""
    /**
     * The fallback contains the literal tokens !html_open_tag and !html_close_tag. Nothing in this
     * class replaces them, so if the key is missing, the text carries them verbatim to whatever
     * displays it.
     */
    var app_reserved: String = "The QIOZ application is reserved for residents of the !html_open_tag Ile-de-France region !html_close_tag and thus we need to verify your location."
    /**
     * continue is a hard keyword in Kotlin and cannot be a property name without backticks, so the
     * key "continue" is mapped onto continueAction.
     */
    @SerializedName("continue")
    var continueAction: String = "Continue"
    @SerializedName("your_turn")
    var yourTurn: String = ""
    @SerializedName("try_again")
    var tryAgain: String = "Try again"
    @SerializedName("well_done")
    var wellDone: String = ""
    var interrupted: String = ""
    var recording: String = "Recording"
    @SerializedName("you_can_do_better")
    var youCanDoBetter: String = ""
    @SerializedName("no_internet_connection")
    var noInternetConnection: String = "No Internet Connection!"
    @SerializedName("internet_connection_lost")
    var internetConnectionLost: String = ""
    @SerializedName("show_instructions")
    var showInstructions: String = ""
    @SerializedName("hide_instructions")
    var hideInstructions: String = ""
    @SerializedName("game_sounds")
    var gameSounds: String = ""
    @SerializedName("time_out")
    var timeOut: String = ""
    /**
     * rate_desc_1 to rate_desc_3 are three independent keys, each filling its own property. A
     * response may supply any subset of them.
     */
    @SerializedName("rate_desc_1")
    var rateDescription1: String = ""
    @SerializedName("rate_desc_2")
    var rateDescription2: String = ""
    @SerializedName("rate_desc_3")
    var rateDescription3: String = ""
    @SerializedName("rate_button_later")
    var rateButtonLater: String = ""
    @SerializedName("rate_button_ok")
    var rateButtonOK: String = ""
    @SerializedName("career_tracks")
    var careerTracks: String = ""
    var jobs: String = "Jobs"
    @SerializedName("view_my_diploma")
    var viewMyDiploma: String = ""
    /**
     * From here on, most properties are unannotated snake_case names. Their JSON keys are exactly
     * these names, so renaming one to camelCase breaks its mapping.
     */
    var earn_diploma_with_honors: String = ""
    var show_diplomas: String = ""
    var diploma_earned: String = ""
    var career_tracks_congratulation: String = ""
    var lets_go: String = ""
    var download_your_diploma: String = ""
    /**
     * The thresholds 750 and 900 are part of the key text only. No number is parsed or compared
     * here.
     */
    var reach_750_points: String = ""
    var reach_900_points: String = ""
    var honor_diploma_paragraph_1: String = ""
    var honor_diploma_paragraph_2: String = ""
    var diploma_not_yet_obtained: String = ""
    var teacher_panel: String = "Teacher Panel"
    var student_management: String = "Student Management"
    var class_management: String = "Class Management"
    var create_schedule_assignment: String = ""
    var schedule_assessment_text: String = ""
    var stats_results: String = "Stats Results"
    var student_list: String = "Student List"
    var sorting_criteria: String = "Sorting Criteria"
    /**
     * The fallback is the key's own text, "filter_teacher". When the response lacks this key, the
     * raw key name is what the property returns. Several neighbours, such as
     * students_already_assigned, alphabetical_order and unassigned_first, follow the same pattern.
     */
    var filter_teacher: String = "filter_teacher"
    var students_already_assigned: String = "students_already_assigned"
    var save_changes: String = "Save Changes"
    var teacher: String = "Teacher"
    var alphabetical_order: String = "alphabetical_order"
    var unassigned_first: String = "unassigned_first"
    var me: String = "Me"
    var unassigned: String = "unassigned"
    var all_teachers: String = "all_teachers"
    var students: String = "Students"
    var activity: String = "Activity"
    var no_teacher: String = "no_teacher"
    var all_classes: String = "All Classes"
    var assignment_stats: String = "assignment_stats"
    var test_results: String = "Test results"
    var csv_file_by_email: String = "CSV file by e-mail"
    var csv: String = "CSV"
    var edit: String = "Edit"
    var my_classes: String = "My Classes"
    var my_students: String = "My Students"
    var confirm: String = "Confirm"
    var overview: String = "Overview"
    var assignment: String = "Assignment"
    var assignments: String = "Assignments"
    /**
     * order_by through remove_students also fall back to their own key names rather than readable
     * labels, so a missing translation exposes the identifier text.
     */
    var order_by: String = "order_by"
    var filter_by: String = "filter_by"
    var create_a_class: String = "create_a_class"
    var create_class: String = "Create class"
    var enter_class_name: String = "enter_class_name"
    var remove_classes: String = "remove_classes"
    var all_my_students: String = "all_my_students"
    var add_students: String = "add_students"
    var remove_students: String = "remove_students"
    var review_vocabulary: String = ""
    /**
     * average_score, classes, average_grade and the played_* entries fall back to their key names
     * as well.
     */
    var average_score: String = "average_score"
    var classes: String = "classes"
    var played_vb: String = "played_vb"
    var played_pv: String = "played_pv"
    var played_sl: String = "played_sl"
    var played_sb: String = "played_sb"
    var average_grade: String = "average_grade"
    var past: String = "Past"
    var simple_class: String = "Class"
    var unselected_students_remove: String = "Unselected studentFroms to remove them"
    var students_selected: String = "Students selected"
    var search_placeholder: String = "Search by name or e-mail"
    var schedule_a_test: String = "Schedule a test"
    var select_a_class: String = "Select a class"
    var select_a_due_date: String = "Select a due date"
    var assign: String = "Assign"
    var change_class: String = "Change class"
    var create_assignment: String = "Create an assignment"
    /**
     * started falls back to "Ongoing", the same text as ongoing above, but it is read from the
     * separate key "started". A response can give the two different values.
     */
    var started: String = "Ongoing"
    var completed: String = "Completed"
    /**
     * avgScore has no annotation, so its key is the camelCase text "avgScore". Its fallback
     * matches assignment_average_grade further down, but the two properties are filled
     * independently.
     */
    var avgScore: String = "Assignment Average Grade"
    var notStarted: String = "Not yet started"
    var have_practiced: String = "I have practiced"
    var my_activity: String = "My activity"
    var expression: String = "Expression"
    var expressions: String = "Expressions"
    var learning: String = "Learning"
    /**
     * Singular and plural forms are separate keys, day and days. Picking one according to a count
     * happens outside this class.
     */
    var day: String = "day"
    var days: String = "days"
    var current_learning_streak: String = ""
    var remove_from_class: String = ""
    var add_to_existing_assignment: String = ""
    var create_new_assignment: String = ""
    var students_in_class: String = ""
    var f_to: String = ""
    var assigned: String = ""
    var no_chart_data: String = ""
    var one_assignment_per_day: String = ""
    var some_dates_unavailable: String = ""
    var remove_student_confirmation: String = ""
    var results_per_assignment: String = "Results per assignment"
    var your_assignment_has_been_created: String = ""
    var add_exercises: String = ""
    var delete_assignment: String = ""
    var empty: String = "Empty"
    var days_left: String = ""
    var last7days: String = ""
    var from_start: String = ""
    var remove_class: String = "Remove class"
    var remove_class_confirmation: String = "You are about to remove this class do you want to proceed?"
    var you_can_add_more_exercises: String = "You can add more exercices or assign this assignment to your class."
    var student: String = "Student"
    var student_panel: String = "Student Panel"
    var assessment_tests: String = ""
    var preview: String = "Preview"
    var remove_from_assignment: String = "Remove from assignment"
    var my_assignments: String = "My Assignments"
    var due_date: String = "Due date"
    var all_classes_have_a_schedule: String = "All of your classes have a scheduled test."
    var class_already_exists: String = ""
    var vocabulary: String = "Vocabulary"
    var translation: String = "Translation"
    var learned_in_this_pv: String = ""
    var learned_in_this_video: String = ""
    var assignment_communicated_to_students: String = ""
    /**
     * These JSON keys begin with a digit, which a Kotlin identifier cannot, so annotations map
     * 0_learning_day and 1_learning_day onto spelled-out names. The many-days form x_learning_days
     * needs no annotation.
     */
    @SerializedName("0_learning_day")
    var zero_learning_days: String = ""
    @SerializedName("1_learning_day")
    var one_learning_day: String = ""
    var x_learning_days: String = ""
    var student_has_learned: String = "Student has learned"
    var student_activity: String = "Student activity"
    var student_learning_streak: String = "Student learning streak"
    var delete_assignment_confirmation: String = ""
    var delete_assessment_confirmation: String = ""
    @SerializedName("engaged_students")
    var engagedStudents: String = ""
    var no_scheduled_assessments: String = ""
    var teacher_students_list_empty: String = ""
    var teacher_empty_class_list: String = ""
    var teacher_empty_class: String = ""
    var teacher_empty_assignments_list: String = ""
    var student_empty_assignments_list: String = ""
    var enter_your_first_name: String = ""
    var enter_your_last_name: String = ""
    var preview_the_test: String = ""
    var duplicate_and_assign: String = ""
    var warning_changes_assignments: String = ""
    var continue_editing: String = "Continue Editing"
    var discard_changes: String = "Discard changes"
    var existing_assignments: String = ""
    var rate_the_app: String = "Rate The App"
    var teacher_has_reassigned_students: String = "L'enseignant @name a r\ufffdassign\ufffd les \ufffdl\ufffdves suivants \ufffd sa classe:"
    var show_the_right_answer: String = "Show the right answer"
    var cancel_test: String = ""
    var activity_in_period: String = "Activity in Period"
    var time: String = "Time"
    var x_days: String = "@count days"
    var x_months: String = "@count months"
    /**
     * The key 1_year starts with a digit, so it needs this annotation, just like the zero and one
     * forms of minutes and points below.
     */
    @SerializedName("1_year")
    var one_year: String = "1 year"
    var x_years: String = "@count years"
    @SerializedName("0_minutes")
    var zero_minutes: String = "0 minutes"
    @SerializedName("1_minute")
    var one_minute: String = "1 minute"
    var x_minutes: String = "@count minutes"
    @SerializedName("0_points")
    var zero_points: String = "0 points"
    @SerializedName("1_point")
    var one_point: String = "1 point"
    var x_points: String = "@count points"
    var max: String = "max"
    var no_query_results: String = "No results for your search query on this term"
    var chinese: String = "Chinese"
    var portuguese: String = "Portuguese"
    var forgot_password: String = "Forgot your password?"
    var use_activation_code: String = "Use an activation code"
    var do_not_have_activation_code: String = "Don't have an activation code?"
    var contact_form_for_schools: String = "Contact form for schools"
    var contact_form_for_companies: String = "Contact form for companies"
    var login_with_credentials: String = "Log in with your credentials."
    var lingua_for_your_organization: String = "Get Lingua Attack for your organisation"
    var reset: String = "Reset"
    var update_assignment: String = "Update the assignment"
    var user_manual: String = "User Manual"
    var teacher_manual: String = ""
    var previous: String = ""
    var topics: String = "Topics"
    @SerializedName("my_learning_data")
    var myLearningData: String = ""
    var service_information: String = ""
    var see_more: String = ""
    var enable_tips: String = ""
    var help: String = ""
    /**
     * Weekday and month names are plain keys with English fallbacks. Their order of declaration
     * has no effect on matching, because Gson pairs keys by name, not position.
     */
    var sunday: String = "Sunday"
    var monday: String = "Monday"
    var tuesday: String = "Tuesday"
    var wednesday: String = "Wednesday"
    var thursday: String = "Thursday"
    var friday: String = "Friday"
    var saturday: String = "Saturday"
    var january: String = "January"
    var february: String = "February"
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
    var administrative_classes_empty: String = ""
    var school_custom_classes_empty: String = ""
    /**
     * final is a modifier keyword in Kotlin, not a hard keyword, so it can serve directly as a
     * property name and matches the key "final" without an annotation.
     */
    var final: String = "final"
    var initial: String = "initial"
    var tone: String = "tone"
    var skip_for_now: String = "Skip for now"
    var exercise: String = "exercise"
    var hanzi_lesson: String = ""
    var pinyin_lesson: String = ""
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
    var new_skill_booster_mission: String = "New Skill Booster Mission"
    var overdue: String = "Overdue"
    var add_learning_track: String = "Add a Learning Track"
    var add_skill_booster: String = "Add a Skill Booster"
    var delete_mission_message: String = "You are about to delete a mission."
    var count_skill_booster: String = "@count Skill Booster mission(s)"
    var count_learning_tracks: String = "@count Learning Track mission(s)"
    var your_lt_mission_has_been_created: String = "Your Learning Track Mission has now been created. You can add exercises now or later."
    var your_sb_mission_has_been_created: String = "Your Skill Booster Mission has now been created. You can add exercises now or later."
    var delete_mission: String = "Delete Mission"
    var remove_from_mission: String = "Remove from mission"
    var assign_mission: String = "Assign mission"
    var one_track_day: String = "A class can only have 1 Learning Track Mission / day"
    var one_booster_day: String = "A class can only have 1 Skill Booster Mission / day"
    var update_mission: String = "Update mission"
    var learning_track: String = "Learning Track missions"
    var skill_booster: String = "Skill Boosters missions"
    /**
     * create_mission is a val, so Kotlin code cannot assign it, unlike the var properties around
     * it. Its key is still matched by name.
     */
    val create_mission: String = "Create mission"
    val learning_tracks: String = "Learning Tracks"
    val skill_boosters: String = "Skill Booster"
    var teacher_empty_assigned_mission_list: String = "You do not have any assigned missions at the moment"
    var teacher_empty_unassigned_mission_list: String = "You do not have any unassigned missions at the moment"
    var add_to_mission: String = "Add to mission"
    /**
     * all is another read-only property. Code that reassigns interface text at runtime can only
     * target the var entries.
     */
    val all: String = "All"
    var see_all: String = ""
    val badge_earned: String = "Badge earned"
    var connected_time: String = "Connected time"
    val stats_per_skill_mission: String = "Stats per Skill Booster mission"
    val stats_per_track_mission: String = "Stats per Learning Track mission"
    val to_a: String = "to"
    val a_class: String = "Class"
    val assignment_average_grade: String = "Assignment Average Grade"
    val test_s: String = "Test(s)"
    val mission_s: String = "Mission(s)"
    val assignment_s: String = "Assignment(s)"
    val number_active_students: String = "Number of active students"
    val plated_starter_labs: String = "Plated Starter Labs"
    val plated_photo_vocabs: String = "Plated Photo Vocabs"
    val my_class: String = "My Class"
    val plated_video_boosters: String = "Plated Video Boosters"
    val no_students_found: String = "No students found"
    val student_name: String = "Student name"
    /**
     * The key "score" fills this property, and its fallback reads "Current score". Only the key,
     * not the fallback wording, ties it to the server entry.
     */
    val score: String = "Current score"
    val status: String = "Status"
    val badge: String = "Badge"
    val students_stats: String = "Student stats"
    var no_badges_earned: String = "No badges earned"
    var no_diplomas_earned: String = "No diplomas earned"
    var no_results_yet: String = "No results yet"
    var mission_communicated_to_students: String = "This mission has been communicated to your students but you can still make changes."
    var delete_mission_confirmation: String = "You are about to delete this mission."
    var teacher_no_new_missions: String = "You are not currently working on any new Missions."
    var teacher_no_ongoing_missions: String = "You have no ongoing Missions."
    var teacher_no_past_missions: String = "You have no past Missions."
    var no_past_assignments: String = "You don't have any past assignments yet."
    var no_past_assessments: String = "You have no past Assessment Tests."
    var select_period: String = "Select period"
    var no_teaching_classes: String = "You are not yet teaching any classes."
    var teacher_no_ongoing_assignments: String = "You have no ongoing assignments."
    var no_assessment_available: String = "You currently have no Assessment test available"
    var teacher_preview_assessment_info: String = "You can schedule a level assessment test for your classes, and find out the CEFR level for each of your students."
    var learning_track_mission: String = ""
    var skill_booster_mission: String = ""
    var diplomas: String = ""
    var badges: String = ""
    var alsacien: String = ""
    var self_assessment: String = "Self Assessment"
    var leave_school_classes_last_teacher: String = ""
    var leave_school_classes_not_last_teacher: String = ""
    var personal_information: String = ""
    var stay: String = "Stay"
    /**
     * The key no_teachers falls back to "No Trainer". The initialiser text need not echo the
     * property name.
     */
    var no_teachers: String = "No Trainer"
    var go_to_game_zone: String = "go to Game Zone"
    /**
     * The hyphen in teachers_co-teaching is not legal in a Kotlin identifier, so the annotation
     * maps that key onto teachers_coteaching.
     */
    @SerializedName("teachers_co-teaching")
    var teachers_coteaching: String = ""
    var reset_filters: String = ""
    /**
     * Not every fallback is English. lsf and the go_to_* entries just below start with French
     * text, so a missing key shows French wording here.
     */
    var lsf: String = "Langue des signes française"
    var introduction_to_lsf: String = "Introduction à la LSF"
    var go_to_association: String = ""
    var go_to_recognition: String = "Aller à Repérage"
    var go_to_expression: String = "Aller à Expression"
    var go_to_bonus_and_tips: String = "Aller à Bonus & Conseils"
    var or_login_via: String = "Or login via"
    var you_are_a: String = "You are a student, teacher, media coordinator or school staff."
    /**
     * This fallback contains a non-ASCII character, so it depends on the source being compiled as
     * UTF-8, which is Kotlin's default source encoding.
     */
    var login_via_site: String = "Login via monlycée.net"
    var connection_to_the: String = "Connection to the high school version of QIOZ"
    var you_are_using: String = "You are using monlycée.net to login to your school."
    var the_high_school: String = "The high school version of QIOZ is not available for parents."
    var site_high_school: String = "QIOZ high school is a free resource by the Île-de-France Region"
    /**
     * if_site_does is the last entry, matched on its own name with an English fallback. New
     * entries can be added anywhere in the class, since declaration order does not affect
     * matching.
     */
    var if_site_does: String = "If QIOZ does not appear in the mediacenter, contact the digital coordinator of your school."
}
