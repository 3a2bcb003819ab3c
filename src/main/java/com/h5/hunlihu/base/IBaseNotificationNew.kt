/*
 * Declares one refresh callback whose type defaults to 0 and whose message defaults to null.
 */
package com.h5.hunlihu.base

interface IBaseNotificationNew{
    /**
     * type用于标志
     */
    fun refreshData(type:Int=0, msg:String?=null)
}
