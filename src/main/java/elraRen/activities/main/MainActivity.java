/*
 * Hosts the three main screens, cards, presents and stores, as tabs of a TabActivity, each tab
 * built from a custom inflated indicator view and launching its activity class through an Intent.
 */
package elraRen.activities.main;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import elraRen.activities.AbstractActivity;
import elraRen.activities.cards.CardsActivity;
import elraRen.activities.presents.PresentsActivity;
import elraRen.activities.stores.StoresActivity;
import elraRen.elraRen.R;

public class MainActivity extends TabActivity {

    TabHost _tabHost = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The layout must contain a TabHost with the platform id android.R.id.tabhost, as
		// TabActivity requires; addTab relies on this field.
		_tabHost = (TabHost)findViewById(android.R.id.tabhost);
		addTab(new TextView(this), "Mes cartes", R.drawable.tab_image_cards_selector, CardsActivity.class);             
		addTab(new TextView(this), "Cadeaux", R.drawable.tab_image_present_selector, PresentsActivity.class);
		addTab(new TextView(this), "Magasins", R.drawable.tab_image_plan_selector, StoresActivity.class);
	}

	/**
	 * The tag string serves both as the TabSpec tag and as the label shown in the indicator.
	 */
	private void addTab(View view, String tag, Integer resImage, Class<? extends AbstractActivity> activityClass) {
		View tabview = createTabView(_tabHost.getContext(), tag, resImage);
		TabHost.TabSpec tabSpec = _tabHost
				.newTabSpec(tag)
				.setIndicator(tabview)
				.setContent(new Intent(this, activityClass));		
		_tabHost.addTab(tabSpec);
	}

	private static View createTabView(final Context context, final String text, Integer resImage) {
		// Inflates tabs_bg with no parent and fills its text and image views; the returned view
		// becomes the tab indicator.
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		ImageView iv = (ImageView) view.findViewById(R.id.tabsImage);
		iv.setImageResource(resImage);
		return view;
	}
	
}
