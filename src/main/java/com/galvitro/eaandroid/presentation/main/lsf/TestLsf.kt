/*
 * Declares an empty class with no members or behavior.
 */
package com.galvitro.eaandroid.presentation.main.lsf

class TestLsf
