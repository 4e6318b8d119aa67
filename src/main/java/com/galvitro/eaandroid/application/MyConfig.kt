package com.galvitro.eaandroid.application

/**
 * Every flag is const, so branches on them are fixed at compile time and changing one needs a
 * rebuild.
 */
object MyConfig {

    const val MAIN_SHOW_ONBOARD: Boolean = false

    const val HARDCODE_LOCATION: Boolean = false

    const val HARDCODE_LSF: Boolean = false

    const val ACTIVATE_TEST_FAIRY: Boolean = false

    const val DEACTIVATE_ERROR_CATCHING: Boolean = true

    /**
     *true = add games before exercise
     * false = keep normal
     */
    const val PV_GAMES_SHOW_TINDER_FIRST: Boolean = false
    const val PV_GAMES_SHOW_MEMORY_FIRST: Boolean = false

    /**
     *true = download speech file
     * false = do not download and play
     */
    const val SHOW_DOWNLOAD_SPEECH_FILE: Boolean = false


    /**
     * show dialog for rate
     */
    const val SHOW_RATE_DIALOG: Boolean = false


    const val PV_SKIP_TO_USE_EXAMPLE: Boolean = false

    const val VB_GAMES_SHOW_LETTER_BOX_FIRST: Boolean = false

    /**
     * true = go listening first
     * false = go normal
     */
    const val PV_SKIP_TO_LISTENING: Boolean = false

    const val PV_LISTENING_SHOW_RESULT: Boolean = false

    const val SHOW_FLOATING_SCORE: Boolean = false

}
