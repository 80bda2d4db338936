/*
 * Plays one remote video full screen from the Movie passed in the intent, and closes itself when
 * the player reports state 7 or the navigation arrow is tapped. onCreate sets up the MovieLayout
 * controls and state listener. onPostCreate picks the credentials and waits for the first layout
 * pass before it sets the source and starts playback. onPause and onDestroy then pause, stop and
 * release the same view.
 */
package com.wellero.base.activity

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.wellero.base.BaseActivity
import com.wellero.base.R
import com.wellero.base.model.Movie
import com.aldezo.media.RemoteSource
import com.aldezo.media.widget.MovieLayout

class SimpleVdoActivity : BaseActivity() {

    companion object {
        private val TAG = SimpleVdoActivity::class.java.simpleName
    }

    private var movie: Movie? = null

    /**
     * Only state 7 is handled; every other state is ignored.
     */
    private val stateListener = object :MovieLayout.StateListener{
        override fun onStateChanged(state: Int) {
            when (state) {
                7 -> onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_vdo)

        // The intent must carry a Movie under "movie"; onPostCreate dereferences it with !!, so a
        // missing extra throws there.
        movie = intent.getParcelableExtra("movie")
        findViewById<MovieLayout>(R.id.movie_layout).controller().setFullscreenEnable(false)
        findViewById<MovieLayout>(R.id.movie_layout).controller().setNavigation(R.drawable.ic_arrow_left,object :View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        findViewById<MovieLayout>(R.id.movie_layout).setStateListener(stateListener)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val ccId = movie!!.cc_id
        val userId:String
        val apiKey:String
        // VIP-only movies use the second userId/apiKey pair, and all other movies use the default
        // pair.
        if (movie!!.isVipOnly()) {
            userId = "VIP_USER_ID_PLACEHOLDER"
            apiKey = "VIP_API_KEY_PLACEHOLDER"
        } else {
            userId = "USER_ID_PLACEHOLDER"
            apiKey = "API_KEY_PLACEHOLDER"
        }
        // Start playback once the window has been laid out
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // The listener is removed first, so the source is set and started on the first
                // layout pass only, not on every later one.
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                findViewById<MovieLayout>(R.id.movie_layout).setSource(RemoteSource(ccId,userId,apiKey,movie!!.title))
                findViewById<MovieLayout>(R.id.movie_layout).start()
                findViewById<MovieLayout>(R.id.movie_layout).fullscreenOn()
            }

        })

    }

    override fun onPause() {
        super.onPause()
        findViewById<MovieLayout>(R.id.movie_layout).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the layout is released.
        findViewById<MovieLayout>(R.id.movie_layout).stop()
        findViewById<MovieLayout>(R.id.movie_layout).release()
    }
}
