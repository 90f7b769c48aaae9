// Stand-in for oracle.apps.fnd.metadata.DatabaseClass (outside code, no served package): the marker
// the library's classes carry to say they are meant for the database tier too. It has no members.
package oracle.apps.fnd.metadata;

public interface DatabaseClass
{
}
