/*
 * Plain JVM tests of the pronunciation grading helpers. Dictionary.createDictionary turns an
 * expression into a single lower-cased entry, and getDictionaryMatchPosition searches a recognized
 * phrase for it without regard to case. Levenshtein gives edit distances for the case where no
 * match is found.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.dictionary.Dictionary;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.model.DictionaryModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

/** The rules the pronunciation step grades a recognized phrase by: a dictionary match, else the edit distance. */
public class PronunciationMatchingTest {

    @Test
    public void theExpressionIsFoundInTheRecognizedPhrase() {
        Dictionary dictionary = new Dictionary();
        ArrayList<DictionaryModel> entries = dictionary.createDictionary("Ice cream");
        assertEquals(1, entries.size());
        assertEquals("ice cream", entries.get(0).getDictionaryWord());

        HashMap<Integer, Integer> matches = dictionary.getDictionaryMatchPosition("I said, ICE cream!");
        assertEquals(1, matches.size());
        // The result has a single entry, with key 2 and value 0, and the match raises the entry's
        // speech frequency to 1.
        assertEquals(Integer.valueOf(0), matches.get(2));
        assertEquals(1, entries.get(0).getSpeechFrequency());
    }

    @Test
    public void aPartOfTheExpressionIsNoMatch() {
        Dictionary dictionary = new Dictionary();
        dictionary.createDictionary("ice cream");
        assertTrue(dictionary.getDictionaryMatchPosition("cream").isEmpty());
        assertTrue(dictionary.getDictionaryMatchPosition("").isEmpty());
        // Only the whole expression matches: "cream" alone and an empty phrase give nothing, while
        // "ice-cream" still matches.
        assertFalse(dictionary.getDictionaryMatchPosition("ice-cream").isEmpty());
    }

    @Test
    public void withoutMatchTheDistanceDecidesBetweenBetterAndTryAgain() {
        // kitten to Sitting needs three edits: k to s, e to i, and an added g. Cat to cat gives 0,
        // so case is ignored. The Damerau variant counts the swap of "ab" into "ba" as one edit.
        assertEquals(3, Levenshtein.INSTANCE.distance("kitten", "Sitting"));
        assertEquals(0, Levenshtein.INSTANCE.distance("Cat", "cat"));
        assertEquals(5, Levenshtein.INSTANCE.distance("", "apple"));
        assertEquals(1, Levenshtein.INSTANCE.measureDamerauLevenshtein("ab", "ba"));
    }
}
