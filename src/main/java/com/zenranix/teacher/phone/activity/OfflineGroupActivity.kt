/*
 * Sets the activity_offline_group layout as the screen's content and adds nothing beyond the
 * standard activity setup.
 */
package com.zenranix.teacher.phone.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.zenranix.teacher.phone.R

class OfflineGroupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_offline_group)


    }
}
