/*
 * Hosts a contact fragment in selection mode and returns the chosen ids to the caller. The
 * incoming "ids" string list seeds the selection. The subtitle shows the selected and total counts
 * whenever the fragment reports a change. The finish menu item returns the ids as a list extra, or
 * cancels when none are chosen, and back presses go to the fragment first.
 */
package com.zenranix.teacher.phone.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.fragment.talk.ContactFragment
import com.github.ixretro.starter.activity.ToolbarActivity

class TalkFriendSelectActivity : ToolbarActivity() {

    companion object {
        const val KEY_SELECTABLE = "selectable"
        /**
         * Same key for the preselected ids in the starting intent and for the returned ids in the
         * result.
         */
        const val KEY_SELECTED_ID_ARRAY_LIST = "ids"
    }

    private var fragment : ContactFragment? = null

    private var selectListener = object : ContactFragment.OnSelectListener {
        override fun onSelectItemChange(selectCount: Int, totalCount: Int) {
            // For example, 3 picked out of 20 contacts shows "3/20".
            supportActionBar!!.subtitle = "$selectCount/$totalCount"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talk_friend_select)

        // The fragment is declared in the layout, so it exists right after setContentView; the
        // cast throws if the id is some other fragment.
        fragment = supportFragmentManager.findFragmentById(R.id.contactFragment)
                as ContactFragment

        fragment!!.startSelect(intent.getStringArrayListExtra(KEY_SELECTED_ID_ARRAY_LIST))
        fragment!!.setOnSelectListener(selectListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.finish -> {
                val ids = fragment!!.getSelectedIds()
                // A null or empty list cancels, so the caller gets no data extra.
                if (ids == null || ids.isEmpty()) {
                    setResult(Activity.RESULT_CANCELED)
                } else {
                    val data = Intent()
                    data.putStringArrayListExtra(KEY_SELECTED_ID_ARRAY_LIST, ids)
                    setResult(Activity.RESULT_OK, data)
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A true result means the fragment used the press itself, and the activity stays open.
        if (fragment!!.onBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
