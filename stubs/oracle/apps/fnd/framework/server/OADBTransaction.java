// Stand-in for the page framework's database transaction interface (host framework): called
// members only.
package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;
import java.sql.Connection;

import oracle.jbo.Transaction;

public interface OADBTransaction extends Transaction
{
  CallableStatement createCallableStatement(String sql, int prefetch);

  Connection getJdbcConnection();
}
