/*
 * Text for a listening and pronunciation section plus its parts list; every field defaults to
 * empty.
 */
package com.galvitro.eaandroid.data.api.models

class ListeningPronunciation(
    var title_listening: String = "",
    var title_pronunciation: String = "",
    var subtitle: String = "",
    var parts: List<Parts> = ArrayList(),
    var no_mic:String = "",
    var mic_popup:String= ""
)
