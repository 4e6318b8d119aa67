/*
 * Holds only a database reference and declares no operations.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase

class ExerciseRepository(private val db: AppDatabase)
