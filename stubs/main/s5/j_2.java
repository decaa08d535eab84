// Stand-in for the Google Mobile Ads SDK's full-screen content callback (a = ad dismissed).
package s5;

public class j_2 {
    public void a() {
    }
}
