/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the object
 * is initialized, and leaves the field null where no such method exists.
 */
package app.compat

import java.lang.reflect.Method

/**
 * 通过反射查找 Throwable 的 addSuppressed(Throwable) 方法。
 */
object ThrowableCompat {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" &&
            method.parameterTypes.size == 1 &&
            method.parameterTypes[0] == Throwable::class.java
    }

    private val getSuppressedExists: Boolean = Throwable::class.java.methods.any { method ->
        method.name == "getSuppressed"
    }
}
