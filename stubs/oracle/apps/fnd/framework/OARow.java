// Stand-in for the page framework's row interface (host framework): adds nothing to the row.
package oracle.apps.fnd.framework;

import oracle.jbo.Row;

public interface OARow extends Row
{
}
