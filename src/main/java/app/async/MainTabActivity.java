/*
 * Hosts a four-tab main screen where the action-bar tabs and a ViewPager mirror each other:
 * selecting a tab moves the pager, and swiping the pager selects the tab. It also owns one banner
 * ad, wrapped in an AdState. The lifecycle callbacks move that wrapper's integer state between 0
 * (placed, not loaded), 1 (running), 2 (paused) and 3 (paused at teardown). onCreate must run
 * first, since it builds the pager and the ad wrapper; onResume and onPause then drive resumeAds
 * and pauseAds, gated by the resumed flag. Pressing back on the first page clears an active
 * station search before the activity is left.
 */
package app.async;


import app.radio.stations.AdState;
import app.ui.stations.AllStationsFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;


import java.util.Arrays;
import java.util.Locale;


public abstract class MainTabActivity extends PreloadActivity implements ActionBar.TabListener {
	public MainPagerAdapter adapter;
	public ViewPager pager;
	/**
	 * Ad wrapper built once in onCreate; its state field tells the pause and resume methods
	 * whether the banner is loaded and running.
	 */
	public AdState adWrap;
	/**
	 * True between onResume and onPause; resumeAds does nothing while it is false, so the banner
	 * is never restarted on a paused screen.
	 */
	public boolean resumed;
	
