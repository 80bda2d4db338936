/*
 * Hosts the same playback screen as the landscape activity, using the portrait layout, and serves
 * as the PlaybackView a PlaybackPresenter controls. The Live comes from saved state or the
 * launching intent and is passed to the presenter at creation. Lifecycle callbacks are forwarded
 * in order: create, start once views exist, pause, then destroy. Back handling asks the presenter
 * first, and finishing needs user confirmation.
 */
package com.aldezo.live.x

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.bokecc.sdk.mobile.live.widget.DocView
import com.github.ixretro.starter.activity.BaseActivity
import com.wellero.base.model.Live
import com.aldezo.live.R

class PlaybackPortraitActivity: BaseActivity(), PlaybackView {

    private var live: Live? = null
    private var presenter: PlaybackPresenter? = null

    /**
     * These getters look the view up again on each access, so they are valid only once
     * activity_playback_portrait has been set as content.
     */
    override val textureView: TextureView
        get() = findViewById(R.id.playback_texture_view)
    override val profileImageView: AppCompatImageView
        get() = findViewById(R.id.playback_user_profile)
    override val nameTextView: AppCompatTextView
        get() = findViewById(R.id.playback_user_name)
    override val titleTextView: AppCompatTextView
        get() = findViewById(R.id.playback_title)
    override val chatRecyclerView: RecyclerView
        get() = findViewById(R.id.playback_rv)
    override val shareBtn: View
        get() = findViewById<AppCompatImageView>(R.id.playback_share)
    override val docBtn: View
        get() = findViewById<AppCompatImageView>(R.id.playback_show_doc)
    override val shutDownBtn: View
        get() = findViewById<AppCompatImageView>(R.id.playback_shut_down)
    override val playPauseBtn: AppCompatImageView
        get() = findViewById(R.id.playback_play_btn)
    override val seekBar: AppCompatSeekBar
        get() = findViewById(R.id.playback_seek_bar)
    override val positionTv: AppCompatTextView
        get() = findViewById(R.id.playback_position_tv)
    override val durationTv: AppCompatTextView
        get() = findViewById(R.id.playback_duration_tv)
    override val bufferingBar: ProgressBar
        get() = findViewById(R.id.playback_buffering_bar)
    override val docLayout: FrameLayout
        get() = findViewById(R.id.playback_doc_layout)
    override val docView: DocView
        get() = findViewById(R.id.playback_doc_view)
    override val activity: AppCompatActivity
        get() = this
    override val decorView: View
        get() = decorView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_portrait)
        // On recreation the "live" entry in savedInstanceState is used; on a fresh launch the
        // intent extra with the same key is read.
        live = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Live>("live")
        } else {
            intent.getParcelableExtra("live")
        }
        // Construction fails with a null-pointer exception when no Live arrived, since live!! is
        // forced.
        presenter = PlaybackPresenter(this, this, live!!)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Deferred to onPostCreate so the presenter can reach every view through the getters
        // above.
        presenter!!.start()
    }

    override fun onBackPressed() {
        // When the presenter returns false the press falls through to the default handling, which
        // may end in the confirming finish below.
        if (!presenter!!.backPress()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter!!.pause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {

        // Saving the same "live" key onCreate reads keeps the Live across configuration changes.
        outState!!.putParcelable("live", live!!)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.destroy()
        // Clearing the reference after destroy means the destroyed presenter is not reached again
        // through this field.
        presenter = null
    }

    // Asks for confirmation before actually finishing the activity
    override fun finish() {
        AlertDialog.Builder(this).setMessage(R.string.text_playback_exit).setPositiveButton(android.R.string.ok) { _, _->
            super@PlaybackPortraitActivity.finish()
        }.setNegativeButton(android.R.string.cancel, null).show()
    }


}
