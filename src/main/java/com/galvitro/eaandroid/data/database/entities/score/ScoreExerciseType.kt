/*
 * Collects the string keys that name exercise types for scores as plain vals on a singleton, so
 * callers compare against them as ordinary String values.
 */
package com.galvitro.eaandroid.data.database.entities.score

object ScoreExerciseType {
    val VIDEO = "video"
    val COMPREHENSION = "comprehension"
    val DIALOGUE = "dialogue"
    val BUILDING_SENTENCES = "building-sentences"
    val TRANSCRIPT_FOCUS = "transcript-focus"
    /**
     * The two advanced comprehension keys differ only in spelling, one hyphenated and one
     * camel-case, so they are distinct strings and equality checks treat them separately.
     */
    val ADVANCED_COMPREHENSION_SB = "advanced-comprehension"
    val ADVANCED_COMPREHENSION_VB = "advancedComprehension"
    val SKILL_TEST = "test"
    val LISTENING_LAB = "listeningLab"
    val VOCAB_ACADEMY = "vocabAcademy"
    val GRAMMAR = "grammar"
    val WORD_JIGSAW = "word-jigsaw"
    val BUILDING_MEANING = "building-meaning"
    val QUICKVIEW = "quickview"
    val ALBUM = "album"
    val EXERCISES = "exercises"
    val GAMES = "games"
    val GAMEZONE =  "gameZone"
    val RECOGNITION =  "reperage"
    val ASOCCIATION =  "association"
    val EXPRESSION =   "expression"

}
