/*
 * Holds an immutable text and title; positional construction takes text first, then title.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Modal(
    val text: String,
    val title: String
)
