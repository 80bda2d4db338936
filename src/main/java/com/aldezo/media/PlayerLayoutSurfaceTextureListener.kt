/*
 * Owns the Surface that connects the player layout's player to its texture view. It keeps
 * playerLayout.isSurfaceAvailable in step with the texture's lifetime, wraps a new texture for the
 * player when one exists, and detaches and releases the Surface when the texture goes.
 */
package com.aldezo.media

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class PlayerLayoutSurfaceTextureListener(private val playerLayout: PlayerLayout) : TextureView.SurfaceTextureListener {
    /**
     * Created here and released here; null while no texture is attached to a player.
     */
    private var mSurface: Surface? = null
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // The flag is set whether or not a player exists yet.
        playerLayout.isSurfaceAvailable = true
        if (playerLayout.mPlayer != null) {
            // Any older Surface is released before the new texture is wrapped.
            mSurface?.release()
            mSurface = Surface(surface)
            playerLayout.mPlayer!!.setSurface(mSurface)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        playerLayout.isSurfaceAvailable = false
        if (mSurface != null) {
            if (playerLayout.mPlayer != null) {
                // The player is detached before the release, so it no longer draws into a Surface
                // that is being released.
                playerLayout.mPlayer!!.setSurface(null)
            }
            mSurface!!.release()
            mSurface = null
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }
}
