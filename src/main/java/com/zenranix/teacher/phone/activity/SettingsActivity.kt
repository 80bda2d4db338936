/*
 * Lets the user toggle two flags stored in GlobalConfig, one for the teach plan and one for the
 * store. Each flag is bound to the SwitchCompat action view of a PreferenceView row. Each switch
 * is set from the stored value before its listener is attached, so this first assignment never
 * writes back. Later toggles are saved at once. A debug menu item opens the crash viewer.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import com.zenranix.teacher.phone.R
import com.zenranix.teacher.phone.widget.PreferenceView
import com.github.ixretro.starter.Router
import com.github.ixretro.starter.activity.ToolbarActivity
import com.wellero.base.GlobalConfig

class SettingsActivity : ToolbarActivity() {

    private lateinit var globalConfig: GlobalConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        globalConfig = GlobalConfig.getInstance(this)
        val settingsTeach = findViewById<PreferenceView>(R.id.settingsTeach)
        // If the row's action view is not a SwitchCompat, this cast throws a ClassCastException.
        val swTeach = settingsTeach.getActionView<View>() as SwitchCompat
        val settingsStore = findViewById<PreferenceView>(R.id.settingsStore)
        val swStore = settingsStore.getActionView<View>() as SwitchCompat
        // These assignments happen before the listeners are attached, so loading the saved state
        // does not call the setters.
        swTeach.isChecked = globalConfig.showOriginalDefaultTeachPlan()
        swStore.isChecked = globalConfig.showOriginalDefaultStore()
        swTeach.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, z: Boolean) {
                globalConfig.setShowOriginalDefaultTeachPlan(z)
            }
        })
        swStore.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, z: Boolean) {
                globalConfig.setShowOriginalDefaultStore(z)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(0, R.id.debug, 0, R.string.label_debug)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the debug item is handled here; every other item falls through to ToolbarActivity.
        if (item.itemId == R.id.debug) {
            Router.with(this).goTo(CrashViewerActivity::class.java)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
