/*
 * Pairs a word with a mutable list of its selected positions.
 */
package com.galvitro.eaandroid.data.api.models

class WordSelectedPosition(var word: String = "", var pos: MutableList<Int> = mutableListOf())
