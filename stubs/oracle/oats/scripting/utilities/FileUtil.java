/*
 * Stand-in for the scripting IDE's utilities: writes bytes to a file.
 */
package oracle.oats.scripting.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil
{
    public static void writeBytesToFile(byte[] bytes, File file) throws IOException
    {
        Files.write(file.toPath(), bytes == null ? new byte[0] : bytes);
    }
}
