/*
 * Stand-in for the scripting IDE's basic module: module data attached to a script object class.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UserData
{
    String[] data();
}
