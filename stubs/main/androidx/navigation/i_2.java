// Compile-only stand-in for an AndroidX Navigation internal (field type in TunnelRunner, unused).
package androidx.navigation;

public class i_2 {
}
