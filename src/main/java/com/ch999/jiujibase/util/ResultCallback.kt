/*
 * A base class for HTTP result callbacks that records at construction which type the answer should
 * be parsed into, then hears either a parsed result or an error.
 */
package com.ch999.jiujibase.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclasses name T, so the answer's type can be read from the generic superclass.
 */
abstract class ResultCallback<T> {

    /**
     * This is read from the direct superclass, so the callback must be a class or object that
     * names a concrete T, such as object : ResultCallback<User>(); otherwise the cast fails at
     * construction.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    abstract fun onSuccess(result: T)

    abstract fun onError(e: Throwable)
}
