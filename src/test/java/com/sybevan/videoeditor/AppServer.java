package com.sybevan.videoeditor;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/** Runs the app-server stand-in (stubs/app_server.py) on a free loopback port and points CallAPI and the app icons at it. */
final class AppServer implements AutoCloseable {
    private final Process process;

    AppServer() throws IOException, InterruptedException {
        this(null);
    }

    /** With a tokens file, the stand-in appends each push token it takes to it. */
    AppServer(File tokens) throws IOException, InterruptedException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/app_server.py", String.valueOf(port)).inheritIO();
        if (tokens != null) builder.environment().put("APP_SERVER_TOKENS", tokens.getPath());
        process = builder.start();
        String base = "http://127.0.0.1:" + port + "/";
        for (int i = 0; i < 100; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "main_7/0").openConnection();
                if (c.getResponseCode() == 200) break;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        System.setProperty("videoeditor.api.base", base);
        System.setProperty("videoeditor.images.base", base + "images/");
    }

    @Override
    public void close() {
        process.destroy();
    }
}
