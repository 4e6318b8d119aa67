/*
 * Plain language entry with an Int flag, name, ongoing state and abbreviation, with no defaults.
 */
package com.galvitro.eaandroid.data.api.models

class Language(var flag: Int, var language: String, var isOnGoing: Boolean, var abbreviation: String)
