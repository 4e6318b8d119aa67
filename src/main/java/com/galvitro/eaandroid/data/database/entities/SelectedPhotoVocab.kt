/*
 * Pairs a Long id, defaulting to zero, with a required PhotoVocabsInfo.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo

data class SelectedPhotoVocab(
        var id: Long = 0L,

        var photoVocabsInfo: PhotoVocabsInfo
)
