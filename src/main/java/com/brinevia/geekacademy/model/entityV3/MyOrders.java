/*
 * Holds one page of the user's orders as a BaseResponse2 whose OrderListResult wraps a list of
 * OrderItem. Every item field is a String, including price and status, so values keep the server's
 * exact text. Callers compare them with equals and parse them where needed.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class MyOrders extends BaseResponse2<MyOrders.OrderListResult> {
    private OrderListResult data;

    @Override
    public OrderListResult getData() {
        return data;
    }

    @Override
    public void setData(OrderListResult data) {
        this.data = data;
    }

    public static class OrderListResult {
        /**
         * Null when absent; an empty page and a missing one both need handling before the list is
         * shown.
         */
        private List<OrderItem> list;

        public List<OrderItem> getList() {
            return list;
        }

        public void setList(List<OrderItem> list) {
            this.list = list;
        }

        /**
         * status: "1" paid, "2" unpaid, "3" renewal.
         */
        public static class OrderItem {
            /**
             * Unlike CreateOrderResult's order_num, this key is order_no; the two are bound from
             * different JSON names.
             */
            private String order_no;
            /**
             * A String, so matching it against a numeric course id needs a conversion on one side.
             */
            private String course_id;
            /**
             * Stored as sent; no values for it are defined here.
             */
            private String type;
            private String img;
            private String title;
            /**
             * A String, so "9.90" stays "9.90" and is shown without any float rounding.
             */
            private String price;
            /**
             * Compare with "1".equals(status) rather than ==, since a missing status is null and a
             * parsed string is not the same instance as a literal.
             */
            private String status;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
