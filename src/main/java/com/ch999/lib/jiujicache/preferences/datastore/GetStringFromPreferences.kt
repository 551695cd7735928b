/*
 * Copies one String setting from a Preferences snapshot into the caller's ObjectRef, falling back
 * to defaultValue when the key is absent.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref

internal class GetStringFromPreferences(private val value: Ref.ObjectRef<String>, private val key: String, private val defaultValue: String) {

    /**
     * The result is always true; the value read reaches the caller only through value.element.
     */
    suspend operator fun invoke(preferences: Preferences) = true.apply {
        value.element = preferences[stringPreferencesKey(key)] ?: defaultValue
    }
}
