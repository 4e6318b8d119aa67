/*
 * Manages rows of photo_vocab_expressions scoped by room_id, lingua and interface_language. A
 * whole row can be inserted or replaced one at a time or in bulk. One row can be read for the
 * current scope, and names can be searched within that scope.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool

import io.reactivex.Single

@Dao
interface PhotoVocabsExpressionsPoolDao{
    @Query("SELECT * FROM photo_vocab_expressions WHERE room_id = :userID AND lingua = :lingua AND interface_language=:interfaceLanguage ")
    fun getExpressionPoolForCurrentUser(userID: Long, lingua: String, interfaceLanguage: String): PhotoVocabsExrpessionsPool


    /**
     * REPLACE overwrites a row with the same key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(photoVocabsExpressionsPool: PhotoVocabsExrpessionsPool)

    @Query("DELETE FROM photo_vocab_expressions")
    fun clear()

    /**
     * Applies REPLACE per element. Each list entry that clashes with an existing key overwrites
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addExpressions(expressions: List<PhotoVocabsExrpessionsPool>)

    /**
     * The inner select narrows rows to the user, both languages and the isTranslated flag, and the
     * outer select then applies LIKE to name. The caller supplies any wildcards: "%tree%" finds
     * names containing tree, while "tree" needs an exact match apart from ASCII case.
     */
    @Query("SELECT * FROM (SELECT * FROM photo_vocab_expressions WHERE room_id = :userID AND lingua = :lingua AND interface_language=:interfaceLanguage AND isTranslated=:isTranslated) WHERE name LIKE :searchQuery")
    fun getSearchedExpressions(userID: Long, lingua: String, interfaceLanguage: String, searchQuery: String, isTranslated:Boolean): Single<List<String>>
}
