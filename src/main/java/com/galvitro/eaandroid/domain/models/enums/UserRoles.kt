/*
 * User role names as constants; ordinals follow declaration order.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class UserRoles {
    TEACHER, STUDENT, AUTONOMOUS, PREMIUM_STUDENT, PREMIUM_TEACHER, PREMIUM_, PREMIUM_AUTONOMOUS, FULL;
}
