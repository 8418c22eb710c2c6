/*
 * Prints every create, modify or delete event in the directories named as arguments, one line
 * each, by registering them with the inherited watcher and then running the watch loop on the main
 * thread.
 */
import static java.nio.file.StandardWatchEventKinds.*;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import nrz.nFiles.watchfile.WatchFiles;

public class PrintChanges extends WatchFiles {
    public PrintChanges() throws IOException {
    }

    public static void main(String[] args) throws IOException {
        PrintChanges changes = new PrintChanges();
        for (String dir : args) {
            Path.of(dir).register(changes.getWatcher(), ENTRY_CREATE, ENTRY_MODIFY, ENTRY_DELETE);
        }
        changes.run();
    }

    @Override
    public void defineAction(WatchKey key, Path file, WatchEvent.Kind<?> kind) {
        // The event's path is relative to its watched directory, so it is resolved against
        // key.watchable() to print the full path.
        System.out.println(kind + " " + ((Path) key.watchable()).resolve(file));
    }
}
