/*
 * Holds a media URL and its type together with a local file path.
 */
package com.galvitro.eaandroid.domain.models.multimedia

data class MediaLocalLink(
    var url: String = "",
    var type: String = "",
    var localPath: String = ""
)
