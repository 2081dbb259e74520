package h.a.a;

/** Stand-in for the billing library's licence check: with no licence server here, it refuses every signature. */
public final class s {

    private s() {
    }

    public static boolean z1(String productId, String key, String data, String signature) {
        return false;
    }
}
