package com.milatec.pay;

/**
 * Told when the payment provider has answered a Pay.pay request. It carries no outcome: the
 * screen asks its server whether the order is paid.
 */
public interface PayStatusCallback {

    void onPayStatus();
}
