/*
 * Stores and reads the user's favourite exercises through the database's favourite DAO. Saves, the
 * bulk clear and deletions go straight through. The lingua-filtered stream can also drop
 * skill-booster entries from each emission, so the same DAO query serves callers that want them
 * and callers that don't. Deletion is scoped by id, user and lingua, while the simple lookup
 * matches the id alone.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.Favourite
import io.reactivex.Flowable

class FavouriteRepository(private val db: AppDatabase) {

    fun saveToFavourite(favourite: Favourite) {
        db.selectedVideoFavouriteDao().saveVideoFavourite(favourite)
    }

    fun saveFavoriteList(favorites: List<Favourite>) {
        db.selectedVideoFavouriteDao().saveVideoFavouriteList(favorites)
    }

    fun clearAllFavourites() {
        db.selectedVideoFavouriteDao().clearAll()
    }

    fun getAllUsersFavoriteItemsFilteredBySelectedLingua(
        userId: Long,
        lingua: String,
        removeSkillBoosters: Boolean
    ): Flowable<List<Favourite>> {
        return db.selectedVideoFavouriteDao()
            .getAllUsersFavoriteItemsFilteredBySelectedLingua(userId, lingua)
            .map { list ->
                if (removeSkillBoosters) {
                    // The filter runs on every emitted list and keeps only entries whose type is
                    // not exactly "skill_booster", so a differently cased type would stay. When
                    // the flag is false, the DAO's list passes through unchanged.
                    list.filter {
                        it.generalExercise.type != "skill_booster"
                    }.toMutableList()
                } else {
                    list
                }
            }

    }

    fun deleteFromFavorites(id: Long, userId: Long, lingua: String) {
        db.selectedVideoFavouriteDao().deleteFromFavorites(id, userId, lingua)
    }

    fun getfavoriteByIdSimple(id: Long): Favourite? {
        return db.selectedVideoFavouriteDao().getFavoriteByIdSimple(id)
    }

}
