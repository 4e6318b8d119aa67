/*
 * One content block: image, text and choice prompts are nullable, and the three lists default to
 * empty, so a block may carry any subset of fields.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Content (
    val image: String?,
    val text: String?,
    val buttons: List<String> = arrayListOf(),
    val syllables: List<Syllables> = arrayListOf(),
    val tap_on_chars_text: String?,
    val choose_initial: ChooseSyllables?,
    val choose_final: ChooseSyllables?,
    val available_sounds: List<AvailableSound> = arrayListOf()
)
