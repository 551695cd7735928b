/*
 * Copies one Long setting from a Preferences snapshot into the caller's LongRef, falling back to
 * defaultValue when the key is absent.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.jvm.internal.Ref

internal class GetLongFromPreferences(private val value: Ref.LongRef, private val key: String, private val defaultValue: Long) {

    /**
     * The result is always true; the value read reaches the caller only through value.element.
     */
    suspend operator fun invoke(preferences: Preferences) = true.apply {
        value.element = preferences[longPreferencesKey(key)] ?: defaultValue
    }
}
