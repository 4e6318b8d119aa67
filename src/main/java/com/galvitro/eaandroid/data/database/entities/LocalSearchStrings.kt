/*
 * Holds difficulty and grammar string lists, each starting empty and mutable in place, plus an id
 * defaulting to zero.
 */
package com.galvitro.eaandroid.data.database.entities

data class LocalSearchStrings(var id: Long = 0,
                              var difficulty: MutableList<String> = mutableListOf(),
                              var grammar: MutableList<String> = mutableListOf())
