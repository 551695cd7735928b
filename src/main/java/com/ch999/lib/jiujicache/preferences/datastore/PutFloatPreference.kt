/*
 * Writes one Float under key into the MutablePreferences passed to invoke, replacing any value
 * already stored under that key.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal class PutFloatPreference(private val key: String, private val value: Float) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[floatPreferencesKey(key)] = value
    }
}
