/*
 * A synchronous key-value store on top of Preferences DataStore. Each read blocks until the
 * store's first snapshot accepted by a helper predicate, and each write blocks until DataStore has
 * committed the edit. Reads copy their result through a Ref holder that the predicate is given,
 * and writes pass a helper's transform to a shared edit method.
 */
package com.ch999.lib.jiujicache.preferences.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Blocking key-value cache kept in a DataStore file under filesDir/datastore.
 */
class DataStorePreferences(context: Context, name: String) {

    /**
     * The file is filesDir/datastore/<name>.preferences_pb; DataStore allows only one active
     * instance per file in a process, so two objects with the same name must not be in use at
     * once.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        File(context.filesDir, "datastore/$name.preferences_pb")
    }

    fun getLong(key: String, defaultValue: Long): Long {
        // The holder starts at the default, so the default is returned unless the predicate writes
        // another value into it.
        val value = Ref.LongRef().apply { element = defaultValue }
        // runBlocking holds the calling thread until first finds an emission the predicate
        // accepts.
        runBlocking { dataStore.data.first(GetLongFromPreferences(value, key, defaultValue)::invoke) }
        return value.element
    }

    fun getString(key: String, defaultValue: String): String {
        val value = Ref.ObjectRef<String>().apply { element = defaultValue }
        runBlocking { dataStore.data.first(GetStringFromPreferences(value, key, defaultValue)::invoke) }
        return value.element
    }

    fun putBoolean(key: String, value: Boolean) = edit(PutBooleanPreference(key, value)::invoke)

    fun putDouble(key: String, value: Double) = edit(PutDoublePreference(key, value)::invoke)

    fun putFloat(key: String, value: Float) = edit(PutFloatPreference(key, value)::invoke)

    fun putInt(key: String, value: Int) = edit(PutIntPreference(key, value)::invoke)

    fun putLong(key: String, value: Long) = edit(PutLongPreference(key, value)::invoke)

    fun putString(key: String, value: String) = edit(PutStringPreference(key, value)::invoke)

    fun remove(key: String) = edit(RemovePreference(key)::invoke)

    /**
     * DataStore's edit applies the transform as one atomic read-modify-write and returns only
     * after the result is persisted, so every put and remove waits for disk.
     */
    private fun edit(transform: suspend (MutablePreferences) -> Unit) {
        runBlocking { dataStore.edit(transform) }
    }
}
