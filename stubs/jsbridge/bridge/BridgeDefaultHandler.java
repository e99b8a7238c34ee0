// Stand-in for the JS-bridge library (not served here), under the relocated name its callers use:
// the default handler (see e4.e_2).
package bridge;

public class BridgeDefaultHandler extends e4.e_2 {
}
