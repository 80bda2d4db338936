/*
 * Joins an array or iterable into one string. Each element is rendered by action, which also
 * receives its zero-based index in iteration order. All four variants follow the same loop.
 */
package com.github.ixretro.starter

fun <T> Array<T>.connect(separator : Char = ',', action : (T, Int) -> String) : String {
    val sb = StringBuilder()
    this.forEachIndexed { i, t ->
        if (i > 0) {
            sb.append(separator)
        }
        sb.append(action(t, i))
    }
    return sb.toString()
}

fun CharArray.connect(separator : Char = ',', action : (Char, Int) -> String) : String {
    val sb = StringBuilder()
    this.forEachIndexed { i, t ->
        if (i > 0) {
            sb.append(separator)
        }
        sb.append(action(t, i))
    }
    return sb.toString()
}

fun IntArray.connect(separator : Char = ',', action : (Int, Int) -> String) : String {
    val sb = StringBuilder()
    this.forEachIndexed { i, t ->
        if (i > 0) {
            sb.append(separator)
        }
        sb.append(action(t, i))
    }
    return sb.toString()
}

fun <T> Iterable<T>.connect(separator : Char = ',', action : (T, Int) -> String) : String {
    val sb = StringBuilder()
    this.forEachIndexed { i, t ->
        if (i > 0) {
            sb.append(separator)
        }
        sb.append(action(t, i))
    }
    return sb.toString()
}
