/*
 * Supplies the main screen's pages by position; FragmentPagerAdapter calls getItem only when it
 * holds no fragment for a position yet, so each call returns a new instance.
 */
package app.async;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.stations.AllStationsFragment;
import app.ui.stations.FavoriteStationsFragment;
import app.ui.stations.LastStationsFragment;
import app.ui.stations.OptionsFragment;

/** The four pages of the main screen: all stations, favourites, history and options. */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllStationsFragment();
            case 1:
                return new FavoriteStationsFragment();
            case 2:
                return new LastStationsFragment();
            default:
                // Position 3, and any value outside 0 to 2, gives the options page; getCount keeps
                // the pager to positions 0 through 3.
                return new OptionsFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
