/*
 * Pairs an API photo-vocabulary payload with its user id and language, under a mutable id
 * defaulting to zero.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo

data class LocalPhotoVocabInfo(var id: Long = 0,
                               val userId: Long,
                               val language: String,
                               val photoVocabInfo: PhotoVocabsInfo
)
