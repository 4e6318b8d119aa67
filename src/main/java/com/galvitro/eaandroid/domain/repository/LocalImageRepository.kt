/*
 * Maps remote image URLs to locally saved copies through the local-image DAO. Both lookups query
 * by the web link, so an entry is found only by the exact URL string it was saved with.
 */
package com.galvitro.eaandroid.domain.repository

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalImage
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

class LocalImageRepository(
    private val db: AppDatabase
) {

    fun saveImage(localImage: LocalImage) {
        db.localImageDao().save(localImage)
    }

    /**
     * True when a row exists for this exact URL.
     */
    fun isImageByWebURLSaved(url: String) =
        db.localImageDao().getImageWithWebLink(url).isNotNull()


    // Falls back to the web URL when no local copy exists
    fun getImageByWebURL(url: String): String {
        val image = db.localImageDao().getImageWithWebLink(url)
        return when(image) {
            null -> url
            else -> image.localLink
        }
    }

}
