package oracle.apps.fnd.common.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Manager of the FileOutputStreams for all the file loggers
 * It ensures that there is only one FileOutputStream for all the file loggers
 * that use same the path for their file.
 *
 */
class FileHandleManager {
    public static final String RCS_ID="$Header: FileHandleManager.java 120.0 2005/05/07 09:30:21 appldev noship $";
    private static final String _self = FileHandleManager.class.getName();
    public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

    /**
	 * Used to store all the FileOutputStreams to the Log Files.
	 */
    private static Hashtable mLogFileHandles = new Hashtable();

/**
 * Get the singleton FileOutputStream handle for the fileName. Created if needed
 * @param fileName - name of the file that needs to be opened for append
 * @return FileOutputStream handle setup for the fileName for append
 */
    public static FileOutputStream getFile(String fileName) {
        // Any failure is swallowed here and shows up only as a null result.
        FileOutputStream foh = null;
        try {
            foh = getFileInternal(fileName);
        }catch (Exception exp) {
        }
        return foh;
    }
/**
 * Get the singleton FileOutputStream handle for the fileName. Created if needed
 * @param fileName - name of the file that needs to be opened for append
 * @return FileOutputStream handle setup for the fileName for append
 */
    static FileOutputStream getFileInternal(String fileName) throws IOException {
        FileOutputStream foh = null;
        LogFileHandle lfh = null;
        // A null name opens nothing and returns null.
        if (fileName != null) {
            File f = new File(fileName);
            // The canonical path is the key, so different spellings of one file share a single
            // stream.
            fileName = f.getCanonicalPath();
            synchronized (FileHandleManager.class) {
                lfh = (LogFileHandle)mLogFileHandles.get(fileName);
                // An existing handle is reused and its reference count raised. Otherwise a new
                // stream is opened in append mode with a count of 1.
                if (lfh != null) {
                    foh = lfh.foh;
                    lfh.ctr++;
                } else {
                    foh = new FileOutputStream(fileName, true);
                    lfh = new LogFileHandle(foh);
                    mLogFileHandles.put(fileName, lfh);
                }
            }
        }
        return foh;
    }
/**
 * Release the singleton FileOutputStream handle for the fileName
 * @param fileName - name of the file whose handle needs to be released
 */
    public static void releaseFile(String fileName) {
        if (fileName == null)
            return;
        try {
            fileName = new File(fileName).getCanonicalPath();
        } catch (IOException exp) {
        }
        synchronized (FileHandleManager.class) {
            LogFileHandle lfh = (LogFileHandle)mLogFileHandles.get(fileName);
            if (lfh != null) {
                lfh.ctr--;
                // The stream is closed and the entry removed only when the last reference is
                // released. A failed close is ignored and the entry is still removed.
                if (lfh.ctr == 0) {
                    try {
                        if (lfh.foh != null) {
                            lfh.foh.close();
                        }
                        lfh.foh = null;
                    } catch (IOException exp) {
                    }
                    mLogFileHandles.remove(fileName);
                }
            }
        }
    }
/**
 * Simple holder class for FileOutputStream and the number of references to it
 */
    private static class LogFileHandle {

        /**
		 * Log File OutputStream handle
		 */
        public FileOutputStream foh;

        /**
		 * Counter to maintain a count of references to the handle
		 */
        public int ctr = 1;

        /**
         * The count starts at 1 for the caller that opened the stream.
         */
        public LogFileHandle(FileOutputStream foh) {
            this.foh = foh;
        }
    }
}
