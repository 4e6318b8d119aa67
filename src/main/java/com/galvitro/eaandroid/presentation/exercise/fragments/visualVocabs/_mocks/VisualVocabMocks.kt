/*
 * Returns fixed, hard-coded lists of video URL strings and expression labels for the visual
 * vocabulary screens. Each call builds a new read-only list with listOf, so callers cannot change
 * shared data. The association and tracking video lists repeat entries from getVideoList rather
 * than holding separate URLs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs._mocks

object VisualVocabMocks {


    fun getVideoList(): List<String> =
        listOf(
            "https://media.example/sites/default/files/lsf/00098.mp4",
            "https://media.example/sites/default/files/lsf/00088.mp4",
            "https://media.example/sites/default/files/lsf/fenetrer_v_1.mp4",
            "https://media.example/sites/default/files/lsf/cheval_nm_1_1.mp4",
            "https://media.example/sites/default/files/lsf/ours_nm_1_1.mp4",
            "https://media.example/sites/default/files/lsf/2_table_1__nf_2td001-encoded.mp4",
            "https://media.example/sites/default/files/lsf/table_nf_3_6.mp4",
            "https://media.example/sites/default/files/lsf/00278-2.mp4"
        )

    /**
     * Three videos, one for each of the three labels in getAsociationExpressions.
     */
    fun getAsociationVideos() =
        listOf(
            "https://media.example/sites/default/files/lsf/fenetrer_v_1.mp4",
            "https://media.example/sites/default/files/lsf/cheval_nm_1_1.mp4",
            "https://media.example/sites/default/files/lsf/ours_nm_1_1.mp4"
        )

    fun getTrackingVideos() =
        listOf(
            "https://media.example/sites/default/files/lsf/fenetrer_v_1.mp4",
            "https://media.example/sites/default/files/lsf/cheval_nm_1_1.mp4",
            "https://media.example/sites/default/files/lsf/ours_nm_1_1.mp4",
            "https://media.example/sites/default/files/lsf/2_table_1__nf_2td001-encoded.mp4"
        )

    fun getAsociationExpressions() =
        listOf(
            "Expression 1",
            "Expression 2",
            "Expression 3"
        )

    /**
     * The three expression labels plus a fourth, so there is one more answer than there are
     * expressions.
     */
    fun getAsociationAnswers() =
        listOf(
            "Expression 1",
            "Expression 2",
            "Expression 3",
            "Expression 4"
        )
}
