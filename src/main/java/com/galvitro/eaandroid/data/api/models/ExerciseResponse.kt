/*
 * Gathers one exercise's metadata, its scores and one sub-object per section. Every parameter has
 * a default, so Kotlin generates a no-argument constructor, and Gson then leaves absent sections
 * as empty default objects rather than null.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName is needed only for listening-lab, because its hyphen cannot appear in a Kotlin
 * name.
 */
class ExerciseResponse(
    var nid: String = "",
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var thumbnail_url: String = "",
    var badge_url: String = "",

    var franchise: String = "",

    var max_points: Int = 0,

    var vocab_quickview: VocabQuick = VocabQuick(),
    var vocabulary: VocabQuick = VocabQuick(),
    var video: Video = Video(),
    var comprehension: Comprehension = Comprehension(),
    @SerializedName("listening-lab")
    var listening_lab: ListeningLab = ListeningLab(),
    var advanced_comprehension: AdvancedComprehension = AdvancedComprehension(),
    var vocab_academy: VocabAcademy = VocabAcademy(),
    var grammar: Grammar = Grammar(),
    var dialogue: Dialogue = Dialogue(),
    var building_sentences: BuildingSentences = BuildingSentences(),
    var transcript_focus: TranscriptFocus = TranscriptFocus(),
    var skills_test: SkillsTest = SkillsTest(),
    var congratulations: Congratulations = Congratulations(),

    var current_score: Int = 0

)
