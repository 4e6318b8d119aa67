/*
 * Pairs a web link with a local link; both must be given.
 */
package com.galvitro.eaandroid.data.database.entities

class LocalImage(
    var webLink: String,
    var localLink: String,
)
