/*
 * Gives the app one static helper that reads a stream to its end and turns the bytes into a
 * String.
 */
package com.sylenex.offline8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /** Reads the whole stream, closes it and returns it as UTF-8 text. */
    static String copyFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = inputStream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // Decoding only after every byte is gathered keeps a multi-byte UTF-8 character whole even
        // when it straddles two 8192-byte reads.
        return out.toString("UTF-8");
    }
}
