/*
 * Three-way marker that SchoolSessionManager holds, starting at NONE, to tell class modes apart.
 */
package com.galvitro.eaandroid.data.api.models.globalDataManagers

enum class MainClassType
{
    SCHOOL_CLASSES,
    MY_CLASSES,
    NONE
}
