/*
 * Two event types: DbUpdateMessage carries one fixed value of any type, and DbUpdateDone carries
 * nothing and signals by its type alone.
 */
package com.brinevia.geekacademy.ui.presentor;

/**
 * 经 EventBus 发给界面的提示消息（文字或字符串资源id）与数据库重建完成事件
 */
public class DbUpdateEvents {

    public static class DbUpdateMessage<T> {
        private final T message;

        public DbUpdateMessage(T message) {
            this.message = message;
        }

        public T getMessage() {
            return message;
        }
    }

    public static class DbUpdateDone {
    }
}
