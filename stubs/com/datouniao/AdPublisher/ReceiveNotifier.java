// Stand-in for the offer-wall SDK: told when points are received.
package com.datouniao.AdPublisher;

public interface ReceiveNotifier {
	void GetReceiveResponse(String currencyName, float receiveAmount, float totalAmount, String serverOrderID);
}
