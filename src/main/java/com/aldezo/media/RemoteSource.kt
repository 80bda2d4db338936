/*
 * Identifies a remote video by videoId, userId and apiKey, and only these three decide equality,
 * not title.
 */
package com.aldezo.media

open class RemoteSource(val videoId: String, val userId: String, val apiKey: String, override val title: String) : Source {
    override fun equals(other: Any?): Boolean {
        return if (other is RemoteSource) {
            return other.videoId == videoId && other.userId == userId && other.apiKey == apiKey
        } else {
            super.equals(other)
        }
    }

    /**
     * Combines the same three fields with the usual multiplier 31, so the hash matches equals.
     */
    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + apiKey.hashCode()
        return result
    }
}
