/*
 * Describes the screen that PlaybackPresenter drives: the hosting activity and every widget it
 * reads or wires, so the presenter never looks views up itself.
 */
package com.aldezo.live.x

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

interface PlaybackView {

    val textureView: TextureView

    val activity: AppCompatActivity

    val titleTextView: AppCompatTextView

    val nameTextView: AppCompatTextView

    val profileImageView: AppCompatImageView

    val playPauseBtn: AppCompatImageView

    val shareBtn: View

    val chatRecyclerView: RecyclerView

    val positionTv: AppCompatTextView

    val durationTv: AppCompatTextView

    val seekBar: AppCompatSeekBar

    /**
     * Serves as the handler for the once-per-second tracking runnable and carries the
     * keep-screen-on flag.
     */
    val decorView: View

    val bufferingBar: ProgressBar

    val docBtn: View

    /**
     * Shown and hidden by the doc button, hidden by its own click or by back press.
     */
    val docLayout: FrameLayout

    val shutDownBtn: View

    val docView : DocView
}
