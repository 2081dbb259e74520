package app.movies.base.core.constants;

/**
 * Holds constants shared across screens; it needs no instance.
 */
public class Constants {

    /** The value that a search intent carries under the search key. */
    public static final String searchExtra = "search";
}
