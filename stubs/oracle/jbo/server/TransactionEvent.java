// Stand-in for the business-components framework's post event (host framework): type only.
package oracle.jbo.server;

public class TransactionEvent
{
}
