/*
 * Holds a tip's texts and its thumbnail, video and subtitle URLs, each defaulting to an empty
 * string.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class Tips(
    var title: String = "",

    var subtitle: String = "",

    var description: String = "",

    var thumbnail_url: String = "",

    var video_url: String = "",

    var subtitle_url: String = ""
)
