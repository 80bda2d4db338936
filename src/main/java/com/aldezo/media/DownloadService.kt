/*
 * Runs one Downloader at a time for a bound client and passes its callbacks on as TaskListener
 * events. A client binds, gets the instance through DBinder.getService, sets a listener, then
 * calls startTask; resume, pause and cancel act on that same downloader. The library reports back
 * through the DownloadListener overrides, which limit progress reports to about one per second.
 * After an error, cancel or finish, those overrides clear downloader so the next startTask builds
 * a new one.
 */
package com.aldezo.media

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.text.format.Formatter
import com.bokecc.sdk.mobile.download.DownloadListener
import com.bokecc.sdk.mobile.download.Downloader
import com.bokecc.sdk.mobile.exception.DreamwinException
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import java.io.File

class DownloadService : Service(), DownloadListener {

    /**
     * Each event carries the application context, and its videoId is the one the library hands to
     * the callback.
     */
    interface TaskListener {
        fun onTaskError(
            context: Context,
            exception: DreamwinException?,
            code: Int
        )

        fun onTaskCancel(context: Context, videoId: String)
        fun onTaskProcessing(
            context: Context,
            videoId: String,
            fileSize: Long,
            totalSize: Long,
            progress: Int, speed: String
        )

        fun onTaskStart(context: Context, videoId: String)
        fun onTaskWait(context: Context, videoId: String)
        fun onTaskPause(context: Context, videoId: String)
        fun onTaskFinish(context: Context, videoId: String)
    }

    companion object {
        private val TAG = DownloadService::class.java.simpleName
    }

    private val binder = DBinder()
    private var taskListener: TaskListener? = null
    private var downloader: Downloader? = null

    private var videoId: String? = null
    /**
     * Time and byte count of the last progress report, used as the baseline for the speed figure.
     */
    private var updateAt: Long = 0L
    private var lastLength: Long = 0L

    override fun handleException(exception: DreamwinException?, errorCode: Int) {
        exception?.printStackTrace()
        taskListener?.onTaskError(applicationContext, exception, errorCode)
        // Clearing the downloader lets the next startTask create a fresh one.
        downloader = null
    }

    override fun handleCancel(videoId: String?) {
        taskListener?.onTaskCancel(applicationContext, videoId!!)
        downloader = null
    }

    override fun handleProcess(
        fileSize: Long,
        totalSize: Long,
        videoId: String?
    ) {
        val current = System.currentTimeMillis()
        val intervalTime = current - updateAt
        // Reports at most once per second. Example: 3,000,000 bytes now and 1,000,000 before, 2000
        // ms apart, gives 2,000,000 / 2000 * 1000 = 1,000,000 bytes per second; 250 of 1000 bytes
        // gives percent 25.
        if (intervalTime >= 1000) {
            val intervalLength = (fileSize - lastLength).toFloat()
            val speed = Formatter.formatFileSize(
                this, (intervalLength / intervalTime * 1000).toLong()
            ) + "/s"
            val percent = (fileSize * 100.0f / totalSize).toInt()
            lastLength = fileSize
            updateAt = current
            taskListener?.onTaskProcessing(
                applicationContext,
                videoId!!,
                fileSize,
                totalSize,
                percent,
                speed
            )
        }
    }

    override fun handleStatus(videoId: String?, downloadStatus: Int) {
        // With no listener the method returns before the when, so the DOWNLOAD branch's baseline
        // reset is skipped too.
        if (taskListener == null) {
            return
        }
        when (downloadStatus) {
            Downloader.WAIT ->
                taskListener?.onTaskWait(applicationContext, videoId!!)
            Downloader.DOWNLOAD -> {
                // Restarts the baseline so the first progress report measures from zero bytes, at
                // least one second after the start.
                updateAt = System.currentTimeMillis()
                lastLength = 0
                taskListener?.onTaskStart(applicationContext, videoId!!)
            }
            Downloader.PAUSE -> {
                taskListener?.onTaskPause(applicationContext, videoId!!)
            }
            Downloader.FINISH -> {
                taskListener?.onTaskFinish(applicationContext, videoId!!)
                downloader = null
            }
        }
    }

    fun startTask(
        to: File,
        videoId: String, userId: String, apiKey: String
    ) {
        // An existing downloader is reused, and the new file, videoId and credentials are ignored
        // until it has been cleared.
        if (downloader == null) {
            downloader = Downloader(to, videoId, userId, apiKey, null)
            this.videoId = videoId
            downloader!!.setDownloadListener(this)
        }
        downloader!!.setDownloadDefinition(DWMediaPlayer.HIGH_DEFINITION)
        downloader!!.start()
    }

    /**
     * Needs a downloader from startTask that no error, cancel or finish callback has cleared yet.
     */
    fun resumeTask() {
        downloader!!.resume()
    }

    fun pauseTask() {
        downloader!!.pause()
    }

    fun cancelTask() {
        downloader!!.cancel()
    }

    fun status(): Int {
        // Returns 0 when there is no downloader, and otherwise the library's status value.
        if (downloader == null) {
            return 0
        } else {
            return downloader!!.status
        }
    }

    val isDownloading: Boolean
        get() {
            if (downloader != null) {
                return downloader!!.status == Downloader.DOWNLOAD
            } else {
                return false
            }
        }

    override fun onBind(intent: Intent): DBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before pausing, so any status callback that follows returns
        // early in handleStatus.
        taskListener = null
        downloader?.pause()
        downloader = null
    }

    fun setTaskListener(listener: TaskListener?) {
        this.taskListener = listener
    }

    inner class DBinder : Binder() {
        fun getService(): DownloadService {
            return this@DownloadService
        }
    }
}
