/*
 * Holds a word's placement in a letter grid (its letter cells, index range and highlight colour)
 * and works out on which side of the first letter the second letter sits.
 */
package com.galvitro.eaandroid.data.api.models

import android.graphics.Color

class WordsPosition(var word:String = "", var pos:List<CharactersPosition> = ArrayList(), var startIndex:Int = 0, var endIndex:Int = 0, var highlightColor:Int = Color.BLUE){
    fun getSecondLetterPositionInGrid():SecondLetterGridPosition?{
            // With fewer than two letters there is no direction, so null is returned.
            if(pos.size < 2) return null

            val firstLetter = pos[0]
            val secondLetter = pos[1]

            // The two cells must share one coordinate and differ by exactly one in the other:
            // first (2,3) and second (2,4) gives TOP, while a diagonal pair such as (2,3),(3,4)
            // falls through to null.
            return when(firstLetter.x == secondLetter.x && firstLetter.y == secondLetter.y - 1){
                true -> SecondLetterGridPosition.TOP
                false -> when(firstLetter.x == secondLetter.x && firstLetter.y == secondLetter.y + 1){
                    true -> SecondLetterGridPosition.BOTTOM
                    false -> when( firstLetter.y == secondLetter.y && firstLetter.x == secondLetter.x - 1){
                        true -> SecondLetterGridPosition.RIGHT
                        false -> when(firstLetter.y == secondLetter.y && firstLetter.x == secondLetter.x + 1){
                            true -> SecondLetterGridPosition.LEFT
                            false -> null
                        }
                    }
                }
            }
    }
}
