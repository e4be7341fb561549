/*
 * Starts order lookups and course enrollments for the current user and turns each server reply
 * into a message for the view. Every method reads the uid from ModelFacade, builds one command
 * through getCommands2(), and attaches an EmptyCallback whose three branches map to a
 * success/error pair from the constants below. onSuccess forwards the response data, onFailure
 * forwards the server's message, and onException forwards a fixed local text. The view therefore
 * receives either a data object under the success code or a String under the error code. No state
 * is kept between calls.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.OrderResp;
import com.brinevia.geekacademy.model.entityV3.QualityGoodInfo;

public class OrderPresenter extends BasePresenter {

    /**
     * Message codes passed to handleMessage. Each operation has one success code and one error
     * code, and the values skip 4 and 5, so receivers must match on these constants rather than on
     * a contiguous range.
     */
    public static final int MSG_ORDER_INFO =0;
    public static final int MSG_ORDER_ERROR =1;
    public static final int MSG_COURSE_BOUGHT =2;
    public static final int MSG_COURSE_BUY_ERROR = 3;
    public static final int MSG_PREMIUM_BOUGHT =6;
    public static final int MSG_PREMIUM_ERROR = 7;
    public static final int MSG_PUBLIC_SIGNUP =8;
    public static final int MSG_PUBLIC_SIGNUP_ERROR =9;
    public static final int MSG_CAREER_BOUGHT = 10;
    public static final int MSG_CAREER_ERROR =11;





    /**
     * Reports false to the base class's usesEventBus check; results from this class reach the view
     * only through handleMessage.
     */
    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * No commands are registered through this array; every request here is built with
     * getCommands2() instead.
     */
    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * Fetches order info for a course. One callback object is shared by both request variants, so
     * MSG_ORDER_INFO and MSG_ORDER_ERROR behave the same whichever branch runs. For example, devid
     * 4 sends uid, courseid and 4 and ignores page, while devid 2 with page 1 sends all four
     * values.
     */
    public void loadOrders( int courseid, int devid, int page) {
        String uid = ModelFacade.getInstance().getUid();
        EmptyCallback<QualityGoodInfo> callback = new EmptyCallback<QualityGoodInfo>() {
            @Override
            public void onSuccess(QualityGoodInfo response) {
                // Each override calls super first so the base callback's own handling runs before
                // the message is sent.
                super.onSuccess(response);
                handleMessage(MSG_ORDER_INFO, response.getData());
            }

            @Override
            public void onException(Response response) {
                super.onException(response);

                handleMessage(MSG_ORDER_ERROR, "获取订单信息失败");
            }

            @Override
            public void onFailure(QualityGoodInfo response) {
                super.onFailure(response);
                // Passes response.getMsg() as it is, with no fallback text, unlike onException.
                handleMessage(MSG_ORDER_ERROR, response.getMsg());
            }
        };
        // type 4 is queried without a page argument
        if(devid == 4){
            sendRequest(getCommands2()
                    .getQualityGoodInfoNoPayType(uid, courseid, devid).setCallback(callback));
        }else {
            sendRequest(getCommands2()
                    .getQualityGoodInfo(uid, courseid, devid, page).setCallback(callback));
        }
    }

    /**
     * Enrolls with the fixed type value 2 plus the price and the cid/mid pair. The view gets
     * MSG_COURSE_BOUGHT with the order data or MSG_COURSE_BUY_ERROR with a String.
     */
    public void buyCourse(int courseId, String source, int totalPrices, String cid, String mid) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2()
                .enrollQualityWithName(uid, 2, courseId, source, totalPrices, cid, mid)
                .setCallback(new EmptyCallback<OrderResp>() {
                    @Override
                    public void onSuccess(OrderResp response) {
                        super.onSuccess(response);
                        handleMessage(MSG_COURSE_BOUGHT,response.getData());
                    }

                    @Override
                    public void onFailure(OrderResp response) {
                        super.onFailure(response);
                        handleMessage(MSG_COURSE_BUY_ERROR,response.getMsg());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_COURSE_BUY_ERROR,"购买报班课程失败");
                    }
                })

        );
    }

    /**
     * Same flow as buyCourse, but with type value 3, the enrollQualityWithQq command and the
     * MSG_PREMIUM_* pair.
     */
    public void buyPremiumCourse(int courseId, String source, int totalPrice, String cid, String mid) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2()
                .enrollQualityWithQq(uid, 3, courseId, source, totalPrice, cid, mid)
                .setCallback(new EmptyCallback<OrderResp>() {
                    @Override
                    public void onSuccess(OrderResp response) {
                        super.onSuccess(response);
                        handleMessage(MSG_PREMIUM_BOUGHT,response.getData());
                    }

                    @Override
                    public void onFailure(OrderResp response) {
                        super.onFailure(response);
                        handleMessage(MSG_PREMIUM_ERROR,response.getMsg());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_PREMIUM_ERROR,"购买精品课程失败");
                    }
                })
        );
    }

    /**
     * Uses type value 5 and sends no cid or mid. Results arrive as MSG_CAREER_BOUGHT or
     * MSG_CAREER_ERROR.
     */
    public void buyCareerCourse(int courseId, String source, int totalPrice) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2()
                .enrollQuality(uid, 5, courseId, source, totalPrice)
                .setCallback(new EmptyCallback<OrderResp>() {
                    @Override
                    public void onSuccess(OrderResp response) {
                        super.onSuccess(response);
                        handleMessage(MSG_CAREER_BOUGHT,response.getData());
                    }

                    @Override
                    public void onFailure(OrderResp response) {
                        super.onFailure(response);
                        handleMessage(MSG_CAREER_ERROR,response.getMsg());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_CAREER_ERROR,"购买职业课程失败");
                    }
                })
        );
    }

    /**
     * Uses type value 4 and a cid but sends no price. Results arrive as MSG_PUBLIC_SIGNUP or
     * MSG_PUBLIC_SIGNUP_ERROR.
     */
    public void signUpPublicCourse(int courseId, String source, String cid) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2()
                .enrollQualityContact(uid, 4, courseId, source, cid)
                .setCallback(new EmptyCallback<OrderResp>() {
                    @Override
                    public void onSuccess(OrderResp response) {
                        super.onSuccess(response);
                        handleMessage(MSG_PUBLIC_SIGNUP,response.getData());
                    }

                    @Override
                    public void onFailure(OrderResp response) {
                        super.onFailure(response);
                        handleMessage(MSG_PUBLIC_SIGNUP_ERROR,response.getMsg());
                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_PUBLIC_SIGNUP_ERROR,"公开课报名失败");
                    }
                })
        );
    }
}
