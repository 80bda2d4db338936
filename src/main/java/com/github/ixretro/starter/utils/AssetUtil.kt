package com.github.ixretro.starter.utils

import android.content.Context
import java.io.IOException

object AssetUtil {

    /** The whole text of an asset file, read as UTF-8. */
    @Throws(IOException::class)
    fun getString(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
