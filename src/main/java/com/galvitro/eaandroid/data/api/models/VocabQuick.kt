/*
 * Gson model for a quick vocabulary activity; its active flag is read from the JSON key is_Active
 * and defaults to true.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class VocabQuick(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    @SerializedName("key_vocabulary") var keys_vocabulary: MutableList<KeyVocabulary> = mutableListOf(),
    var expressions: MutableList<VocabularyExpressions> = mutableListOf(),
    @SerializedName("is_Active") var isActive: Boolean = true
)
