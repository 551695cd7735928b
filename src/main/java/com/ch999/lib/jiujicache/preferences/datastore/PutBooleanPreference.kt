/*
 * Writes one Boolean under key into the MutablePreferences passed to invoke, replacing any value
 * already stored under that key.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class PutBooleanPreference(private val key: String, private val value: Boolean) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey(key)] = value
    }
}
