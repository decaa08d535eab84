// Compile-only stand-in for a library internal used by json/exc, code the app never runs.
package reflection;

import java.lang.annotation.Annotation;

public class ReflectionUtils {
    public static final Annotation[] EMPTY_ANNOTATIONS = new Annotation[0];
}
