/*
 * Groups one Album with a mutable list of Sets, both empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class Basic(
    var album: Album = Album(),
    var sets: MutableList<Sets> = arrayListOf()
) {

}
