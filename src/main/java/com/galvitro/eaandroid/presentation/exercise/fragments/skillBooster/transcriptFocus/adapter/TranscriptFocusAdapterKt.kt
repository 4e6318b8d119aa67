package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter

// True when this string holds [word] and what remains without it is empty or punctuation.
fun String.checkIfIsWord(word: String): Boolean {
    val divider = this.replace(word, "")
    // "tea." with "tea" leaves ".", which is a substring of ",.;:!?", so this returns true.
    return this.contains(word) && (divider.isEmpty() || divider in ",.;:!?")
}
