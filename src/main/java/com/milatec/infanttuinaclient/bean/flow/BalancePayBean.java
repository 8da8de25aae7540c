package com.milatec.infanttuinaclient.bean.flow;

/**
 * Data of a balance payment; only the envelope's message is read, so it has no fields.
 */
public class BalancePayBean {
}
