/*
 * Stand-in for the scripting IDE's basic module: marks a service method that returns a script
 * object class (e.g. forms.window(...)).
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MappedObjectClass
{
}
