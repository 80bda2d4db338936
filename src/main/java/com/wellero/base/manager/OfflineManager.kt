/*
 * Keeps one OfflineManager per process, created lazily by the first getInstance call inside a lock
 * on the class object.
 */
package com.wellero.base.manager

import android.content.Context

class OfflineManager private constructor(){
    companion object {
        private var manager: OfflineManager? = null

        fun getInstance(context: Context): OfflineManager {
            if (manager == null) {
                synchronized(OfflineManager::class.java) {
                    // Null is checked again inside the lock so that two threads that both saw null
                    // still create only one instance.
                    if (manager == null) {
                        manager = OfflineManager()
                    }
                }
            }
            return manager!!
        }
    }
}
