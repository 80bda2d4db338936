// Plain stand-in for the push node speed test: times a TCP connect to each node handed to setNodes,
// on a background thread.
package com.bokecc.sdk.mobile.push.tools;

import android.net.Uri;

import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;

public class DWRtmpNodeTool {
    private static final int TIMEOUT = 2000;
    private static final ArrayList<SpeedRtmpNode> NODES = new ArrayList<>();

    public interface OnTestSpeedFinishListener {
        void onFinish(ArrayList<SpeedRtmpNode> nodes);

        void onError(String msg);
    }

    public static synchronized void setNodes(Collection<SpeedRtmpNode> nodes) {
        NODES.clear();
        NODES.addAll(nodes);
    }

    public static void testSpeedForRtmpNodes(final OnTestSpeedFinishListener listener) {
        final ArrayList<SpeedRtmpNode> nodes;
        synchronized (DWRtmpNodeTool.class) {
            nodes = new ArrayList<>(NODES);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (nodes.isEmpty()) {
                    listener.onError("no streaming server node");
                    return;
                }
                for (SpeedRtmpNode node : nodes) {
                    Uri uri = Uri.parse(node.getRtmpPath());
                    long begin = System.nanoTime();
                    try (Socket s = new Socket()) {
                        s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 1935 : uri.getPort()), TIMEOUT);
                    } catch (IOException | IllegalArgumentException ignored) {
                    }
                    node.setConnectTime((System.nanoTime() - begin) / 1000000);
                }
                listener.onFinish(nodes);
            }
        }, "rtmp-speed-test").start();
    }
}
