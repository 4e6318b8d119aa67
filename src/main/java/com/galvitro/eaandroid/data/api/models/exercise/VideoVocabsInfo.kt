/*
 * Holds a video vocabulary exercise decoded by Gson, with categories, available levels, license
 * and link fields, and it can also go through Java serialization.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoVocabsInfo : ExerciseInfo(), Serializable {
    var roomID = 0L
    var path = ""
    var translated_title = ""
    var image_path = ""
    /**
     * Java serialization writes this list's Categories along with the object.
     */
    var categories: List<Categories> = arrayListOf()
    var available_levels: List<String> = arrayListOf()
    @SerializedName("field_license_value")
    var fieldLicenseValue = ""
    @SerializedName("field_link_url_url")
    var fieldLinkUrl = ""
    @SerializedName("field_link_url_url_1")
    var fieldLinkUrl1 = ""
}
