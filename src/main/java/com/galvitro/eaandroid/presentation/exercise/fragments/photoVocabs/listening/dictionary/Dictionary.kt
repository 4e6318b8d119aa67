package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.dictionary

import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.model.DictionaryModel
import java.util.Locale

/**
 * Holds the expression the learner has to say and finds it in a recognized phrase. Comparison
 * ignores case, punctuation and extra spaces.
 */
class Dictionary {

    private val dictionary = ArrayList<DictionaryModel>()

    fun createDictionary(exprName: String): ArrayList<DictionaryModel> {
        dictionary.clear()
        dictionary.add(DictionaryModel(normalize(exprName), 0))
        return dictionary
    }

    /**
     * Maps the word index in the recognized phrase where an entry starts to that entry's position
     * in the dictionary. Empty when the phrase holds no entry.
     */
    fun getDictionaryMatchPosition(speechResult: String): HashMap<Int, Int> {
        val matches = HashMap<Int, Int>()
        val spoken = normalize(speechResult).split(" ").filter { it.isNotEmpty() }
        dictionary.forEachIndexed { position, model ->
            val entry = model.dictionaryWord?.split(" ")?.filter { it.isNotEmpty() } ?: return@forEachIndexed
            if (entry.isEmpty()) return@forEachIndexed
            for (start in 0..spoken.size - entry.size) {
                if (spoken.subList(start, start + entry.size) == entry) {
                    matches[start] = position
                    model.speechFrequency++
                }
            }
        }
        return matches
    }

    private fun normalize(text: String): String =
        text.lowercase(Locale.getDefault())
            .replace(Regex("[\\p{Punct}\\p{IsPunctuation}]"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
}
