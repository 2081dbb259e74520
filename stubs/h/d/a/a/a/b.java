package h.d.a.a.a;

import java.util.HashMap;

/** Purchase cache of the billing stand-in: product id to its purchase data and signature. */
public class b {

    private final HashMap<String, e> purchases = new HashMap<>();

    public void i(String productId, String data, String signature) {
        purchases.put(productId, new e(data, signature));
    }

    public boolean h(String productId) {
        return purchases.containsKey(productId);
    }
}
