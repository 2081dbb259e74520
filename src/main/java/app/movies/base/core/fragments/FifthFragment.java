/*
 * An empty Fragment subclass that adds nothing to the base Fragment.
 */
package app.movies.base.core.fragments;

import androidx.fragment.app.Fragment;

public class FifthFragment extends Fragment {
}
