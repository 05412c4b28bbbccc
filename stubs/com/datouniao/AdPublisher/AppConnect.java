// Stand-in for the offer-wall SDK: no network here. It keeps the player's points balance (0 unless a
// test's own AwardAmount call adds points) and answers asynchronously on the main looper, as the network
// would; the offer wall itself is not available.
package com.datouniao.AdPublisher;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AppConnect {
	private static final String CURRENCY = "points";
	private static float balance;
	private final AppConfig config;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private AppConnect(AppConfig config) {
		this.config = config;
	}

	public static AppConnect getInstance(AppConfig config) {
		return new AppConnect(config);
	}

	public void GetAmount(final GetAmountNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifier.GetAmountResponse(CURRENCY, balance);
			}
		});
	}

	public void SpendAmount(final float amount, final SpendNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (amount > balance) {
					notifier.GetSpendResponseFailed("balance too low");
				} else {
					balance -= amount;
					notifier.GetSpendResponse(CURRENCY, amount);
				}
			}
		});
	}

	public void AwardAmount(final float amount, final AddNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				balance += amount;
				notifier.GetAddResponse(CURRENCY, balance);
			}
		});
	}

	public void ShowAdsOffers() {
		Toast.makeText(config.ctx, "The offer wall is not available here.", Toast.LENGTH_LONG).show();
	}
}
