package com.zenranix.teacher.phone.devtools;

import apiserver.ApiServer;

/** The API server replacement for tests and RunApp: one per JVM, on a free port, unless a URL is set. */
public final class Server {
    private static ApiServer server;

    public static synchronized ApiServer ensure() {
        if (server == null && System.getProperty("teacher.api.url") == null) {
            try {
                server = ApiServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("teacher.api.url", server.baseUrl());
        }
        return server;
    }
}
