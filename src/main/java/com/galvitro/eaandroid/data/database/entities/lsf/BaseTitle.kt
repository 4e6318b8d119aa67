/*
 * Open base class that gives subclasses such as AssociationVocab a mutable title and subtitle.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

open class BaseTitle{
    var title:String=""
    var subtitle:String=""
}
