package com.nordarex.module_truck.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Gson write a MutableState field as its plain value and read it back into a new state.
 * Registered for the raw MutableState class, it serves every MutableState<T> field; the value is
 * read as the field's type argument.
 */
class MutableStateAdapter : JsonSerializer<MutableState<*>>, JsonDeserializer<MutableState<*>> {

    override fun serialize(src: MutableState<*>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MutableState<*> {
        val valueType = (typeOfT as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
        return mutableStateOf(context.deserialize<Any?>(json, valueType))
    }
}
