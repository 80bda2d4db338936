/*
 * A transparent relay activity: onCreate builds a launch Intent from its own extras and starts it
 * for a result, onActivityResult stores the result and finishes, and onDestroy reports the stored
 * id and result to SAFR. Because the report happens in onDestroy, the result fields must be set
 * before finish() runs.
 */
package com.github.ixretro.safr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

// Launches the activity described by the extras and hands its result back to SAFR when finished.
class SAFRActivity : Activity() {

    private var id: String? = null
    private var requestCode = 0
    /**
     * If the activity is destroyed before any result arrives, other than for a configuration
     * change, SAFR receives request code 0, this value and null data.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var data: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        id = intent.getStringExtra("com.github.ixretro.safr.ID")
        if (savedInstanceState != null) return

        val starter = Intent()
        // All incoming extras, including the SAFR keys themselves, travel on to the started
        // activity.
        starter.putExtras(intent.extras!!)
        starter.type = intent.getStringExtra("com.github.ixretro.safr.TYPE")
        val action = intent.getStringExtra("com.github.ixretro.safr.ACTION")
        // An action extra takes precedence; the class extra is read only when no action is given.
        if (action != null) {
            starter.action = action
        } else {
            val fullName = intent.getStringExtra("com.github.ixretro.safr.CLASS")
            starter.setClass(this, Class.forName(fullName))
        }

        startActivityForResult(starter, intent.getIntExtra("com.github.ixretro.safr.REQUEST_CODE", 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.data = data
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations) return
        SAFR.onActivityResult(id, requestCode, resultCode, data)
        data = null
    }

}
