/*
 * Holds a mutable pair of title and condition strings.
 */
package com.h5.hunlihu.dialog

class ChoiceItem(var mTitle: String, var condition:String)
