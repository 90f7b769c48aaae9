// Stand-in for the page framework's parameter list (host framework): type only.
package oracle.apps.fnd.framework.webui;

public class ParametersList
{
}
