/*
 * Pairs a fixed PhotoVocabsInfo with one replaceable Expressions value.
 */
package com.galvitro.eaandroid.data.api.models.exercise

class PhotoVocabsVocabularyItem(val photoVocabsInfo: PhotoVocabsInfo = PhotoVocabsInfo(),
                                var expression: Expressions = Expressions())
