package app.async;

import B.F_2;

import app.fragments.StationListFragment;
import app.radio.stations.AdState;
import app.radio.stations.MainController;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import e.I_2;
import e.J_2;
import e.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import k.M0_2;
import k.N0_2;
import k.P0_2;
import k.j1_2;
import k.m1_2;
import k.u0_2;

/**
 * Tab bar, pager and banner ad for the main screen. adWrap.state runs 0 (banner set up, no ad
 * requested yet), 1 (running), 2 (paused), 3 (paused at destroy).
 */
public abstract class MainTabActivity extends PreloadActivity implements a_2 {
	public MainPagerAdapter adapter;
	public ViewPager pager;
	public AdState adWrap;
	public boolean resumed;
	
	public final void pauseAds() {
		if (adWrap != null) {
			Log.d("AdWrap", "Ad onPause");
			// Only a running banner is paused, so repeated calls leave the state alone.
			if (adWrap.adView != null && adWrap.state == 1) {
				Log.d("AdWrap", "Ad onPause pausing");
				adWrap.adView.pause();
				adWrap.state = 2;
			}
		}
	}
	public final void resumeAds() {
		// Skipped when the activity is not resumed, so a call from elsewhere cannot start a banner
		// in the background.
		if (adWrap != null && resumed) {
			Log.d("AdWrap", "Ad onResume");
			if (adWrap.adView != null) {
				if (adWrap.state != 1) {
					Log.d("AdWrap", "Ad onResume resuming");
					adWrap.adView.resume();
				}
				// The ad is requested only the first time; later resumes keep showing the loaded
				// ad.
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
		
		// Set before any ad request in this activity, so every request carries the test-device
		// list.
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

		J_2 sleepTimer = s();

		m1_2 action = (m1_2) sleepTimer.k;
		int navMode = action.o;
		// Stores the selected tab index in q so the selection can be restored after the mode
		// switch.
		if (navMode == 2) {
			int pending = -1;
			if (navMode != 1) {
				if (navMode == 2) {
					I_2 selectedTab = sleepTimer.p;
					pending = (selectedTab != null) ?
							selectedTab.c : -1;
				}
			} else {
				action.getClass();
				pending = 0;
			}
			sleepTimer.q = pending;
			sleepTimer.e0(null);
			sleepTimer.n.setVisibility(View.GONE);
		}
		if (navMode != 2) {
			if (!sleepTimer.x) {
				ActionBarOverlayLayout overlay = sleepTimer.i;
				if (overlay != null) F_2.c(overlay);
			}
		}

		action = (m1_2) sleepTimer.k;
		
		int navMode2 = action.o;
		// Moves the action bar into mode 2 and puts view c first in the bar, anchored
		// bottom-start.
		if (2 != navMode2) {
			ViewGroup vg = action.a;
			if (navMode2 != 1) {
				if (navMode2 == 2) {
					if (action.c != null && action.c.getParent() == vg) {
						vg.removeView(action.c);
					}
				}
			} else {
				action.getClass();
			}
			action.o = 2;
			if (action.c != null) {
				vg.addView(action.c, 0);
				j1_2 layoutParams = (j1_2) action.c.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.a = Gravity.BOTTOM | Gravity.START;
			}
		}
		sleepTimer.b0(); // After changing navigation mode.
		sleepTimer.n.setVisibility(View.VISIBLE);
		// If we have a deferred tab selection, perform it now.
		int pending = sleepTimer.q;
		// Runs the stored selection once, then resets q to -1 so it is not applied again.
		if (pending != -1) {
			sleepTimer.P(pending);
			sleepTimer.q = -1;
		}

		action = (m1_2) sleepTimer.k;
		boolean visible = !sleepTimer.x;

		action.a.setCollapsible(visible);
		sleepTimer.i.setHasNonEmbeddedTabs(!sleepTimer.x);
		action = (m1_2) sleepTimer.k;
		action.a(action.b & ~8);
		
		//FRAMENT ADAPTER

        adapter = new MainPagerAdapter(t());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        FragmentIdHolder pageListener = new FragmentIdHolder(0);
        pageListener.target = sleepTimer;
        pager.setOnPageChangeListener(pageListener);
		//TABS, one per pager page
		for (int i = 0; i < 4; i++) {
		    I_2 tab = new I_2(sleepTimer);
			String name = null;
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
			tab.b = name;
			I_2 _tab = tab;
			if (_tab.c >= 0) {
			    P0_2 mTabScrollView = sleepTimer.n;
			    N0_2 tabview = (N0_2)
						mTabScrollView.g.getChildAt(_tab.c);
			    tabview.a();
			    if (mTabScrollView.h != null) {
					((M0_2) mTabScrollView.h.getAdapter()).notifyDataSetChanged();
				}
				if (mTabScrollView.i) {
					mTabScrollView.requestLayout();
				}
			}
			// Must be set before the tab is added, or the check below throws
			// IllegalStateException.
			tab.a = this;
			final ArrayList<I_2> tabs = sleepTimer.o;
			// 0 only while no tab has been added, so only the first tab starts out selected.
			final int _position = tabs.isEmpty() ? 0 : -1;
			sleepTimer.b0();
			P0_2 mTabScrollView = sleepTimer.n;
			N0_2 tabView = mTabScrollView.a(tab, false);
			u0_2 lp = new u0_2(0, ViewGroup.LayoutParams
					.MATCH_PARENT, 1f);
			mTabScrollView.g.addView(tabView, lp);
			if (mTabScrollView.h != null) {
				((M0_2) mTabScrollView.h.getAdapter()).notifyDataSetChanged();
			}
			if (_position == 0) {
				tabView.setSelected(true);
			}
			if (mTabScrollView.i) {
				mTabScrollView.requestLayout();
			}
		    int position = tabs.size();
		    if (tab.a == null) {
				throw new IllegalStateException("Action Bar Tab must have a Callback");
			}
		    tab.c = position;
		    tabs.add(position, tab);
		    final int count = tabs.size();
		    // Renumbers the tabs after the insert point. Tabs are always appended here, so the
		    // loop does not run.
		    for (int j = position + 1; j < count; j++) {
				tabs.get(j).c = j;
			}
		    if (_position == 0) {
				sleepTimer.e0(tab);
			}
		}
		adapter = new MainPagerAdapter(t());
        pager = (ViewPager) findViewById(R.id.pager);
		// With four pages, a limit of 4 keeps every page alive while the user switches tabs.
		pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);

		//ADMOB
		if (adWrap == null) {
			adWrap = new AdState();

			View view = findViewById(R.id.ad_container);
			if (adWrap.adView == null && view != null) {
				Log.d("AdWrap", "Ad requestAd");
				AdView layoutAdView = (AdView) view.findViewById(R.id.ad_view);
				// inLayout records who owns the banner. onDestroy destroys only a banner created
				// in code.
				adWrap.adView = layoutAdView;
				adWrap.inLayout = layoutAdView != null;
				if (layoutAdView == null) {
					// No banner in the layout, create one in the container
					adWrap.adView = new AdView(this);
					adWrap.adView.setAdSize(AdSize.BANNER);
					adWrap.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					((FrameLayout) view).addView(adWrap.adView, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				}
				// State 0 makes the next resumeAds call request the first ad.
				adWrap.state = 0;
			}
		}
    }
    @Override
    public void onResume() {
    	// Set before resumeAds, which returns early while resumed is false.
    	resumed = true;
    	super.onResume();
		resumeAds();
    }
    @Override
    public void onPause() {
		// Cleared first, so a resumeAds call during the pause does nothing.
		resumed = false;
		pauseAds();
		super.onPause();
    }
    @Override
    public void onDestroy() {
		Log.d("AdWrap", "Ad onDestroy");
		if (adWrap.adView != null) {
			Log.d("AdWrap", "Ad onDestroy destroying");
			if (adWrap.state == 1) {
				adWrap.adView.pause();
				adWrap.state = 3;
			}
			// A banner inflated from the layout is not destroyed here. Only the reference is
			// dropped.
			if (!adWrap.inLayout) {
				adWrap.adView.destroy();
			}
			adWrap.inLayout = false;
			adWrap.adView = null;
		}
    	super.onDestroy();
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
	    // The settings item is consumed with no other action.
	    if (item.getItemId() == R.id.action_settings) {
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_MENU) {
	        	if (pager != null) {
	        		pager.y = false;
					pager.t(4, 0, true, false);
				}
	        	// The menu key is always consumed, even when there is no pager.
	        	return true;
	        }
	        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		// On the first page, an active search is cleared instead of leaving
		if (pager != null && pager.getCurrentItem() == 0) {
	    	// On the first page, back clears a non-empty search instead of leaving. Text, cursor,
	    	// filter and dialog state are all reset.
	    	if (!TextUtils.isEmpty((String) ((MainController) ApplicationRadio.getController()).radioList.filter.query)) {
	    		StationListFragment localFrag = ((MainController) ApplicationRadio.getController()).radioList.listFragment;
				if (localFrag != null) {
					View root = localFrag.b0;
					if (root != null) {
						SearchView searchView = (SearchView) root.findViewById(R.id.search_view);
						if (searchView != null) {
							SearchView.SearchAutoComplete queryText = searchView.t;
							queryText.setText("");
							queryText.setSelection(queryText.length());
							searchView.f0 = "";
						}
					}
				}
				((MainController) ApplicationRadio.getController()).radioList
						.applyFilter(this, null);
	    		((MainController) ApplicationRadio.getController()).onDialogClosed();
	    		return;
	    	}
		}
		super.onBackPressed();
	}
}