	public final void pauseAds() {
		if (adWrap != null) {
			Log.d("AdWrap", "Ad onPause");
			// Only a running banner (state 1) is paused, so repeated pause calls do not pause it
			// twice.
			if (adWrap.adView != null && adWrap.state == 1) {
				Log.d("AdWrap", "Ad onPause pausing");
				adWrap.adView.pause();
				adWrap.state = 2;
			}
		}
	}
	public final void resumeAds() {
		if (adWrap != null && resumed) {
			Log.d("AdWrap", "Ad onResume");
			if (adWrap.adView != null) {
				// Any state other than running is resumed; on the first resume the state is 0, so
				// the banner is resumed and then given its first load request.
				if (adWrap.state != 1) {
					Log.d("AdWrap", "Ad onResume resuming");
					adWrap.adView.resume();
				}
				// Only state 0 loads, so a later resume from state 2 reuses the ad already loaded
				// instead of requesting a new one.
				if (adWrap.state == 0) {
					AdRequest request = new AdRequest.Builder().build();
					adWrap.adView.loadAd(request);
				}
				adWrap.state = 1;
			}
		}
	}


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.AppTheme);
		setContentView(R.layout.fragment_main_tabbar);
		
		// Test device ids are registered before initialization so that requests from those devices
		// are served as test ads.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
					.setTestDeviceIds(Arrays.asList(
						"B3EEABB8EE11C2BE770B684D95219ECB",
						"8FEDCB1267FADE36A0CEC18D80F76E3A",
						"15B2C84E3DDB78534F913C9251BA0C8A",
						"EFA1A2DF53BAA4F1D2681072E9DF1A0E",
						"0A44C81EC962B96C24346956F356E4AE",
						"B3106DC82A8A85CEE35D0CB692A7B158",
						"A39BE777C80863280A6E3445730F6E03",
						"34FB04CCFA8AEAE1BF680A1FBCC786C5",
						"32BE1F724D285CE55B7DDB1AEE035B41",
						"89A6FDDCB6F1C425FF29DC6BC7846173"
					))
					.build();
		MobileAds.setRequestConfiguration(configuration);
		//---Ads---
		MobileAds.initialize(this, new InitializationListener());

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		
		//FRAMENT ADAPTER

        adapter = new MainPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});
		//TABS, one per pager page
		for (int i = 0; i < 4; i++) {
			String name = null;
			// Tab i maps to pager page i (stations, local, favorites, history), and each label is
			// uppercased in the device locale.
			switch(i) {
			case 0:
				name = ApplicationRadio.appContext.getString(R.string.pref_cat_radio_station).toUpperCase(Locale.getDefault());
				break;
			case 1:
				name = ApplicationRadio.appContext.getString(R.string.drawer_item_local).toUpperCase(Locale.getDefault());
				break;
			case 2:
				name = ApplicationRadio.appContext.getString(R.string.drawer_item_favorites).toUpperCase(Locale.getDefault());
				break;
			case 3:
				name = ApplicationRadio.appContext.getString(R.string.drawer_item_history).toUpperCase(Locale.getDefault());
				break;
			}
			actionBar.addTab(actionBar.newTab().setText(name).setTabListener(this));
		}
		adapter = new MainPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
		// Keeping up to four pages alive on each side of the current one means none of the tab
		// pages is destroyed while swiping between them.
		pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);

		//ADMOB
		if (adWrap == null) {
			adWrap = new AdState();

			View view = findViewById(R.id.ad_container);
			if (adWrap.adView == null && view != null) {
				Log.d("AdWrap", "Ad requestAd");
				AdView layoutAdView = view.findViewById(R.id.ad_view);
				adWrap.adView = layoutAdView;
				// inLayout records that the layout owns the banner; onDestroy uses it to destroy
				// only banners created here in code.
				adWrap.inLayout = layoutAdView != null;
				if (layoutAdView == null) {
					// No banner in the layout, create one in the container
					adWrap.adView = new AdView(this);
					adWrap.adView.setAdSize(AdSize.BANNER);
					adWrap.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					((FrameLayout) view).addView(adWrap.adView, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				}
				// State 0 marks the banner as placed but not loaded, which resumeAds turns into
				// the first load.
				adWrap.state = 0;
			}
		}
    }
    @Override
    public void onResume() {
    	resumed = true;
    	super.onResume();
		resumeAds();
    }
    @Override
    public void onPause() {
		// Cleared before pausing so that a resumeAds call arriving after this point is ignored.
		resumed = false;
		pauseAds();
		super.onPause();
    }
    @Override
    public void onDestroy() {
		Log.d("AdWrap", "Ad onDestroy");
		if (adWrap.adView != null) {
			Log.d("AdWrap", "Ad onDestroy destroying");
			// A running banner is paused first and marked 3; resumeAds would treat that state as
			// needing a resume but not a fresh load.
			if (adWrap.state == 1) {
				adWrap.adView.pause();
				adWrap.state = 3;
			}
			if (!adWrap.inLayout) {
				adWrap.adView.destroy();
			}
			adWrap.inLayout = false;
			// Dropping the reference makes later pause or resume calls skip the banner.
			adWrap.adView = null;
		}
    	super.onDestroy();
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
	    // The settings item is consumed here without any further action.
	    if (item.getItemId() == R.id.action_settings) {
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_MENU) {
	        	if (pager != null) {
	        		pager.setCurrentItem(4, true);
				}
	        	return true;
	        }
	        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		// On the first page, an active search is cleared instead of leaving
		if (pager != null && pager.getCurrentItem() == 0) {
	    	// Only a non-empty query on page 0 counts as an active search; otherwise back falls
	    	// through to the default behaviour.
	    	if (!TextUtils.isEmpty(ApplicationRadio.getController().allStations.query)) {
	    		AllStationsFragment localFrag = ApplicationRadio.getController().allStations.fragment;
				if (localFrag != null) {
					View root = localFrag.getView();
					if (root != null) {
						SearchView searchView = root.findViewById(R.id.search_view);
						if (searchView != null) {
							// Empties the visible search box without submitting it, before the
							// controller's own query is reset to null.
							searchView.setQuery("", false);
						}
					}
				}
				ApplicationRadio.getController().allStations
						.setQuery(this, null);
	    		ApplicationRadio.getController().onDialogClosed();
	    		// Returning here consumes the back press, so the activity stays open.
	    		return;
	    	}
		}
		super.onBackPressed();
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (pager != null) {
			// Moving the pager fires onPageSelected, which selects the same tab again, so tabs and
			// pages stay in step.
			pager.setCurrentItem(tab.getPosition());
		}
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
