// Stand-in for the offer-wall SDK: the answer to a points request.
package com.datouniao.AdPublisher;

public interface SpendNotifier {
	void GetSpendResponse(String currencyName, float spendAmount);

	void GetSpendResponseFailed(String message);
}
