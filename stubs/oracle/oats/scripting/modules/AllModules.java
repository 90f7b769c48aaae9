/*
 * Stand-in for the scripting IDE's module registry: module ids by name.
 */
package oracle.oats.scripting.modules;

public class AllModules
{
    private static final AllModules INSTANCE = new AllModules();

    public static AllModules getSingleton()
    {
        return INSTANCE;
    }

    public ModuleId findModuleId(String name)
    {
        return new ModuleId(name);
    }
}
