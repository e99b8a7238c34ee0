/*
 * Type-level marker that lists module and extension names, both empty by default. CLASS retention
 * keeps it in class files but out of runtime reflection.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleMarker {
    String[] modules() default {};

    String[] extensions() default {};
}
