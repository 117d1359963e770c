/*
 * Runtime-visible annotation naming a class in value, with a nullSafe flag that defaults to true.
 */
package annotation.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UseClassAdapter {
  Class value();

  boolean nullSafe() default true;
}
