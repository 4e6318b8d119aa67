/*
 * Serializable holder pairing a category name with its path, both defaulting to empty strings.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import java.io.Serializable

class Categories(var category: String = "",
                 var category_path: String = "") : Serializable
