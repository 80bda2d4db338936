/*
 * Reads the active network from ConnectivityManager and tests whether it is connected over Wi-Fi
 * or over mobile data. A null active network makes both checks false. Reading it needs the
 * ACCESS_NETWORK_STATE permission.
 */
package com.aldezo.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object Network {

    @JvmStatic
    fun getNetworkInfo(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo
    }

    @JvmStatic
    fun isConnectedWifi(context: Context): Boolean {
        val info = getNetworkInfo(context)
        // Both connected and of the Wi-Fi type are required, so a network that is still connecting
        // counts as false.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    @JvmStatic
    fun isConnectedMobile(context: Context): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
