/*
 * Holds a user's game list for one language, with instructions disabled and sounds enabled by
 * default.
 */
package com.galvitro.eaandroid.data.database.entities

class LocalGameInstructions {
    var id: Long = 0
    var userId: Long = 0
    var language: String = ""
    var listOfGames: MutableList<String> = ArrayList()
    var isDisableInstruction: Boolean = true
    var isEnableSounds: Boolean = true
}
