/*
 * Gson model holding the letters-box and memory-game payloads, both typed LettersBoxModel and
 * defaulting to fresh instances.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class GamesModel(
    @SerializedName("letters_box")
    var lettersBox: LettersBoxModel = LettersBoxModel(),
    @SerializedName("memory_game")
    var memoryGame: LettersBoxModel = LettersBoxModel()
)
