/*
 * Bundles one screen's text, optional title, display flags, and letter-group and tone lists; only
 * headerTitle and screenContentFirstPart are required.
 */
package com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters

/**
 * Default lists are mutableListOf instances typed as read-only List.
 */
data class ScreenContent(
    val headerTitle: String,
    val screenTitle: String?,
    val screenContentFirstPart: String,
    val screenContentSecondPart: String = "",
    val extraText: String = "",
    var isContentTextOnly: Boolean = true,
    var supportPronunciation: Boolean = false,
    var initialLetters: List<LettersGroup> = mutableListOf(),
    var finalsLetters: List<LettersGroup> = mutableListOf(),
    var tones: List<Tone> = mutableListOf(),
    var chineseStructureImg: Boolean = false,
    val listeningText: String = "",
    val initialsAdaptreText: String = "",
    val finalsAdaptreText: String = ""
)
