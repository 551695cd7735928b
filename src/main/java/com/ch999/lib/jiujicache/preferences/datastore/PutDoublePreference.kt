/*
 * Writes one Double under key into the MutablePreferences passed to invoke, replacing any value
 * already stored under that key.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal class PutDoublePreference(private val key: String, private val value: Double) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[doublePreferencesKey(key)] = value
    }
}
