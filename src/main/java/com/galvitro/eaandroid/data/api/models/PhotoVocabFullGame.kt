/*
 * Bundles an album and its sets into one data class value.
 */
package com.galvitro.eaandroid.data.api.models

data class PhotoVocabFullGame (
    var album: Album,
    var sets: Sets
)
