// Stand-in for the offer-wall SDK: the answer to a points request.
package com.datouniao.AdPublisher;

public interface AddNotifier {
	void GetAddResponse(String currencyName, float balance);

	void GetAddResponseFailed(String message);
}
