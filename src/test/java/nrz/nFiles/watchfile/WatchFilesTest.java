/*
 * Checks that a WatchFiles loop on its own thread passes successive create events in a temp
 * directory to defineAction and ends when interrupted, with events reaching the test through a
 * blocking queue.
 */
package nrz.nFiles.watchfile;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

public class WatchFilesTest {
    @Test
    public void reportsEventsAfterResetAndEndsOnInterrupt() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        WatchFiles watch = new WatchFiles() {
            @Override
            public void defineAction(WatchKey key, Path file, WatchEvent.Kind<?> kind) {
                events.add(kind + " " + file);
            }
        };
        Path dir = Files.createTempDirectory("watch");
        dir.register(watch.getWatcher(), ENTRY_CREATE);
        Thread thread = new Thread(watch);
        // As a daemon, a thread that ignores the interrupt cannot keep the JVM running.
        thread.setDaemon(true);
        thread.start();

        Files.createFile(dir.resolve("a.txt"));
        assertEquals("ENTRY_CREATE a.txt", events.poll(10, SECONDS));
        // A second file shows that events still arrive after the first one.
        Files.createFile(dir.resolve("b.txt"));
        assertEquals("ENTRY_CREATE b.txt", events.poll(10, SECONDS));
        thread.interrupt();
        // The join is bounded, so a loop that ignores the interrupt fails the isAlive check rather
        // than hanging the test.
        thread.join(10000);
        assertEquals(false, thread.isAlive());
    }
}
