/*
 * Declares a singleton object that has no members and holds no state.
 */
package com.galvitro.eaandroid.data.database.mapper

object UserMapper
