package com.k2.mobile.domain.webform.caching;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

    static final int DEFAULT_BAO_SIZE = 16384;

    private IOUtils() {
        super();
    }

    /**
     * Reads all data from the stream, caller must close the stream
     *
     * @param instream source stream
     * @return byte array read from stream.
     * @throws IOException
     */
    public static byte[] readAll(final InputStream instream) throws IOException {
        // Reads in 16384-byte chunks until end of stream and keeps the whole stream in memory. A
        // 40000-byte stream needs at least three reads.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte [DEFAULT_BAO_SIZE];
        int count;
        while (true) {
            count = instream.read(buf, 0, buf.length);
            if (count == -1) {
                break;
            }
            baos.write(buf, 0, count);
        }
        baos.flush();
        return baos.toByteArray();
    }
}
