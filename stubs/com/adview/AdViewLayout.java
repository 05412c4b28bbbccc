// Stand-in for the AdView ad SDK's banner layout: an empty layout, no ads are fetched here.
package com.adview;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdViewLayout extends LinearLayout {
	public AdViewLayout(Activity activity, String key) {
		super(activity);
	}
}
