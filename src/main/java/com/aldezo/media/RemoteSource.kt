package com.aldezo.media

open class RemoteSource(val videoId: String, val userId: String, val apiKey: String, override val title: String) : Source {
    override fun equals(other: Any?): Boolean {
        return if (other is RemoteSource) {
            return other.videoId == videoId && other.userId == userId && other.apiKey == apiKey
        } else {
            super.equals(other)
        }
    }
}
