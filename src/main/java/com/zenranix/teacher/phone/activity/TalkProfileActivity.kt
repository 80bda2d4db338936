/*
 * Shows a chat contact's profile and lets permitted users edit some of its fields. onCreate reads
 * a contact identifier from saved state or the launching intent and looks up the ChatFriend
 * through ContactVM. dispatchFriend then shows the role section, avatar, name and send button, and
 * requests the full UserInfo from the server. dispatchUserInfo fills the rows of the visible
 * section and routes row clicks through profileEvent. Those handlers fetch lists through helper
 * callbacks that call back into the public show dialog methods, or open editors whose results
 * update userInfo and redraw. friend, userInfo and provinces are public mutable state shared with
 * those helpers, and they stay null until their requests complete.
 */
package com.zenranix.teacher.phone.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.View
import android.widget.ImageView

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.vm.ContactVM
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.Bindings
import com.wellero.base.api.Api
import com.wellero.base.impl.ApiCallback
import com.wellero.base.impl.SafeApiCallback
import com.wellero.base.manager.AccountManager
import com.wellero.base.model.Admin
import com.wellero.base.model.ChatFriend
import com.wellero.base.model.Class
import com.wellero.base.model.Province
import com.wellero.base.model.UserInfo
import com.wellero.base.widget.InputDialog
import com.wellero.base.widget.KeyValueLayout
import com.nulldreams.notify.toast.ToastCenter
import kotlin.jvm.internal.Ref

class TalkProfileActivity : ToolbarActivity() {

    companion object {
        /**
         * Puts the identifier under "id" and the flag under "finish", the two extras that onCreate
         * reads back; passing true makes the send button close this screen.
         */
        fun navToMe(context: Context, identifier: String, finish: Boolean) {
            Router.with(context).withString("id", identifier).withBoolean("finish", finish)
                    .goTo(TalkProfileActivity::class.java)
        }
    }

