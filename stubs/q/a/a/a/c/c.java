package q.a.a.a.c;

/** Pull-to-refresh list stand-in: load-more listener. */
public interface c {
    void a();
}
