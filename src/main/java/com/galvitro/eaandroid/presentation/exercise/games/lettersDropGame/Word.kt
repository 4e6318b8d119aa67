/*
 * Collects a word's text and its letters' grid cells, and returns those cells in a turned
 * coordinate layout.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import com.galvitro.eaandroid.data.api.models.CharactersPosition

class Word() {
    var text = ""
    var positions: MutableList<CharactersPosition> = ArrayList<CharactersPosition>()

    fun reset(){
        text = ""
        positions = ArrayList<CharactersPosition>()
    }

    fun addPos(x:Int,y:Int){
        positions.add(CharactersPosition(x,y))
    }

    fun getFormattedPositions() : List<CharactersPosition>{
        // Each cell (x, y) becomes (y, 6 - x), so (2, 3) maps to (3, 4). The returned list holds
        // new objects and leaves the stored positions unchanged.
        return positions.map { CharactersPosition(it.y,6 - it.x) }
    }

}
