package com.galvitro.eaandroid.data.api.models

import java.io.Serializable

/**
 * Wrapper class to handle any object
 */
class SerializableObject(val contentData : Any) : Serializable
