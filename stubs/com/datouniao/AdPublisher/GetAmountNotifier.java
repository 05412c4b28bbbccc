// Stand-in for the offer-wall SDK: the answer to a points request.
package com.datouniao.AdPublisher;

public interface GetAmountNotifier {
	void GetAmountResponse(String currencyName, float amount);

	void GetAmountResponseFailed(String message);
}
