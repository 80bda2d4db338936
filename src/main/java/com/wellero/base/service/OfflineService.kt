/*
 * Background job service for offline image data. The companion's addImage schedules a job per
 * image, carrying the image URL and group id as extras; onStartJob reads them back and logs them.
 * Separately, add puts a group into the in-memory groupList, keeps the list sorted by group_id and
 * rewrites groups.json with the whole list. All files live under filesDir/<admin_id>/images for
 * the current admin, and readGroupData loads such a file back as one string.
 */
package com.wellero.base.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.wellero.base.impl.ImageImpl
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Group
import com.nulldreams.notify.toast.ToastCenter

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader

class OfflineService : JobService() {

    /**
     * Pairs an image id with its URL; the secondary constructor copies both from an ImageImpl.
     */
    class LocalImage(private val id: Int, private val url: String?) {
        constructor(image: ImageImpl) : this(image.id, image.imageUrl)
    }

    /**
     * Held only for the lifetime of this service instance; every commit writes its full contents,
     * so the file mirrors this list rather than adding to earlier data.
     */
    private val groupList = arrayListOf<Group>()

    override fun onCreate() {
        super.onCreate()
        ToastCenter.with(this).text("Offline service create").showShort()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // The `!!` throws if the system passes null parameters.
        val extras = params!!.extras
        // "group_id" is stored as an int by addImage
        val groupId = extras.getInt("group_id")
        val imageUrl = extras.getString("image")
        Log.v(TAG, "onStartJob ${params!!.jobId} $groupId $imageUrl")
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {

        return true
    }

    fun add(group: Group, image: ImageImpl) {
        appendGroup(group)

    }

    private fun appendGroup(group: Group) {
        groupList.add(group)
        // Subtraction orders ascending: ids 3 and 7 give -4, so 3 comes first. Equal ids are kept,
        // so adding the same group twice stores it twice.
        groupList.sortWith(kotlin.Comparator { a, b -> a.group_id - b.group_id })
        commitGroupList()
    }

    private fun commitGroupList() {
        val json = Gson().toJson(groupList)
        val groupFile = getSubFile(FILE_GROUPS)
        // FileWriter truncates an existing file, so the old list is replaced rather than appended
        // to.
        val writer = FileWriter(groupFile)
        val bufferedWriter = BufferedWriter(writer)
        bufferedWriter.write(json)
        bufferedWriter.flush()
        bufferedWriter.close()
    }

    private fun getRoot(): File {
        // The root depends on the logged-in admin, so each admin gets a separate directory,
        // created on first use.
        val ssid = AccountManager.getInstance().admin.admin_id
        val adminDir = File(
            filesDir, "$ssid${File.separator}images"
        )
        if (!adminDir.exists()) {
            adminDir.mkdirs()
        }
        return adminDir
    }

    private fun getSubFile(path: String): File {
        return File(
            getRoot(), path
        )
    }

    private fun generateGroupOfflineData(group: Group) {
        val groupFile = File(getRoot(), "${group.group_id}.json")
        if (!groupFile.exists()) {

        }
    }

    private fun readGroupData(file: File): String {
        val inputStream = FileInputStream(file)
        val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()
        // readLine returns null at end of file, which ends the loop; empty lines are skipped and
        // line breaks are dropped, so "a\n\nb" yields "ab".
        do {
            val line = bufferedReader.readLine()
            if (!TextUtils.isEmpty(line)) {
                stringBuilder.append(line)
            }
        } while (line != null)
        bufferedReader.close()
        return stringBuilder.toString()
    }

    companion object {
        private const val TYPE_ADD_IMAGE = 1
        private val TAG = OfflineService::class.java.simpleName

        private const val FILE_GROUPS = "groups.json"

        /**
         * The image id doubles as the job id, so scheduling the same image again replaces its
         * pending job; the job runs only once some network connection is available.
         */
        fun addImage(context: Context, group: Group, image: ImageImpl) {
            val extras = PersistableBundle()
            extras.putString("image", image.imageUrl)
            extras.putInt("group_id", group.group_id)
            val jobInfo = JobInfo.Builder(image.id, ComponentName(context, OfflineService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build()
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobInfo)
        }
    }
}
