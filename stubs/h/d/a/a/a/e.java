package h.d.a.a.a;

/** Billing stand-in: one purchase's data and its signature. */
public class e {

    public final String data;
    public final String signature;

    public e(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }
}
