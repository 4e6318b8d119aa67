/*
 * Holds one expression with its translation, example, audio and image paths, word list and word
 * translations.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class Parts(
    var expr_name: Any = "",
    var expr_name_translation: String = "",
    var example: Any = "",
    var expr_audio_url: String = "",
    var expr_img_path: String = "",
    var words_list: List<Any> = ArrayList(),
    @SerializedName("words_translations")
    var wordTranslations: PhotoVocabsWordTranslation = PhotoVocabsWordTranslation()
) {}
