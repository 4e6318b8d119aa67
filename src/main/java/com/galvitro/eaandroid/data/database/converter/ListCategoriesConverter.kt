/*
 * Saves a list of Categories as one JSON array string in Room and parses it back into a list.
 */
package com.galvitro.eaandroid.data.database.converter

import androidx.room.TypeConverter
import com.galvitro.eaandroid.data.api.models.exercise.Categories
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListCategoriesConverter {

    @TypeConverter
    fun fromArrayList(list: List<Categories>): String{
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(stringValue: String): List<Categories> {
        // The TypeToken supplies List<Categories> at runtime, so Gson can build Categories
        // elements despite erasure.
        val type = object : TypeToken<List<Categories>>() {}.type
        return Gson().fromJson(stringValue, type)
    }
}
