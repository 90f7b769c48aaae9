package oracle.forms.engine;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * The client registry: a properties file whose keys are "section.key" (sections fontMap, app.ui,
 * oracle.classById, icons ...). Files loaded later override earlier entries, so the server
 * application's own file (serverApp.dat) can change the defaults of Registry.dat.
 */
public class Registry
{
    private final String mServerApp;
    private final Properties mEntries = new Properties();

    public Registry(String serverApp)
    {
        mServerApp = serverApp;
    }

    public void loadRegistry(URL url) throws IOException
    {
        Properties loaded = new Properties();
        InputStream in = url.openStream();
        try {
            loaded.load(in);
        } finally {
            in.close();
        }
        // Entries are merged only after a full load, so a file that fails to load leaves earlier
        // entries untouched. Later files win on equal keys.
        mEntries.putAll(loaded);
    }

    /** The entry, trimmed, or null when the registry has none. */
    public String getEntry(String section, String key)
    {
        // Section and key are joined with a dot: section "app.ui" and key "x" give "app.ui.x".
        String value = mEntries.getProperty(section + "." + key);
        // The value is trimmed because Properties keeps a value's trailing spaces.
        return value != null ? value.trim() : null;
    }

    public String getServerApp()
    {
        return mServerApp;
    }
}
