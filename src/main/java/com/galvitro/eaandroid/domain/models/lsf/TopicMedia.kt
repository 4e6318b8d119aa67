/*
 * Holds a thumbnail URL and video URL, both empty by default.
 */
package com.galvitro.eaandroid.domain.models.lsf

class TopicMedia {
    var thumbnail_url: String = ""
    var video_url: String = ""
}
