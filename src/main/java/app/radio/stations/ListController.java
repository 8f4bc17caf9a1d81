/*
 * Ties a LastStationsFragment to the shared controller state. A fragment name counts as owned only
 * after setView has supplied a fragment.
 */
package app.radio.stations;

import app.ui.stations.LastStationsFragment;

public final class ListController extends ControllerWithView {
  public ItemClickListener itemClickListener;
  public LongClickListener longClickListener;
  public LastStationsFragment fragment;

  @Override
  public final boolean isOwner(String name) {
    return state.matchesFragmentId(name) && fragment != null;
  }

  @Override
  public final void setView(Object view) {
    fragment = (LastStationsFragment) view;
  }
}
