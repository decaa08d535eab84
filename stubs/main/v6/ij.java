// Stand-in for a Google Mobile Ads SDK internal: the flag reader (returns each flag's default).
package v6;

public class ij {
    public static final ij d = new ij();
    public final Reader c = new Reader();

    public static class Reader {
        public Object a(Object flag) {
            return ((tm) flag).defaultValue;
        }
    }
}
