/*
 * Hosts a recorded-live playback screen in the landscape layout by acting as the PlaybackView that
 * a PlaybackPresenter drives. The Live record travels in through the intent or saved state and is
 * handed to the presenter, which owns playback. Each lifecycle callback forwards to the presenter:
 * it is built in onCreate, started in onPostCreate, paused in onPause and destroyed in onDestroy.
 * Back presses and finishing go through the presenter and a confirmation dialog.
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

class PlaybackLandscapeActivity: BaseActivity(), PlaybackView {

    private var live: Live? = null
    private var presenter: PlaybackPresenter? = null

    /**
     * Each view property runs findViewById on every read rather than caching, so it resolves only
     * after setContentView has run.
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
        setContentView(R.layout.activity_playback_landscape)
        // Saved state wins over the intent under the same "live" key, so a recreated activity
        // keeps the Live it last saved.
        live = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Live>("live")
        } else {
            intent.getParcelableExtra("live")
        }
        // live!! throws if neither source carried a "live" parcelable, so the launcher must always
        // supply one.
        presenter = PlaybackPresenter(this, this, live!!)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starting here rather than in onCreate means the content view is already laid out when
        // the presenter first reads the view properties.
        presenter!!.start()
    }

    override fun onBackPressed() {
        // backPress returning true means the presenter consumed the press; otherwise the default
        // handling runs, and if that finishes the activity it goes through the dialog below.
        if (!presenter!!.backPress()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter!!.pause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {

        // Writing live here is what lets onCreate restore it after recreation; the !! assumes
        // onCreate already set it.
        outState!!.putParcelable("live", live!!)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.destroy()
        // Nulling the presenter after destroy leaves any later lifecycle call to fail at its !!
        // rather than reach a destroyed presenter.
        presenter = null
    }

    // Asks for confirmation before actually finishing the activity
    override fun finish() {
        AlertDialog.Builder(this).setMessage(R.string.text_playback_exit).setPositiveButton(android.R.string.ok) { _, _->
            super@PlaybackLandscapeActivity.finish()
        }.setNegativeButton(android.R.string.cancel, null).show()
    }

}
