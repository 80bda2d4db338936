/*
 * Holds one compile-time constant, PAGE_SIZE = 20, which the compiler inlines at each use.
 */
package com.zenranix.teacher.phone

object AppConfig {
    const val PAGE_SIZE = 20
}
