/*
 * Groups vocabulary entries into basic and advanced mutable lists, both empty until filled.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VocabExpressions {
    var basic: MutableList<VocabAlbum> = arrayListOf()
    var advanced: MutableList<VocabAlbum> = arrayListOf()
}
