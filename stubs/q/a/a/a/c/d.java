package q.a.a.a.c;

/** Pull-to-refresh list stand-in: refresh listener. */
public interface d {
    void b();
}
