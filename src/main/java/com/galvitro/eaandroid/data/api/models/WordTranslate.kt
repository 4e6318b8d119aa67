/*
 * Translation response: the translated content plus an audio URL read from the audio_url key.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class WordTranslate(val data: TranslatedContent = TranslatedContent(), @SerializedName("audio_url") val audioUrl: String = "")
