/*
 * Uploads crash logs, stored as JSON files in the external cache "crash" directory, to the server,
 * one request per file. reportCrash parses each file through readCrashJson, adds the studio and
 * admin account fields, and sends the request asynchronously. A file is deleted once a response
 * arrives, but kept if the call fails.
 */
package com.zenranix.teacher.phone

import android.content.Context
import com.google.gson.Gson
import com.wellero.base.MetaData
import com.wellero.base.api.Api
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Crash
import com.wellero.base.model.Return
import java.io.File
import java.io.FileReader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CrashReporter {

    private val TAG = CrashReporter::class.java.simpleName

    /**
     * 上传缓存目录 crash 下的崩溃日志，收到响应后删除对应文件
     */
    fun reportCrash(context: Context) {
        val file = File(context.externalCacheDir, "crash")
        if (!file.exists()) return
        // Each file is handled on its own, and a file that readCrashJson returns null for sends no
        // request.
        for (f in file.listFiles()) {
            readCrashJson(f)?.let { crash ->
                val admin = AccountManager.getInstance().admin
                Api.getService().reportCrash(
                    MetaData.studioID(context),
                    admin.admin_id,
                    admin.roleInt,
                    crash.app_version,
                    crash.model,
                    crash.manufacturer,
                    crash.incremental,
                    crash.code_name,
                    crash.sdk_int,
                    crash.crash_time,
                    crash.crash_info,
                    crash.simple_crash_info
                )
                    .enqueue(object : Callback<Return<*>> {
                        override fun onResponse(call: Call<Return<*>>, response: Response<Return<*>>) {
                            // Retrofit calls onResponse for error status codes too, so the file is
                            // removed without checking the reply.
                            f.delete()
                        }

                        // The file is left in place, so the next reportCrash call sends it again.
                        override fun onFailure(call: Call<Return<*>>, t: Throwable) {
                        }
                    })


            }
        }
    }

    /**
     * Any exception while opening or parsing deletes the file and returns null; use closes the
     * reader either way.
     */
    private fun readCrashJson(crashFile: File): Crash? {
        try {
            return FileReader(crashFile).use { reader ->
                Gson().fromJson(reader, Crash::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            crashFile.delete()
        }
        return null //遭遇了 crash 日志损坏等异常情况，删除即可
    }
}
