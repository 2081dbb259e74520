package h.d.a.a.a;

/** Billing stand-in: the details of a purchase, handed to c.c_2.c. */
public class g_2 {

    public final e purchase;

    public g_2(e purchase) {
        this.purchase = purchase;
    }
}
