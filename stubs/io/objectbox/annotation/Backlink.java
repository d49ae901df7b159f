// Stand-in for ObjectBox 1.x io.objectbox.annotation.Backlink (the ObjectBox library is not served
// in a form that runs here); a marker only, the stand-in store does not read it.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike ObjectBox's Backlink, this stub has no to element.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Backlink {
}
