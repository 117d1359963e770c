/*
 * Runtime-visible annotation carrying a required name plus alternate names that default to empty.
 */
package annotation.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedNameAlias {
  String value();

  String[] alternate() default {};
}
