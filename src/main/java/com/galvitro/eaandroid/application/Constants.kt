/*
 * Holds app-wide keys and numeric codes in one object so that screens, downloads, logging and
 * analytics compare the same values. Most members are compile-time constants grouped by feature.
 * Several integer groups reuse the same numbers, so a code only has meaning within its own group.
 * degubVal is the only mutable member.
 */
package com.galvitro.eaandroid.application

object Constants {
    const val LETTERS_DROP: String = "letters_drop"
    const val TINDER_OF_TERMS: String = "tinder_of_terms"
    const val LETTERS_BOX: String = "letters_box"
    const val MEMORY_GAME: String = "memory_game"

    const val BASIC_EXERCISE: String = "basic"
    const val FULL_EXERCISE: String = "full"
    const val ADVANCED_EXERCISE: String = "advanced"

    const val WAIT_CLICK: Long = 500
    const val SEARCH_DELAY: Long = 200
    const val BUTTON_DELAY_DURATION: Long = 1

    /**
     * Main fragment indexes
     */
    const val HOME: Int = 0
    const val DOWNLOADS: Int = 1
    const val CHALLENGES: Int = 2

    /**
     * Marker string for items with no CEFR level, the common European language proficiency scale.
     */
    const val NO_CEFR: String = "n/a"

    /**
     * Step
     */
    const val STEPS_ALBUM_1: Int = 10
    const val STEPS_ALBUM_2: Int = 11

    const val ADVANCE_FILTER: String = "filter by"

    const val CAREER_TRACKS: String = "career-tracks"

    const val RESUME: String = "resume"
    const val START: String = "start"

    /**
     * Exercise log options
     */
    const val ALBUM: String = "album"
    const val EXERCISES = "exercises"
    const val GAMES = "games"

    /**
     * Network error
     */
    const val HTTP_NOT_FOUND: Int = 404


    /**
     * Both prefixes end with the id query key, so a package name is appended to build the store
     * address; the market scheme opens the store app, and the https form opens in a browser.
     */
    const val GOOGLE_PLAY_MARKET_URL: String = "market://details?id="
    const val GOOGLE_PLAY_BASE_URL: String =
        "https://play.google.com/store/apps/details?id="


    /**
     * A process-wide Int, starting at 0, that any code can read or overwrite, with no
     * synchronization around access.
     */
    var degubVal:Int =0

    const val NO_TOKEN: String = "NO-TOKEN"

    const val SKIP_PINYIN_LESSON: Int = 3

    const val EMPTY: String = ""

    const val BUTTON_SKIP: Int = -1


    /**
     * Only download values
     */
    const val PHOTO_VOCABS_DIRECTORY_NAME: String = "pv"
    const val SKILL_BOOSTER_DIRECTORY_NAME: String = "sb"
    const val STARTER_LABS_DIRECTORY_NAME: String = "sl"


    const val SAVE: String = "save"
    const val REMOVE: String = "remove"
    const val DISMISS: String = "dismiss"
    /**
     * One past the highest photo vocab option (PV_QUIT_GAME_OPTION is 3), so it does not collide
     * with those four codes.
     */
    const val DISMISS_GAME_OPTION: Int = 4

    /**
     * Exercise player
     */
    const val STATE_PLAY: Int = 0
    const val STATE_PLAY_WHEN_READY: Int = 1
    const val STATE_ENDED: Int = 2

    /**
     * Allow user to enable and check location settings
     */
    const val ALLOW_LOCATION: Int = 1
    const val ALLOW_LOCATION_SETTINGS: Int = 2

    /**
     * Min score for showing the rating dialog
     */
    const val MIN_SCORE_SHOW_RATTING: Int = 700

    /**
     * Declared as List but backed by an ArrayList of five punctuation marks, so callers get a
     * read-only view.
     */
    val END_SPECIAL_CHARACTERS: List<String> = ArrayList(
        listOf(",",".",":","!","?")
    )

    /**
     * Sort by specific implementation
     */
    const val LAST_PUBLISHED_SORT: String = "lastPublishedSort"
    const val EASIEST_TO_MOST_DIFFICULT_SORT: String = "easiestToMostDifficultSort"
    const val MOST_DIFFICULT_TO_EASIEST_SORT: String = "mostDifficultToEasiestSort"

    /**
     * Photo vocab options
     */
    const val PV_SOUND_GAME_OPTION: Int = 2
    const val PV_NEW_GAME_OPTION: Int = 1
    const val PV_QUIT_GAME_OPTION: Int = 3
    const val PV_HELP_OPTION: Int = 0
    /**
     * These reuse 1 and 0 from the option codes above, so compare them only within their own set.
     */
    const val PV_REPLAY: Int = 1
    const val PV_GO_TO_LEVEL: Int = 0

    /**
     * Log exercise
     */
    const val ADVANCED_EXERCISE_INT: Int = 1
    const val BASIC_EXERCISE_INT: Int = 0

    /**
     * Language codes
     */
    val learningLanguagesAbbreviate: List<String> = mutableListOf(
        "en-EA", "fr", "de", "es", "en"
    )


    /**
     * Key school and step vocabulary
     */
    enum class WordTranslation {
        /**
         * Key vocabulary words
         */
        KEY_VOCABULARY,

        /**
         * Step vocabulary words
         */
        STEP_VOCABULARY
    }

    /**
     * Resource types
     */
    enum class Type(val type: String) {
        /**
         * Each entry carries its string form in type, and that string differs from the entry name
         * (VideoBooster holds video), so string lookups must match on type.
         */
        VideoBooster("video"),
        SkillBooster("skill_booster"),
        StarterLab("starter_lab"),
        PhotoVocab("photovocab")
    }

    /**
     * Download only type
     */
    enum class DownloadsItems {
        PhotoVocabs,
        SkillBooster,
        StarterLab,
        VideoVocabs
    }

    /**
     * Unlike the short keys above, these are readable phrases, so listeners must match the exact
     * text, including spaces and case.
     */
    const val REFRESH_WELCOME_DATA: String = "Refresh home screen"
    const val REFRESH_STARTER_LABS_CATALOG_DATA: String = "Refresh starter lab catalog"

    const val MAIN_EVENT_BUS_INTERVAL: Long = 300
}
