/*
 * Runs an endless loop on one WatchService, passing each event's kind and path, plus the key it
 * arrived on, to a subclass's defineAction; directories must be registered on the watcher for any
 * events to arrive.
 */
package nrz.nFiles.watchfile;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class WatchFiles implements Runnable {
    protected final WatchService watcher;
    
    public WatchFiles() throws IOException {
        watcher = FileSystems.getDefault().newWatchService();
    }
    
    public WatchService getWatcher() {
        return this.watcher;
    }
        
    @Override
    public void run() {
        
        while (true) {
            WatchKey key = null;
            try {
                // take() blocks until a registered directory's key is signalled; each event
                // context is a path relative to that directory.
                key = watcher.take();
                for (WatchEvent<?> event : key.pollEvents()) {
                    defineAction(key, (Path) event.context(), event.kind());
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(WatchFiles.class.getName()).log(Level.SEVERE, null, ex);
                // An interrupt ends the loop and the thread.
                return;
            } finally {
                // key stays null when take() was interrupted
                if (key != null) {
                    // Without reset the key is never re-queued, so that directory would report no
                    // further events.
                    key.reset();
                }
            }
            
        }
        
    }

    public abstract void defineAction(WatchKey key, Path file, WatchEvent.Kind<?> kind);
}
