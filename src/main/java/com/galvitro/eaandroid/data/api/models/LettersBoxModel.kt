/*
 * Groups a title with ExpressionModel items; both default to empty.
 */
package com.galvitro.eaandroid.data.api.models

class LettersBoxModel(var title:String="",var expressions:List<ExpressionModel> = ArrayList())
