/*
 * Stand-in for the scripting IDE's basic module: files shipped inside a plug-in bundle. Outside
 * the IDE a bundle's files are its resources on the class path, under the bundle id's path
 * (e.g. oracle/oats/scripting/modules/formsLT/recorder/resources/...); a resource in a jar is
 * copied to a temporary file.
 */
package oracle.oats.scripting.modules.basic.api.utilities;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class BundleUtil
{
    public static File getExternalPluginResourceAsFile(String pluginId, String relativePath)
    {
        String path = pluginId.replace('.', '/') + "/" + relativePath.replace(File.separatorChar, '/');
        URL url = BundleUtil.class.getClassLoader().getResource(path);
        if (url == null)
            return new File(path);
        try
        {
            if ("file".equals(url.getProtocol()))
                return new File(url.toURI());
            File tmp = File.createTempFile("bundle", new File(path).getName());
            tmp.deleteOnExit();
            try (InputStream in = url.openStream())
            {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return tmp;
        }
        catch (Exception e)
        {
            return new File(path);
        }
    }
}
