/*
 * The four display states of a letter block; GameWordModel starts at DEFAULT.
 */
package com.galvitro.eaandroid.domain.models

enum class LetterBlockState { DEFAULT, SELECTED, FOUND, FIRST_HINT }
