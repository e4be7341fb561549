/*
 * State event whose result is a PayResult, alongside the inherited state and exception fields.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.component.pay.PayResult;

public class PayResultEvent extends SimpleStateEvent<PayResult> {

    private static final long serialVersionUID = 1L;

}
