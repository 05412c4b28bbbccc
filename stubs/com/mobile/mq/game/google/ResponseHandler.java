// Stand-in for the in-app billing service: hands purchase answers to the latest registered observer.
package com.mobile.mq.game.google;

public class ResponseHandler {
	private static PurchaseObserver observer;

	public static void register(PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	static void purchaseResponse(String productId, boolean purchased) {
		if (observer != null) {
			observer.postPurchaseStateChange(productId, purchased);
		}
	}
}
