/*
 * Pairs an integer search type with a search key that defaults to empty.
 */
package com.h5.hunlihu.invitationCard.home.bean

class SearchTemplateConditionBean(val type: Int, val searchKey: String = "")
