package app.radio.stations;

import app.ui.stations.LastStationsFragment;

public final class ListController extends ControllerWithView {
  public ItemClickListener helper;
  public LongClickListener adapter;
  public LastStationsFragment filterState;

  @Override
  public final boolean isOwner(String name) {
    // Owns the name only while a LastStationsFragment is attached. setView(null) ends ownership.
    return state.matchesFragmentId(name) && filterState != null;
  }

  @Override
  public final void setView(Object view) {
    filterState = (LastStationsFragment) view;
  }
}
