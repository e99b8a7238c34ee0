/*
 * Wraps MMKV's default instance with typed put and get helpers plus a type-dispatching put.
 * initMMKV must run before any other call, since MMKV needs initializing first. Helpers reach the
 * store through a safe call, so a null default instance gives null rather than a write or read.
 */
package com.nordarex.lib_base.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MMKVUtils {
    fun initMMKV(context: Context) = MMKV.initialize(context)


    /**
     * Dispatches on the runtime type; any other type, Parcelable included, returns false and
     * writes nothing. E.g. put("k", 1.5f) stores a Float while put("k", listOf(1)) returns false.
     */
    fun put(key: String, value: Any): Boolean? {
        return when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            else -> false
        }
    }

    fun putString(key: String, value: String) = MMKV.defaultMMKV()?.encode(key, value)

    fun putInt(key: String, value: Int): Boolean? = MMKV.defaultMMKV()?.encode(key, value)

    fun putLong(key: String, value: Long): Boolean? = MMKV.defaultMMKV()?.encode(key, value)

    fun putFloat(key: String, value: Float): Boolean? = MMKV.defaultMMKV()?.encode(key, value)

    fun putDouble(key: String, value: Double): Boolean? = MMKV.defaultMMKV()?.encode(key, value)

    fun putBoolean(key: String, value: Boolean): Boolean? = MMKV.defaultMMKV()?.encode(key, value)

    /**
     * A null value returns false without writing; the !! makes a null default instance throw
     * instead of returning null.
     */
    fun <T : Parcelable> putParcelable(key: String, value: T?) =
        if (value == null) false else MMKV.defaultMMKV()?.encode(key, value)!!

    /**
     * Each getter returns defValue when the key is absent.
     */
    fun getString(key: String, defValue: String) = MMKV.defaultMMKV()?.decodeString(key, defValue)

    fun getInt(key: String, defValue: Int) = MMKV.defaultMMKV()?.decodeInt(key, defValue)

    fun getLong(key: String, defValue: Long) = MMKV.defaultMMKV()?.decodeLong(key, defValue)

    fun getFloat(key: String, defValue: Float) = MMKV.defaultMMKV()?.decodeFloat(key, defValue)

    fun getDouble(key: String, defValue: Double) = MMKV.defaultMMKV()?.decodeDouble(key, defValue)

    fun getBoolean(key: String, defValue: Boolean) =
        MMKV.defaultMMKV()?.decodeBool(key, defValue)

    /**
     * Reified so T::class.java can be passed to decodeParcelable; inline because reified type
     * parameters require it.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String) =
        MMKV.defaultMMKV()?.decodeParcelable(key, T::class.java)


    /**
     * 移除某个key值
     */
    fun removeKey(key: String) {
        MMKV.defaultMMKV()?.removeValueForKey(key)
    }

    /**
     * 清除所有数据
     */
    fun clearAll() {
        MMKV.defaultMMKV()?.clearAll()
    }

    /**
     * 检查某个key值是否存在
     */
    fun contains(key: String) = MMKV.defaultMMKV()?.contains(key)
}
