/*
 * Runs the font staging steps in order. createTempFontFile makes the file, and copyStreamToFile
 * fills it from a stream and reports success. mapUriToBuffer then reads the file back through a
 * file URI as a ByteBuffer.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.font.FontFileUtils;

/** Font data is staged in a fresh cache file and read back through a URI as a mapped buffer. */
@RunWith(RobolectricTestRunner.class)
public class FontFileUtilsTest {
    @Test
    public void streamCopiedToFileIsMappedFromItsUri() {
        Context context = RuntimeEnvironment.getApplication();
        File file = FontFileUtils.createTempFontFile(context);
        // 5000 zero bytes first, so the later 4-byte copy would leave 4996 stale bytes behind if
        // the file kept its old length.
        assertTrue(FontFileUtils.copyStreamToFile(file, new ByteArrayInputStream(new byte[5000])));
        // A second, shorter copy replaces the content instead of leaving the old tail behind.
        assertTrue(FontFileUtils.copyStreamToFile(file, new ByteArrayInputStream("glyf".getBytes(StandardCharsets.UTF_8))));

        ByteBuffer buffer = FontFileUtils.mapUriToBuffer(context, Uri.fromFile(file));
        // remaining() is the mapped length, so the string matches only if the buffer holds exactly
        // the 4 bytes of glyf.
        byte[] read = new byte[buffer.remaining()];
        buffer.get(read);
        assertEquals("glyf", new String(read, StandardCharsets.UTF_8));
    }
}
