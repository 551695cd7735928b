/*
 * Deletes the entry named key from the MutablePreferences passed to invoke; nothing changes if no
 * entry has that name.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class RemovePreference(private val key: String) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        // DataStore keys compare by name only, so this Boolean-typed key removes the entry under
        // that name whatever type of value it holds.
        preferences.remove(booleanPreferencesKey(key))
    }
}
