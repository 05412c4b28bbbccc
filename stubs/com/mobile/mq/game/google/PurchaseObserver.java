// Stand-in for the in-app billing service: the app's observer of purchase answers, called on its handler.
package com.mobile.mq.game.google;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
	private final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/** purchased is false when the purchase was cancelled or not paid. */
	public abstract void onPurchaseStateChange(String productId, boolean purchased);

	void postPurchaseStateChange(final String productId, final boolean purchased) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChange(productId, purchased);
			}
		});
	}
}
