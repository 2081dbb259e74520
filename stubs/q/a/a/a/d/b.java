package q.a.a.a.d;

/** Pull-to-refresh list stand-in: where the list loads more (only BOTTOM is used). */
public enum b {
    BOTTOM
}
