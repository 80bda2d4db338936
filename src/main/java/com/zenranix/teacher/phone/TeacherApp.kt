package com.zenranix.teacher.phone

import android.app.Application
import android.os.Build
import com.aldezo.live.LiveAgent
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.google.gson.Gson
import com.wellero.base.manager.AccountManager
import com.wellero.base.manager.ScheduleManager
import com.wellero.base.model.Crash
import com.zenranix.teacher.phone.rn.UiPackage
import org.xutils.x
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Does once at start what the code expects done: the account first, then the class schedule,
 * xUtils, the live SDK, the React Native host with UiModule, and a crash writer whose files
 * CrashReporter uploads at the next start.
 */
class TeacherApp : Application(), ReactApplication {

    private val reactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(UiPackage())
    }

    override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

    override fun onCreate() {
        super.onCreate()
        AccountManager.getInstance().init(this)
        ScheduleManager.getInstance().init(this)
        x.Ext.init(this)
        LiveAgent.init(this)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            runCatching { writeCrash(e) }
            previous?.uncaughtException(thread, e)
        }
    }

    /** Writes the crash as externalCacheDir/crash/<time>.json, in the form CrashReporter reads. */
    fun writeCrash(e: Throwable) {
        val dir = File(externalCacheDir, "crash")
        dir.mkdirs()
        val trace = StringWriter()
        e.printStackTrace(PrintWriter(trace))
        val crash = Crash()
        crash.app_version = packageManager.getPackageInfo(packageName, 0).versionName
        crash.model = Build.MODEL
        crash.manufacturer = Build.MANUFACTURER
        crash.incremental = Build.VERSION.INCREMENTAL
        crash.code_name = Build.VERSION.CODENAME
        crash.sdk_int = Build.VERSION.SDK_INT
        crash.crash_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        crash.crash_info = trace.toString()
        crash.simple_crash_info = e.toString()
        File(dir, "${System.currentTimeMillis()}.json").writeText(Gson().toJson(crash))
    }
}
