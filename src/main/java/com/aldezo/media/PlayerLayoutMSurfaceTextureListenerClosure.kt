package com.aldezo.media

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class PlayerLayoutMSurfaceTextureListenerClosure(private val playerLayout: PlayerLayout) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        playerLayout.isSurfaceAvailable = true
        if (playerLayout.mPlayer != null) {
            playerLayout.mPlayer!!.setSurface(Surface(surface))
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        playerLayout.isSurfaceAvailable = false
        return true
    }
}
