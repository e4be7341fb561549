/*
 * Runs the password length check, then fails any length-valid input that differs from the
 * setConfirmation value, using a mismatch message.
 */
package com.brinevia.geekacademy.ui.helper;

/**
 * 类说明：确认密码验证
 */
public class PasswordConfirmValidator extends PasswordLengthValidator {

    /**
     * volatile because validate reads it on a worker thread.
     */
    volatile String confirmation;

    @Override
    public InputValidator.ValidationResult validate(String input) {
        InputValidator.ValidationResult result = super.validate(input);
        if (result.valid && !input.equals(confirmation)) {
            result = new InputValidator.ValidationResult(false, "密码输入不一致");
        }
        return result;
    }

    /**
     * 设置确认密码
     */
    public void setConfirmation(String input) {
        this.confirmation = input;
    }
}