    /**
     * Runs once the contact lookup in onCreate succeeds. It stores friend before touching any view
     * so that refresh and the helper listeners can read it. Each of the three sections is shown
     * exactly when its own role flag is set.
     */
    private fun dispatchFriend(friend: ChatFriend) {
        title = friend.name
        this.friend = friend

        findViewById<LinearLayoutCompat>(R.id.layout_student)
                .setVisibility(if (friend.isStudent) View.VISIBLE else View.GONE)
        findViewById<LinearLayoutCompat>(R.id.layout_teacher)
                .setVisibility(if (friend.isTeacher) View.VISIBLE else View.GONE)
        findViewById<LinearLayoutCompat>(R.id.layout_family)
                .setVisibility(if (friend.isFamily) View.VISIBLE else View.GONE)

        // Relies on profile having been assigned in onCreate before the lookup was started.
        Bindings.faceUrl(profile, friend.pic_url, friend.name)
        findViewById<AppCompatTextView>(R.id.profile_name).setText(friend.name)

        findViewById<AppCompatTextView>(R.id.profile_send_btn).let {
            // The send button is hidden when the contact's admin_id belongs to the signed-in
            // account.
            it.visibility = if (AccountManager.getInstance().isMe(friend.admin_id)) View.GONE else View.VISIBLE
            it.setOnClickListener { v ->
                profileEvent.onSendMessage(v, friend)
            }
        }

        // A second request fetches the full UserInfo by admin_id and user_role. onResult caches it
        // in userInfo before drawing, which lets refresh, the grade dialog and the edit listeners
        // use it later.
        Api.getService()
                .getChatUserInfo(friend.admin_id, friend.user_role)
                .enqueue(object : SafeApiCallback<UserInfo>(this) {
                    override fun onResult(t: UserInfo, message: String?) {
                        userInfo = t

                        dispatchUserInfo(friend, t)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {

                    }
                })
    }

    // Click handlers for the profile rows and the send button
    private val profileEvent = object {

        fun onAvatarClick(v: View, friend: ChatFriend, userInfo: UserInfo) {
        }

        fun onPhoneNumberClick(v: View, userInfo: UserInfo) {
        }

        // Fetches the classes led by the current account; ProfileEventClassCallback passes a
        // non-empty result to showClassChooseDialog.
        fun onClassClick(v: View, userInfo: UserInfo) {
            Api.getService().getClassList(AccountManager.getInstance().admin!!.admin_id).enqueue(ProfileEventClassCallback(this@TalkProfileActivity))
        }

        // Fetches the province list again on every click; the callback stores it in provinces
        // before opening the chooser.
        fun onProvinceClick(v: View, userInfo: UserInfo) {
            Api.getService().getProvinces().enqueue(ProfileEventProvinceCallback(this@TalkProfileActivity))
        }

        fun onGradeClick(v: View, userInfo: UserInfo) {
            showGradeChooseDialog()
        }

        // Opens an editor prefilled with the current school name. ProfileEventSchoolInputListener
        // handles the commit, saves the new name and redraws through refresh.
        fun onSchoolClick(v: View, userInfo: UserInfo) {
            InputDialog.newInstance(this@TalkProfileActivity)
                    .hint("请输入学校名称")
                    .title("编辑学校名称")
                    .text(userInfo.school_name)
                    .show(ProfileEventSchoolInputListener(this@TalkProfileActivity))
        }

        fun onScoreClick(v: View, userInfo: UserInfo) {
        }

        // Closes the screen only when it was launched with finish set to true.
        fun onSendMessage(v: View, friend: ChatFriend) {
            if (shouldFinishWhenSendMessage) {
                finish()
            }
        }
    }

    /**
     * Called after the first fetch and again after each successful edit. Every call resets the row
     * values and rebinds the listeners, so the listeners always capture the userInfo passed in the
     * latest call. Only one branch is filled, checked in this order: student, then teacher, then
     * family.
     */
    public fun dispatchUserInfo(friend: ChatFriend, userInfo: UserInfo) {

        findViewById<LinearLayoutCompat>(R.id.profileHeadLayout)
                .setOnClickListener { profileEvent.onAvatarClick(it, friend, userInfo) }

        if (friend.isStudent) {
            // Student rows, fed straight from the UserInfo fields. isClickable is set after the
            // listener, because setting a listener makes the row clickable again.
            findViewById<KeyValueLayout>(R.id.profile_phone_s).let {
                it.setValue(userInfo.phone_number)

                it.setOnClickListener { v ->
                    profileEvent.onPhoneNumberClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_clz_s).let {
                it.setValue(userInfo.class_id)

                it.setOnClickListener { v ->
                    profileEvent.onClassClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_location_s).let {
                it.setValue(userInfo.province)

                it.setOnClickListener { v ->
                    profileEvent.onProvinceClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_grade_s).let {
                it.setValue(userInfo.grade)

                it.setOnClickListener { v ->
                    profileEvent.onGradeClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_school_s).let {
                it.setValue(userInfo.school_name)


                it.setOnClickListener { v ->
                    profileEvent.onSchoolClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_exam_year_s).let {
                it.setValue(userInfo.graduation_at)
                it.isClickable = editable(friend)
            }
            findViewById<KeyValueLayout>(R.id.profile_score_s).let {
                it.setValue(userInfo.total_score)
                it.setOnClickListener { v ->
                    profileEvent.onScoreClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
            // The registration date and activation code only show values and get no click
            // listener.
            findViewById<KeyValueLayout>(R.id.profile_register_at_s).let {
                it.setValue(userInfo.dateStr)
            }
            findViewById<KeyValueLayout>(R.id.profile_active_cdoe_s).let {
                it.setValue(userInfo.code_number)
            }
        } else if (friend.isTeacher) {
            // For teachers, the phone and role rows only show values; the province row is the only
            // one with a listener.
            findViewById<KeyValueLayout>(R.id.profile_phone_t).let {
                it.setValue(userInfo.phone_number)
            }
            findViewById<KeyValueLayout>(R.id.profile_role_t).let {
                it.setValue(userInfo.role)
            }
            findViewById<KeyValueLayout>(R.id.profile_location_t).let {
                it.setValue(userInfo.province)


                it.setOnClickListener { v ->
                    profileEvent.onProvinceClick(v, userInfo)
                }
                it.isClickable = editable(friend)
            }
        } else if (friend.isFamily) {
            findViewById<KeyValueLayout>(R.id.profile_phone_f).let {
                it.setValue(userInfo.phone_number)
            }
            findViewById<KeyValueLayout>(R.id.profile_my_kid_f).let {
                // Shows an empty value when no child is attached.
                it.setValue(if (userInfo.child != null) userInfo.child.name else "")
            }
            findViewById<KeyValueLayout>(R.id.profile_location_f).let {
                it.setValue(userInfo.province)

                it.isClickable = editable(friend)
            }
        }
    }

    /**
     * Redraws only after both the contact lookup and the UserInfo request have finished; before
     * that it does nothing.
     */
    fun refresh() {
        if (friend != null && userInfo != null) {
            dispatchUserInfo(friend!!, userInfo!!)
        }
    }

    /**
     * Returns true when the profile is the signed-in account's own, or when a teacher account
     * views a student. For example, a teacher viewing another teacher gets false.
     */
    private fun editable(friend: ChatFriend): Boolean {
        if (AccountManager.getInstance().isMe(friend.admin_id)) {
            return true
        }
        if (friend.isStudent && AccountManager.getInstance().isTeacher) {
            return true
        }
        return false
    }

    /**
     * Returns silently while provinces is null, and needs userInfo to be loaded. The initially
     * selected item is the province whose name equals userInfo.province, or index 0 when none
     * matches.
     */
    public fun showProvinceChooseDialog() {
        provinces ?: return

        // Starts at the matching index and follows the user's taps in the list.
        val checked = Ref.IntRef()
        val items = Array<CharSequence>(provinces!!.size) {
            provinces!![it].name.also { name ->
                if (name == (userInfo!!).province) {
                    checked.element = it
                }
            }
        }
        AlertDialog.Builder(this)
                .setSingleChoiceItems(items, checked.element, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        checked.element = which
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, ProvinceConfirmListener(this, checked))
                .show()
    }

    /**
     * Comes from the "finish" extra; onSendMessage reads it.
     */
    internal var shouldFinishWhenSendMessage: Boolean = false

    /**
     * Filled by ProfileEventProvinceCallback just before it calls showProvinceChooseDialog.
     */
    public var provinces: List<Province>? = null
    /**
     * Assigned from the server response in dispatchFriend; the grade and school edits change it in
     * place.
     */
    public var userInfo: UserInfo? = null
    public var friend: ChatFriend? = null
    /**
     * The lookup result is delivered through a callback, so every view binding happens later in
     * dispatchFriend.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talk_profile)

        profile = findViewById(R.id.profile_iv)

        // After recreation the id comes from the saved state, so the same contact loads again;
        // otherwise it comes from the intent. If neither supplies one, the id!! on the next call
        // throws.
        id = if (savedInstanceState != null) savedInstanceState.getString("id") else intent.getStringExtra("id")

        shouldFinishWhenSendMessage = intent.getBooleanExtra("finish", false)

        ContactVM.findUserByIdentifierAsync(this, id!!, object : ContactVM.ChatFriendCallback {
            override fun onGet(friend: ChatFriend) {
                // Skips drawing when the activity is no longer alive by the time the lookup
                // returns.
                if (!isAlive) {
                    return
                }
                dispatchFriend(friend)
            }

            override fun onNotFound() {

            }
        })
    }

    /**
     * Does nothing unless the signed-in account is a teacher. The list shows class names with the
     * first one selected.
     */
    public fun showClassChooseDialog(classes: List<Class>) {
        if (!AccountManager.getInstance().isTeacher) return
        val items: Array<CharSequence> = Array(classes.size) {
            classes[it].name
        }
        AlertDialog.Builder(this)
                .setSingleChoiceItems(items, 0, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                    }
                })
                .show()
    }

    /**
     * Offers every Admin.Grade by its display name and preselects the one whose name equals
     * userInfo.grade. For example, if that name matches the third grade, checked starts at 2;
     * tapping the first item and pressing OK sends grades[0].
     */
    fun showGradeChooseDialog() {
        var checked = 0
        val grades = Admin.Grade.values()
        val items = Array<String>(grades.size) { idx ->
            grades[idx].getGradeName(this@TalkProfileActivity).also {
                if (userInfo!!.grade == it) {
                    checked = idx
                }
            }
        }
        AlertDialog.Builder(this@TalkProfileActivity)
                .setSingleChoiceItems(items, checked) { _, idx ->
                    checked = idx
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    AccountManager.getInstance().updateSomeoneInfo(friend!!.admin_id, friend!!.user_role, "grade", grades[checked].code().toString(),
                            object : ApiCallback<Admin>() {
                                override fun onResult(t: Admin, message: String?) {
                                    // Stores the name of the grade returned by the server rather
                                    // than the one picked, then redraws the rows with the updated
                                    // value.
                                    userInfo!!.grade = t.grade
                                    dispatchUserInfo(friend!!, userInfo!!)
                                }

                                override fun onError(errorCode: Int, errorMsg: String) {
                                    // The toast includes the server's error message.
                                    ToastCenter.with(this@TalkProfileActivity).text("更新年级失败($errorMsg)").showShort()
                                }
                            })
                }
                .show()
    }

    /**
     * Saves id so that onCreate can restore the same contact after recreation; it is written
     * before super runs.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putString("id", id)
        }
        super.onSaveInstanceState(outState)
    }

    private var id: String? = null
    private lateinit var profile: ImageView
}
