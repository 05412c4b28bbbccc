package com.mobile.mq.game;

import android.os.Handler;

import com.mobile.mq.game.google.PurchaseObserver;

/**
 * Credits a completed coin purchase. A product "com.mq.game.<N>coin" adds N to MainActivity.coin,
 * which the board adds to its own coins on its next tick.
 */
public class HetiPurchaseObserver extends PurchaseObserver {

	public HetiPurchaseObserver(Handler handler, MainActivity activity) {
		super(activity, handler);
	}

	@Override
	public void onPurchaseStateChange(String productId, boolean purchased) {
		if (purchased) {
			MainActivity.coin += Integer.parseInt(productId.substring("com.mq.game.".length(),
					productId.length() - "coin".length()));
		}
	}
}
