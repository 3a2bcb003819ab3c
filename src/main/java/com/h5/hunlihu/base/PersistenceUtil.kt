/*
 * Keeps small pieces of app state in SharedPreferences: two search histories and three cached
 * template lists. Each history has its own preferences file, under a key with the same name, and
 * is stored as one string. The save methods put the new entry and a semicolon in front of the old
 * text the caller passes in, and the delete methods wipe that file. The template lists share one
 * preferences file, each under its own key. They are written as Gson JSON with apply() and read
 * back through a TypeToken, giving an empty list when nothing is stored.
 */
package com.h5.hunlihu.base

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.poster.GetPosterTemplateListBean

object PersistenceUtil {
    /**
     * Returns the stored history string, or an empty string when nothing has been saved yet.
     */
    fun getMusicSearchedWords(context: Context): String? {
        val sp = context.getSharedPreferences("musicSearchWords", Context.MODE_PRIVATE)
        return sp.getString("musicSearchWords", "")
    }

    fun delMusicSearchedWords(context: Context) {
        val sp = context.getSharedPreferences("musicSearchWords", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.remove("musicSearchWords")
        // clear() empties every key in this file, not just the one removed above. commit() writes
        // synchronously before it returns.
        edit.clear()
        edit.commit()
    }

    fun saveMusicToPre(
        context: Context,
        encodeToString: String,
        oldSearchWords: String
    ) {
        // Newest entry comes first. With encodeToString "b" and oldSearchWords "a" the stored text
        // is "b;a". An empty old text gives "b;". The old text comes from the caller and is not
        // reread here.
        val totalWords = encodeToString + ";" + oldSearchWords
        val sp = context.getSharedPreferences("musicSearchWords", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("musicSearchWords", totalWords)
        edit.commit()
    }

    fun getWenAnSearchedWords(context: Context): String? {
        val sp = context.getSharedPreferences("wasearchWords", Context.MODE_PRIVATE)
        return sp.getString("wasearchWords", "")
    }


    fun delWenAnSearchedWords(context: Context) {
        val sp = context.getSharedPreferences("wasearchWords", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.remove("wasearchWords")
        edit.clear()
        edit.commit()
    }

    fun saveWenAnToPre(
        context: Context,
        encodeToString: String,
        oldSearchWords: String
    ) {
        // Same layout as the music history, but kept in the separate wasearchWords file.
        val totalWords = encodeToString + ";" + oldSearchWords
        val sp = context.getSharedPreferences("wasearchWords", Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putString("wasearchWords", totalWords)
        edit.commit()
    }

    private const val SP_NAME = "template_data"
    private const val KEY_INV_ITEMS = "inv_items"
    private const val KEY_MV_ITEMS  = "mv_items"
    private const val KEY_POS_ITEMS = "pos_items"
    /**
     * One shared Gson instance serializes and parses all three template lists.
     */
    private val gson = Gson()
    // --- Invitation ---
    fun saveInvItems(context: Context, items: List<getAllTemplateListBean.Row>) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // unlike the commit() used by the history methods.
        val json = gson.toJson(items)
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_INV_ITEMS, json)
            .apply()
    }
    fun getInvItems(context: Context): List<getAllTemplateListBean.Row> {
        val json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_INV_ITEMS, "") ?: ""
        // Covers both a missing key (default "") and a stored empty string. A list saved while
        // empty is stored as "[]", so it is parsed rather than caught here.
        return if (json.isEmpty()) {
            emptyList()
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Row
            // objects for the list.
            val type = object : TypeToken<List<getAllTemplateListBean.Row>>() {}.type
            gson.fromJson(json, type)
        }
    }
    // --- MV ---
    fun saveMvItems(context: Context, items: List<GetMvTemplateListBean.Row>) {
        val json = gson.toJson(items)
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_MV_ITEMS, json)
            .apply()
    }
    fun getMvItems(context: Context): List<GetMvTemplateListBean.Row> {
        val json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_MV_ITEMS, "") ?: ""
        return if (json.isEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<GetMvTemplateListBean.Row>>() {}.type
            gson.fromJson(json, type)
        }
    }
    // --- Poster ---
    fun savePosItems(context: Context, items: List<GetPosterTemplateListBean.Row>) {
        val json = gson.toJson(items)
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_POS_ITEMS, json)
            .apply()
    }
    fun getPosItems(context: Context): List<GetPosterTemplateListBean.Row> {
        val json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_POS_ITEMS, "") ?: ""
        return if (json.isEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<GetPosterTemplateListBean.Row>>() {}.type
            gson.fromJson(json, type)
        }
    }
}
