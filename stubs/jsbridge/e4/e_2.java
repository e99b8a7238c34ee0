// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// the default handler, for calls to a name the app registered nothing under. It has no answer to
// give, so it gives none.
package e4;

public class e_2 implements a {
    @Override
    public void a(String data, d_2 function) {
    }
}
