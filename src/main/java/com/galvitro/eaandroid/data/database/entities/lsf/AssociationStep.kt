/*
 * Pairs a list of VideoVocabMedia videos with a list of term strings.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class AssociationStep {
      var videos: List<VideoVocabMedia> = mutableListOf()
      var terms: List<String> = mutableListOf()
}
