package com.galvitro.eaandroid.data.api.models

/**
 * A letter's cell in a game grid: x is the column, y the row. Equal cells compare equal, so lists
 * and maps can look a cell up by value.
 */
data class CharactersPosition(
    var x: Int,
    var y: Int
)
