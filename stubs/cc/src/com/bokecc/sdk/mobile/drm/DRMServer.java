// Plain stand-in for the video SDK's local decrypting media proxy: holds a loopback port while
// started; media here is not encrypted, so nothing is served through it.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;

    public synchronized void start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public synchronized int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }
}
