// Stand-in for the host product's grants entity (FND_GRANTS schema of the host, not in the
// tree): type only.
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class GrantEOImpl extends OAEntityImpl
{
}
