/*
 * Wraps a local media file with a title; equality and hashing use only the file, so the title is
 * ignored.
 */
package com.aldezo.media

import java.io.File
import kotlin.text.endsWith

class LocalSource(private val file: File, override val title: String) : Source {
    fun file(): File = file

    /**
     * Returns false when the file is missing, and the suffix test ignores case, so clip.MP4 passes
     * isMp4.
     */
    fun isPcm() = if (file.exists()) {
        file.absolutePath.endsWith("pcm", true)
    } else {
        false
    }

    fun isMp4() = if (file.exists()) {
        file.absolutePath.endsWith("mp4", true)
    } else {
        false
    }

    override fun equals(other: Any?): Boolean {
        return if (other is LocalSource) {
            other.file == file
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int = file.hashCode()
}
