/*
 * Describes one video with its media, thumbnail and subtitle URLs; isActive is read from the JSON
 * key is_active and is true unless set.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class Video (
    var title : String = "",
    var subtitle : String ="",
    var url : String = "",
    var description : String = "",
    var source: String = "",
    var thumbnail_url: String ="",
    var subtitle_url : String = "",
    @SerializedName("is_active")
    var isActive: Boolean = true
)
