/*
 * Titled vocabulary set that splits its AssociationStep items into a basic list and an advanced
 * list.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

        class AssociationVocab : BaseTitle() {
        var basic: List<AssociationStep> = mutableListOf()
        var advanced: List<AssociationStep> = mutableListOf()
        }
