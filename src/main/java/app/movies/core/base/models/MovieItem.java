package app.movies.core.base.models;

/** One title as the streaming server and the local database describe it. */
public class MovieItem {
    /**
     * postId is the primary key of the local movies table.
     */
    public String postId;
    public String title;
    public String type;
    public String banner;
    public String poster;
    public String quality;
}
