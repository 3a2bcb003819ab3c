/*
 * Carries the one required search_key string for the book search result screen and converts it to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write under the same
 * key that fromBundle and fromSavedStateHandle read, so values pass through either container
 * unchanged. Both readers throw IllegalArgumentException when the key is absent or holds null,
 * because the argument has no default value.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MyBookSearchResultFragmentArgs(
    val searchKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("search_key", this.searchKey)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("search_key", this.searchKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyBookSearchResultFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = MyBookSearchResultFragmentArgs::class.java.classLoader
            val __searchKey : String?
            if (bundle.containsKey("search_key")) {
                __searchKey = bundle.getString("search_key")
                if (__searchKey == null) {
                    throw IllegalArgumentException("Argument \"search_key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"search_key\" is missing and does not have an android:defaultValue")
            }
            return MyBookSearchResultFragmentArgs(__searchKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyBookSearchResultFragmentArgs {
            val __searchKey : String?
            if (savedStateHandle.contains("search_key")) {
                // The value is read as a nullable String, so a stored null reaches the null check
                // below.
                __searchKey = savedStateHandle["search_key"]
                if (__searchKey == null) {
                    throw IllegalArgumentException("Argument \"search_key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"search_key\" is missing and does not have an android:defaultValue")
            }
            return MyBookSearchResultFragmentArgs(__searchKey)
        }
    }
}
