/*
 * Stand-in for the scripting IDE's utilities: reads a value of the Windows registry with the
 * system's "reg query" command; on other systems there is no registry and every value is null.
 */
package oracle.oats.utilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RegistryUtility
{
    public enum RegType { REG_SZ, REG_DWORD, REG_BINARY, REG_EXPAND_SZ, REG_MULTI_SZ }

    public static String regQuery(String key, String name)
    {
        return regQuery(key, name, RegType.REG_SZ);
    }

    /** The value's data (a REG_DWORD as a decimal number), or null when absent. */
    public static String regQuery(String key, String name, RegType type)
    {
        if (!System.getProperty("os.name", "").startsWith("Windows"))
            return null;
        try
        {
            Process p = new ProcessBuilder("reg", "query", key, "/v", name).redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String value = null;
            for (String line; (line = in.readLine()) != null;)
            {
                String[] parts = line.trim().split("\\s+", 3);
                if (parts.length == 3 && parts[0].equalsIgnoreCase(name) && parts[1].startsWith("REG_"))
                    value = parts[2];
            }
            p.waitFor();
            if (value != null && type == RegType.REG_DWORD && value.startsWith("0x"))
                value = Long.toString(Long.parseLong(value.substring(2), 16));
            return value;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
