package com.galvitro.eaandroid.data.api.models.webContentData

import java.io.Serializable

/**
 * Content for the web viewer screen: the certification page to open. Travels inside a
 * SerializableObject, so it is Serializable too.
 */
data class CertificationWebData(
    val url: String
) : Serializable
