/*
 * A Writer that collects characters and sends each finished line to Logcat at debug level under a
 * fixed tag. Newlines end a line and are not logged. flush and close emit any partial line, and an
 * empty buffer logs nothing.
 */
package app.util;

import android.util.Log;

import java.io.Writer;

@Deprecated
public final class LogWriter extends Writer {
    public StringBuilder buffer = new StringBuilder(128);
    public final String tag = "FragmentManager";

    public final void flushBuffer() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        int i = 0;
        while (i < len) {
            // Reads cbuf[off] through cbuf[off + len - 1]; a range beyond the array throws
            // ArrayIndexOutOfBoundsException.
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
            i++;
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }
}
