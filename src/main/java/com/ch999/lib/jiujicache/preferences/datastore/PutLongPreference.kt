/*
 * Writes one Long under key into the MutablePreferences passed to invoke, replacing any value
 * already stored under that key.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class PutLongPreference(private val key: String, private val value: Long) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[longPreferencesKey(key)] = value
    }
}
