package com.brinevia.geekacademy.component.debug;

/**
 * 统一的错误提示接口
 */
public class Preconditions {

    /**
     * 校验boolean表达式
     * @param expression 表达式
     * @param errorMessage 错误提示
     * @param errorMessageArgs 额外参数
     */
    public static void checkArgument(boolean expression, String errorMessage, Object... errorMessageArgs) {
        if (!expression) {
            if (errorMessageArgs != null && errorMessageArgs.length != 0) {
                // With arguments, errorMessage is a String.format pattern and must not be null, or
                // format throws NullPointerException instead.
                throw new IllegalArgumentException(String.format(errorMessage, errorMessageArgs));
            }
            // Reached only with a false expression and no arguments, so this always throws with
            // the message used verbatim, '%' included.
            checkArgument(expression, errorMessage);
        }
    }

    /**
     * 校验boolean表达式
     * @param expression 表达式
     * @param errorMessage 错误提示
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (expression) {
            return;
        }
        // A null message gives an exception with no message.
        if (errorMessage == null) {
            throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException(errorMessage);
    }

    /**
     * 校验boolean表达式
     * @param expression 表达式
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * 校验boolean表达式，告知结果
     * @param expression 表达式
     * @param errorMessage 错误提示
     * @param errorMessageArgs 额外参数
     */
    public static void checkState(boolean expression, String errorMessage, Object... errorMessageArgs) {
        if (!expression) {
            if (errorMessageArgs != null && errorMessageArgs.length != 0) {
                // Same rules as checkArgument, but throws IllegalStateException.
                throw new IllegalStateException(String.format(errorMessage, errorMessageArgs));
            }
            checkState(expression, errorMessage);
        }
    }

    /**
     * 校验boolean表达式，告知结果
     * @param expression 表达式
     * @param errorMessage 错误提示
     */
    public static void checkState(boolean expression, String errorMessage) {
        if (expression) {
            return;
        }
        if (errorMessage == null) {
            throw new IllegalStateException();
        }
        throw new IllegalStateException(errorMessage);
    }

    /**
     * 校验boolean表达式，告知结果
     * @param expression 表达式
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * 校验为空，告知结果
     * @param reference 表达式
     * @param errorMessage 错误提示
     * @param errorMessageArgs 额外参数
     */
    public static void checkNotNull(Object reference, String errorMessage, Object... errorMessageArgs) {
        if (reference == null) {
            if (errorMessageArgs != null && errorMessageArgs.length != 0) {
                // Same formatting rule; returns nothing, so the reference cannot be chained.
                throw new NullPointerException(String.format(errorMessage, errorMessageArgs));
            }
            checkNotNull(reference, errorMessage);
        }
    }

    /**
     * 校验为空，告知结果
     * @param reference 表达式
     * @param errorMessage 错误提示
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference != null) {
            return;
        }
        if (errorMessage == null) {
            throw new NullPointerException();
        }
        throw new NullPointerException(errorMessage);
    }

    /**
     * 校验为空，告知结果
     * @param reference 表达式
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

}
