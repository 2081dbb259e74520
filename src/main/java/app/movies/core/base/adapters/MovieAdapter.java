/*
 * Binds a list of MovieItem entries to RecyclerView cells. Each cell is inflated from the chosen
 * layout, and its title and quality text views are filled from the item at that position. The list
 * is kept by reference, not copied, so a caller that changes it must notify the adapter itself.
 */
package app.movies.core.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.core.base.models.MovieItem;

import com.sollano.free.hd2020.R;

import java.util.ArrayList;

/** Shows each title with its quality, in the ads_poster cell unless another layout is given. */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView quality;

        public ViewHolder(View view) {
            super(view);
            // The chosen layout must contain movieTitle and movieQuality views, or these fields
            // are null and binding fails.
            title = view.findViewById(R.id.movieTitle);
            quality = view.findViewById(R.id.movieQuality);
        }
    }

    private final Context context;
    private final ArrayList<MovieItem> items;
    private final int layoutId;

    public MovieAdapter(Context context, ArrayList<MovieItem> items) {
        this(context, items, R.layout.ads_poster);
    }

    public MovieAdapter(Context context, ArrayList<MovieItem> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's own parameters
        // and leaves attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MovieItem item = items.get(position);
        holder.title.setText(item.title);
        holder.quality.setText(item.quality);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return items == null ? 0 : items.size();
    }
}
