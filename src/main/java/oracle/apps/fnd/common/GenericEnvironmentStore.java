package oracle.apps.fnd.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.metadata.DatabaseClass;

public class GenericEnvironmentStore implements EnvironmentStore, AOLCloneable, DatabaseClass
{
    public static final String RCS_ID = VersionInfo.recordVersion(
        "$Header: GenericEnvironmentStore.java 120.4 2010/11/23 09:01:56 absandhw noship $",
        GenericEnvironmentStore.class);
    /**
     * The new String gives a distinct instance, so the identity check in getEnv cannot match a
     * property value that merely has the same text.
     */
    public static final String FND_UNDEFINED_VALUE = new String("**FND_UNDEFINED_VALUE**");

    protected Properties mEnvVars;

    //----------------------------------------
    // Static Determination for overriding runtime data
    // with env supplied data.
    private static boolean s_envPriority = false;
    static
    {
        setOverrideFlag("ENV_SWITCH_PRIORITY");
    }

    /**
     * Sets the priority flag from the boolean system property pFlag.
     * @param pFlag environment switch
     */
    protected static void setOverrideFlag(String pFlag)
    {
        try
        {
            s_envPriority = Boolean.getBoolean(pFlag);
        }
        catch (Exception ex)
        { }
    }

    // ----------------------------------------------------
    // Constructor
    public GenericEnvironmentStore()
    {
        initialize();
    }

    public GenericEnvironmentStore(GenericEnvironmentStore store)
    {
        // The properties are cloned so the copy and the source do not share later edits.
        initialize((Properties)store.mEnvVars.clone());
    }

    // ----------------------------------------------------
    // Initilization
    private void initialize()
    {
        Properties props = makeProperties();
        initialize(props);
    }
    private void initialize(Properties props)
    {
        if ( null == props)
            mEnvVars = makeProperties();
        else
            mEnvVars = props;
    }

    // Protected implementation of properties to allow runtime override
    protected Properties makeProperties()
    {
        return new Properties();
    }


    /**
     * Setup the environment and load static file variables.
     *
     * @param pFileName file with NAME=VALUE pairs
     * @return true if loaded successfully
     * @exception IOException thrown if input file fails
     */
    public boolean load(String pFileName) throws IOException
    {


        if (pFileName == null) {
            throw new IllegalArgumentException("pFileName must not be null");
        }

        // Create a new Properties to take in all of the file's values.
        FileInputStream inputStream = new FileInputStream(pFileName);
        Properties tempProps = new Properties();
        tempProps.load(inputStream);
        inputStream.close();

        // Move the values to this.mEnvVars
        Enumeration<?> keys = tempProps.keys();
        while(keys.hasMoreElements())
        {
            String propKey = (String)keys.nextElement();
            String propValue = tempProps.getProperty(propKey);
            if(propKey != null)
                propKey = propKey.trim(); //Remove any leading or trailing spaces from the String
            if(propValue != null)
                propValue = propValue.trim(); //Remove any leading or trailing spaces from the String
            setEnv(propKey,propValue);
        }//end while();
        return true;
    }

    /**
     * Setup the environment, when a String of values is incomin
     *
     * @param pVariable variable string
     * @param pValue the value of the attribute
     */
    public void setEnv(String pVariable, String pValue)
    {
        if ( pVariable == null || pValue == null ) return;
        // The gateway user id setting is stored upper-cased; all other values are kept as given.
        if ( Const.GWYUID.equals(pVariable) )
          mEnvVars.put(pVariable, pValue.toUpperCase());
        else mEnvVars.put(pVariable, pValue);

    }

    // Protected implementation of environment setting
    protected void setEnv(Properties env)
    {
        mEnvVars = (Properties)env.clone();
    }
    // Protected implementation of environment getting
    protected String getSys(String token)
    {
        return System.getProperty(token);
    }
    protected Properties getEnv()
    {
        return (Properties)mEnvVars.clone();
    }




    /**
     * Get the environment.
     *
     * @param pVariable  the variable whose value is to be returned
     */
    public String getEnv(String pVariable)
    {
        String value = null;

        // Without priority, a value missing from the store is looked up in system properties and
        // the result, even a miss, is cached in the store. With priority, nothing is cached.
        if (s_envPriority)
        {
            // The environment variable will be honored over values which already exist
            value = getSys(pVariable);
        }
        else
        {
            value = (String)mEnvVars.getProperty(pVariable);
        }

        if (value == null)
        {
            if (s_envPriority)
            {
                value = (String)mEnvVars.getProperty(pVariable);
            }
            else
            {
                value = getSys(pVariable);

                // Use of undefined values is common, so we cache it
                if (null == value)  value = FND_UNDEFINED_VALUE;

                setEnv(pVariable, value);
            }
        }

        return value == FND_UNDEFINED_VALUE
               ? null
               : value;
    }
    /**
     * Gets an environment variable as an integer.
     * @return  the parsed integer parameter, or -1 on any error condition
     */
    public int getInt(String pVariable)
    {
        // -1 doubles as the error value, so a stored "-1" cannot be told apart from a missing or
        // unparsable value.
        if (null == pVariable)  return -1;

        String value = getEnv(pVariable);

        if (null == value || "".equals(value))
            return -1;

        int   retVal;

        try
        {
            retVal = Integer.parseInt(value);
        }
        catch (NumberFormatException ex)
        {
            retVal = -1;
        }

        return retVal;
    }

    /**
     * Get the names of all defined environment variables.
     */
    public Enumeration<?> getEnvNames()
    {
        return mEnvVars.keys();
    }


    /**
     * Clear this module's environment.
     */
    public void clear()
    {
        mEnvVars.clear();
    }

    public void clearNLSSetting()
    {
        NLSLocaleImpl nlsLocale = new NLSLocaleImpl(this);
        nlsLocale.clear();
    }


    /**
     * Reset a variable's value to be re-determined.
     * Values will've been cached based on failed determining calls that have been made.
     *
     */
    public void reset(String pVar)
    {
        mEnvVars.remove(pVar);
    }

    public Object clone()
    {
        return new GenericEnvironmentStore(this);
    }
    public Object clone(Context ctx)
    {
        return new GenericEnvironmentStore(this);
    }

    public boolean equals(Object other)
    {
        if ( other instanceof GenericEnvironmentStore )
            return this.mEnvVars.equals(((GenericEnvironmentStore)other).mEnvVars);
        else return false;
    }

    public int hashCode()
    {
        return mEnvVars.hashCode();
    }
    /**
     * Returns a string representation of itself.
    */
    public String toString()
    {
        int initSize = 70 + mEnvVars.size() * 20;
        StringBuffer buf = new StringBuffer(initSize);
        buf.append("[").append(GenericEnvironmentStore.class.getName()).append("@").
            append(Integer.toHexString(hashCode()));
        try
        {
            buf.append(" {").append(mEnvVars).append("}");
        }
        catch (Exception ignored) {}
        catch (Throwable ignored) {}
        finally
        {
            // The return inside finally discards any exception thrown while appending, so toString
            // always returns a string.
            return buf.append("]").toString();
        }
    }
}
