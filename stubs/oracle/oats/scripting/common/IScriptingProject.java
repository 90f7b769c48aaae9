/*
 * Stand-in for the scripting IDE's core: a script project (its folder of recorded data).
 */
package oracle.oats.scripting.common;

import java.io.File;

public interface IScriptingProject
{
    File getRecordedDataFolder();
}
