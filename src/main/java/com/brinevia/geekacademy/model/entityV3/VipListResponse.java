package com.brinevia.geekacademy.model.entityV3;

/**
 * VIP price list; the same answer as PaymentInfoResponse.
 */
public class VipListResponse extends PaymentInfoResponse {
}
