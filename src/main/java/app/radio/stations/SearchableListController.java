/*
 * Controller for a FavoriteStationsFragment that can put off a list refresh. While refreshPending
 * is set, the next resume the parent accepts clears the flag and notifies the fragment's adapter.
 */
package app.radio.stations;

import android.widget.BaseAdapter;

import app.callbacks.ClientHolder;
import app.ui.stations.FavoriteStationsFragment;

public final class SearchableListController extends ControllerWithView {
  public final ClientHolder accessTimes = new ClientHolder(4);
  public boolean refreshPending = false;
  public boolean wasPlaying;
  public FavoriteStationsFragment fragment;
  public final ItemClickListener itemClickListener = new ItemClickListener(2, this);
  public final LongClickListener longClickListener = new LongClickListener(this, 2);

  @Override
  public final boolean isOwner(String name) {
    return state.matchesFragmentId(name) && fragment != null;
  }

  @Override
  public final boolean onViewResume(String name) {
    boolean result = super.onViewResume(name);
    // Only a resume that the parent accepts uses up the pending refresh. Otherwise the flag stays
    // set for a later resume.
    if (result && refreshPending) {
      refreshPending = false;
      BaseAdapter adapter = fragment.adapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    return result;
  }

  @Override
  public final void setView(Object view) {
    fragment = (FavoriteStationsFragment) view;
  }
}
