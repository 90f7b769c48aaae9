// Stand-in for the business-components framework's application module interface (host framework).
package oracle.jbo;

public interface ApplicationModule
{
  ViewObject findViewObject(String name);

  Transaction getTransaction();
}
