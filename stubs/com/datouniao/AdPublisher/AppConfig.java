// Stand-in for the offer-wall SDK: the app's settings for AppConnect.
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	Context ctx;

	public void setAppID(String appId) {
	}

	public void setSecretKey(String secretKey) {
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setReceiveNotifier(ReceiveNotifier notifier) {
	}
}
