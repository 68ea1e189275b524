package com.sybevan.videoeditor.ffmpeg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream (such as an asset) to a file path. Both streams are closed afterwards.
 */
public class FileMover {
    private final InputStream inputStream;
    private final String destination;

    public FileMover(InputStream inputStream, String destination) {
        this.inputStream = inputStream;
        this.destination = destination;
    }

    /**
     * Overwrites the destination file with the whole stream.
     */
    public void moveIt() throws IOException {
        OutputStream out = new FileOutputStream(destination);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            out.close();
            inputStream.close();
        }
    }
}
