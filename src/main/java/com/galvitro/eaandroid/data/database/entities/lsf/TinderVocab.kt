/*
 * Extends BaseTitle with basic and advanced lists of VideoVocabMedia, both starting empty.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class TinderVocab(): BaseTitle(){
    var basic : List<VideoVocabMedia> = mutableListOf<VideoVocabMedia>()

    var advanced : List<VideoVocabMedia> = mutableListOf<VideoVocabMedia>()
}
