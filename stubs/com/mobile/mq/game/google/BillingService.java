// Stand-in for the in-app billing service: billing is supported, and a purchase request is answered
// asynchronously on the main looper to the registered observer: unpaid, unless a test's own call to
// setPurchasesPaid(true) makes it pay.
package com.mobile.mq.game.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingService {
	private static boolean purchasesPaid;

	public BillingService(Context context) {
	}

	/** For tests only. */
	public static void setPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

	public boolean checkBillingSupported() {
		return true;
	}

	public boolean requestPurchase(final String productId, String developerPayload) {
		final boolean paid = purchasesPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ResponseHandler.purchaseResponse(productId, paid);
			}
		});
		return true;
	}
}
