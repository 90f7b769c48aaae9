/*
 * Supplies the default English texts for client error messages, dialog labels, network diagnostics
 * and window menu items as a Java resource bundle. The standard ResourceBundle machinery calls
 * getContents, which hands back one static table of key and text pairs; the bundle then serves
 * each text by its key through getString or getObject. Many texts carry numbered placeholders in
 * java.text.MessageFormat syntax, so callers must pass arguments in the order those numbers give.
 * The table is fixed when the class loads, and every lookup reads that same table.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * This is the base bundle, with no locale suffix in its name, so ResourceBundle.getBundle falls
 * back to it when no bundle for the requested locale holds a key; any key a caller asks for should
 * therefore appear here. Keys must be unique, because a repeated key leaves only one of its texts
 * reachable. No key or text may be null, since ListResourceBundle rejects null entries when it
 * builds its lookup table.
 */
public class RunformBundle extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this the first time a key is looked up on a bundle instance and
    * copies each pair into its own map. A key missing from the table makes getString throw
    * MissingResourceException rather than return null.
    */
   @Override
   public Object[][] getContents() {
       // The static array itself is returned, not a copy. For CONFAIL, formatting with the
       // arguments srv and 9000 yields "FRM-92050: Failed to connect to the Server: srv:9000"; the
       // {1,number,#######} pattern prints a whole number without grouping separators, so the port
       // does not come out as 9,000. RELNOTE uses the same pattern, so 12345 gives "Error 12345
       // occurred." RBACCTXT has no fixed words around its placeholders, so 3 and 7 give "3 of 7".
       // Texts with no placeholders, such as OK or CANCEL, can be used as they stand.
       return sMessageStrings;
   }

   // Message key / text pairs
   private static final Object[][] sMessageStrings = {
        // --- General messages

        // Errors messages, usually in the form of string id/description
        { "ACCCLS", "FRM-92000: " + "Internal Error: Failed to access Java Class."
                            + "\nFull Details: " + "{0}"},
        { "ALT", " alt "},
        { "BADARGS", "FRM-92010: " + "serverArgs parameter is either not set or null"},
        { "BADURL", "FRM-92020: " + "Invalid URL " + "{0}" + " sent to browser with target " + "{1}"
                            + "\nFull Details: " + "{2}"},
        { "CANCEL", "Cancel"},
        { "CLSMIS", "FRM-92030: " + "Internal Error: Failed to find name of class for handleClassId="
                            + "{0}" + ". Missing in registry?"},
        { "CLSMIS2", "FRM-92040: " + "Internal Error: Failed to find Java Class."
                            + "\nFull Details: " + "{0}"},
        { "CONFAIL", "FRM-92050: " + "Failed to connect to the Server: " + "{0}"
                            + ":" + "{1,number,#######}"},
        { "CONMACH", "FRM-92060: " + "Failed to connect to the Server."
                        + "\nBad machine specification: " + "{0}"
                        + ":" + "{1,number,#######}"},
        { "CREOBJ", "FRM-92070: " + "Internal Error: Failed to create Java Object."
                            + "\nFull Details: " + "{0}"},
        { "DETAILS", "Details..."},
        { "ERRCONN", "Error in connecting to server"},
        { "HOSTERROR", "Host unreachable. Try increasing pingWait parameter."},
        { "EXECFAIL", "FRM-92080: " + "Failed to execute command."
                            + "\n   Command = " + "{0}" + " " + "{1}"
                            + "\nFull Details: " + "{2}"},
        { "FIND", " Find"},
        { "GENERIC", "FRM-92090: " + "An unexpected error occurred."},
        { "INTEGER", "Integer value"},
        { "LATRES", "Latency check result " + "{0}" + " : " + "{1}"},
        { "INTERNAL", "FRM-93000: " + "Unexpected internal error." + "\nDetails : " + "{0}"},
        { "JINITVER", "FRM-92095: " + "Oracle JInitiator version too low.  Please install version " + "{0}" + " or higher."},

        { "LOV", "List of Values"},
        { "LOVWARN",
                "Warning: Entering % to see all values may take a very long time. " +
                "Entering criteria that can be used to reduce the list may be significantly faster."
        },
        { "MULTILINE", " Multiline"},
        { "NEGRESP", "Negative content-length from " + "{0}"},
        { "NETERR", "FRM-92100: " + "Your connection to the Server was interrupted."
        +"\nThis may be the result of a network error, or a failure on the Server."
        +"\nYou will need to reestablish your session."},
        {"NETERR2","FRM-92101: There was a failure in the Forms Server during startup. This "
         +"could happen due to invalid configuration.\n"
         +"Please look into the web-server log file for details."},
        {"NETERR3","FRM-92102: A network error has occurred.\n" +
         "The Forms Client has attempted to reestablish its connection to the Server "
            + "{0}" +  " time(s) without success.\n" +
           "Please check the network connection and try again later."},
        {"NETERR4","FRM-92103: A network error has occurred.\n The Forms Client will now try to reestablish " +
                "its connection to the Server.\n" +
                "Press OK to continue, or Cancel if you wish to terminate your " +
                "Forms session without trying to reconnect (unsaved changes will be lost)."
        },
        { "NORESP", "Negative or zero content-length from server"},
        { "OIDAUTHERR", "User does not have proper credentials configured in OID"},
        { "OIDCONERR", "Configuration error: unable to connect to OID"},
        { "OK", "OK"},
        { "PINGAT", "Pinging " + "{0}" + " at port " + "{1}"},
        { "PINGREPLY", "Reply from " + "{0}" + ": " + "{1}" + "ms"},
        { "PINGSUMMARY", "Approximate round trip times in milli-seconds:"},
        { "PINGSUMMARY2", "Minimum = " + "{0}" + ", Maximum = " + "{1}" + ", Average = " + "{2}"},
        { "ROUNDTRIP", "Roundtrip = " + "{0}"},
        { "PWDMISMATCH", "FRM-92110: " + "New passwords do not match. Please make them identical."},
        { "RBACCTXT", "{0} of {1}"},
        { "RECONN", "Reconnecting (try " + "{0}" + " of " + "{1}" + ")..."},

        { "REGMIS", "FRM-92120: " + "Registry file " + "{0}" + " is missing."},
        { "REGMIS2", "FRM-92130: " + "Registry is either missing, or contains invalid, entry "
                                + "for Dispatcher.\nFull Details: " + "{0}"},
        { "RELNOTE",
            "FRM-92140: " + "Error " + "{0,number,#######}" + " occurred."
                        + " See the release notes file (relnotes) for information about this error."
        },
        { "REQD", " Required"},

        { "RTBSENT", "Roundtrip Bytes transmitted = " + "{0}"},
        { "RTBRCVD", "Roundtrip Bytes received = " + "{0}"},
        { "SRVAPP", "Application name used in the registry file."},
        { "SRVARGS", "The command line to be passed to the Runform server, as accepted by the Forms runtime executable."},
        { "SRVHOST", "Name of the host to contact."},
        { "SRVPORT", "Port to contact the Server on, default 9000."},
        { "STATRESET",
            "Session statistics are being reset. " +
                "\nTotal round trips = " + "{0}" +
                " \nTotal bytes transferred = " + "{1}"},
        { "SSOAUTHERR","FRM-92145: SSO User Authentication failed."},
        { "STRING", "String value"},
        { "TOONEW", "FRM-92150: " + "WEB Client Version too new."},
        { "TOOOLD", "FRM-92160: " + "WEB Client Version too old."},

        { "VERSION", "Forms Applet version is : " + "{0}"},
        { "MENUWINDOW", "Window"},
        { "MENUCASCADE", "Cascade"},
        { "MENUTILEH", "Tile Horizontally"},
        { "MENUTILEV", "Tile Vertically"},
        // Firewall or proxy server not responding.
        { "FIREWERR", "FRM-92170: Firewall or proxy server not responding."},
        { "HTTP1DOT1",
        "FRM-92180: We have detected network errors that will adversely affect " +
                    "performance.\n" + "Your firewall or proxy server may not be HTTP 1.1 compliant."
        },
        { "MENUCASCADEKEY", "C"},
        { "MENUTILEHKEY", "H"},
        { "MENUTILEVKEY", "V"},
        { "MENUWINDOWKEY", "W"},
        { "CLIPBOARD", "Access To System Clipboard Denied"}
    };
}
