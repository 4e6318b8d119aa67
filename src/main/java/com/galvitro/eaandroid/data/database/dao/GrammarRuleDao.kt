/*
 * Stores grammar rules and tracks one of them as selected through the selected flag, which the two
 * update queries switch off for all rows and on for one id.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import io.reactivex.Flowable

/**
 * The Data Access Object for the GrammarRules class.
 */
@Dao
interface GrammarRuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(grammarRule: GrammarRules?)

    @get:Query("SELECT * from grammar_rule")
    val allGrammarRules: Flowable<List<GrammarRules>>

    @get:Query("SELECT * from grammar_rule WHERE selected = 1 LIMIT 1")
    val selectedGrammarRule: Flowable<GrammarRules>

    @Query("DELETE FROM grammar_rule")
    fun clear()

    /**
     * Call this before markGrammarRuleAsSelectedOne; without it, earlier selections stay at 1 and
     * selectedGrammarRule could return any of them.
     */
    @Query("UPDATE grammar_rule SET selected = 0")
    fun unselectAllGrammarRules()

    @Query("UPDATE grammar_rule SET selected = 1 WHERE id = :grammarRuleId")
    fun markGrammarRuleAsSelectedOne(grammarRuleId: Long)
}
