/*
 * Each test builds its object directly and asserts on the results. It covers Pair equality and
 * hash codes, and a SynchronizedPool of size 1 driven through acquire and release. It also wraps a
 * LogWriter in a PrintWriter and reads its output back from ShadowLog under the FragmentManager
 * tag.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import app.util.LogWriter;
import app.util.Pair;
import app.util.SynchronizedPool;

/** app/util: value pairs, a thread-safe object pool, and a Writer that logs line by line. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void pairsWithEqualElementsAreEqual() {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        // Pairs with null elements compare equal instead of throwing.
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        // Order matters: swapping the elements gives a different pair.
        assertNotEquals(new Pair<>("a", "b"), new Pair<>("b", "a"));
    }

    @Test
    public void poolHandsBackReleasedInstancesUpToItsSize() {
        SynchronizedPool<StringBuilder> pool = new SynchronizedPool<>(1);
        // A new pool is empty, so acquire returns null instead of creating an instance.
        assertNull(pool.acquire());
        StringBuilder first = new StringBuilder();
        assertTrue(pool.release(first));
        // The single slot is already taken, so a second release is refused with false.
        assertFalse(pool.release(new StringBuilder()));
        assertSame(first, pool.acquire());
        // The acquire above removed the instance, so the pool is empty again.
        assertNull(pool.acquire());
    }

    @Test
    public void writerLogsEachLineOnce() {
        PrintWriter writer = new PrintWriter(new LogWriter());
        // The text before the newline forms one log line; "  #0" is held until println ends it,
        // which gives "  #0 MakeFragment".
        writer.print("Active Fragments:\n  #0");
        writer.println(" MakeFragment");
        writer.close();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FragmentManager")) {
            lines.add(item.msg);
        }
        // Exactly two entries, so no line is logged twice and close adds no empty line.
        assertEquals("[Active Fragments:,   #0 MakeFragment]", lines.toString());
    }
}
