/*
 * Callbacks HuActivity uses to report a purchase: ShowError and ShowDone around opening the
 * payment screen, and StatusError and StatusDone for its result.
 */
package com.dravevo.huextra;

public interface IPurchaseResponse {

    void OnBuyShowError(String _messageError, int _typePurchase, String _idProduct);

    void OnBuyStatusError(String _messageError,  int _ErrorID, int _typePurchase, String _idProduct);

    void OnBuyShowDone(int _typePurchase, String _idProduct);

    void OnBuyStatusDone(int _typePurchase, String _orderID, String _productId, Long _purchaseTime, int _PurchaseState, String _purchaseToken, String _developerPayload, long originalPriceMicros);

}
