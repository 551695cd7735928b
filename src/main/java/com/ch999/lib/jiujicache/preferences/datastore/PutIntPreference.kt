/*
 * Writes one Int under key into the MutablePreferences passed to invoke, replacing any value
 * already stored under that key.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class PutIntPreference(private val key: String, private val value: Int) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[intPreferencesKey(key)] = value
    }
}
