/*
 * Groups the VocabSigns used for one communication situation.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class ExpressionSigns(
         var communication_situation:String="",
         var signs:MutableList<VocabSigns> = mutableListOf()
)
