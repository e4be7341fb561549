/*
 * Keeps a per-day sign-in record and a tiered VIP award ledger in Android SharedPreferences.
 * notifyChanged picks the preferences file and caches today's yyyyMMdd key. Logged-in users get
 * one file per uid, and logged-out users share one file. sign and isSignedToday then write or read
 * a boolean under that cached key. getSignedCount derives the total from the file's entry count,
 * calculateVIPAwardDays checks it against four thresholds and a claimed-tier bitmask, and
 * saveVIPDays adds the awarded days and sets that tier's bit. The file and key stay fixed until
 * notifyChanged runs again, so call it after the login state or the day changes.
 */
package com.brinevia.geekacademy.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.core.ModelFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import static com.brinevia.geekacademy.component.debug.Enum.Module.SIGN_VIP_AWARD;

public class SignRecord {
    /**
     * 签到记录的文件名
     */
    final String NAME = "sign_record";

    /**
     * 已发放会员总天数的键名
     */
    final String KEY_VIP_DAYS = "vip_days";

    /**
     * 发放会员记录的键名
     */
    final String KEY_VIP_RECORD = "vip_record";

    /**
     * 签到记录存储
     */
    String mPrefenceName;
    /**
     * Holds the file chosen by notifyChanged; every read and write in this class goes through it,
     * so sign-ins and awards of different accounts never mix while it points at a uid file.
     */
    SharedPreferences mPreferences;

    /**
     * 当前日期格式化
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    /**
     * 当前日期对应的签到标识
     */
    String mKey;

    /**
     * 有效的签到天数次数
     */
    static final int SIGN_DAYS_L1 = 3;
    /**
     * Tier n pairs SIGN_DAYS_Ln sign-ins with VIP_DAYS_Ln award days and claim bit MASK_n; a tier
     * is reached once the count is greater than or equal to its threshold.
     */
    static final int SIGN_DAYS_L2 = 6;
    static final int SIGN_DAYS_L3 = 10;
    static final int SIGN_DAYS_L4 = 14;

    /**
     * 能够获得的VIP天数（梯度）
     */
    static final int VIP_DAYS_L1 = 2;
    /**
     * getMask maps an award amount back to its tier by these values, so they must stay distinct
     * from one another.
     */
    static final int VIP_DAYS_L2 = 3;
    static final int VIP_DAYS_L3 = 4;
    static final int VIP_DAYS_L4 = 5;

    /**
     * VIP权益授予掩码校验<br/>
     * 签到3次符合权益掩码：1L<<0=1<br/>
     * 签到6次符合权益掩码：1L<<1=2<br/>
     * 签到10次符合权益掩码：1L<<2=4<br/>
     * 签到14次符合权益掩码：1L<<3=8<br/>
     * 0xF全部命中
     */
    static final int MASK_1 = 1;
    static final int MASK_2 = 2;
    static final int MASK_3 = 4;
    static final int MASK_4 = 8;
    static final int MASK_ALL = 0xF;

    /**
     * Delegates to notifyChanged so the file and today's key exist before any other method is
     * called.
     */
    public SignRecord(Context context) {
        notifyChanged(context);
    }

    /**
     * 按当前登录状态重新获取签到记录文件，并刷新当天日期标识
     * @param context
     */
    public void notifyChanged(Context context) {
        // mPrefenceName is only assigned on the logged-in branch; logging out and calling
        // notifyChanged switches to the shared file without clearing the uid file.
        if (ModelFacade.getInstance().isLoggedIn()) {//当前已经登录
            mPrefenceName = NAME + ModelFacade.getInstance().getUid();
            mPreferences = context.getSharedPreferences(mPrefenceName, Context.MODE_PRIVATE);
        } else {//没有登录
            mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        // Today's key comes from the device clock at this moment.
        mKey = format.format(Calendar.getInstance().getTime());
    }

    private SharedPreferences getPreferences() {
        return mPreferences;
    }

    /**
     * 返回当前日期标识
     *
     * @return 关键字
     */
    private String getKey() {
        return mKey;
    }

    /**
     * 记录当天已签到
     * @param context Context引用
     */
    public void sign(Context context) {
        final String key = getKey();
        // commit writes synchronously, so a following isSignedToday or getSignedCount sees the
        // entry; signing twice on one day rewrites the same key and does not raise the count.
        getPreferences().edit().putBoolean(key, true).commit();

        JkLogger.logWarning(Developer.TIANXI, SIGN_VIP_AWARD, "sign triggered at " + key);
    }

    /**
     * 检查今天是否已经参与过签到操作
     * @param context Context引用
     * @return true - 已经签到过；false - 今天还未签到
     */
    public boolean isSignedToday(Context context) {
        // Uses the cached key, so the answer is for the day on which notifyChanged last ran.
        return getPreferences().getBoolean(getKey(), false);
    }

    /**
     * 检查某个日期是否已经参与过签到
     * @param date
     * @return true - 已经签到；false - 未签到
     */
    public boolean isSignedDate(final Date date) {
        // A null date counts as not signed.
        return date != null ? getPreferences().getBoolean(format.format(date), false) : false;
    }

    /**
     * 获取签到总次数
     * @return 签到总次数
     */
    public int getSignedCount() {
        // Every entry in the file is taken as one signed day, then the two award keys are removed;
        // e.g. five day keys plus vip_days and vip_record give 7 - 2 = 5.
        Map<String, ?> values = getPreferences().getAll();
        int count = (values == null ? 0 : values.size());
        // The subtractions only run when the file is non-empty, so an empty file returns 0.
        if (count > 0) {
            if (getPreferences().contains(KEY_VIP_DAYS)) {
                --count;
            }
            if (getPreferences().contains(KEY_VIP_RECORD)) {
                --count;
            }
        }

        return count;
    }

    /**
     * 检查是否是有效时间范围内<br/>
     * 时间范围：当年3月22号-4月6号（不含两端），有效签到
     * @return true - 有效时间范围；false - 无效时间
     */
    public boolean isValidDate() {
        // Both bounds reuse this year and the current time of day, so the test is strictly between
        // two instants; on either boundary day the time equals the bound exactly and the result is
        // false.
        Calendar calendar = Calendar.getInstance();
        //系统此时时
        Date date4Sign = calendar.getTime();

        //开始签到当天时间
        calendar.set(Calendar.MONTH, 2);//3月份;Calendar.MARCH为2
        calendar.set(Calendar.DATE, 22);
        Date date4Begin = calendar.getTime();

        //签到结束当天的时间
        calendar.set(Calendar.MONTH, 3);//4月份
        calendar.set(Calendar.DATE, 6);
        Date date4End = calendar.getTime();

        return date4Sign.before(date4End) && date4Sign.after(date4Begin);
    }

    /**
     * 保存获得会员的天数，并刷新数据
     * @param days 会员天数
     */
    public void saveVIPDays(int days) {
        //自增并保存
        int vip = getVIPDays();
        // The total accumulates across calls, e.g. an earlier 2 plus 3 now stores 5.
        vip += days;

        //推导掩码并保存
        int mask = getVIPRecord();
        // An amount matching no tier gives bit 0, so the total still grows but no tier is marked
        // claimed.
        int add = getMask(days);
        mask |= add;
        // Both values go through one editor and one commit so the total and the claim bits are
        // stored together.
        getPreferences().edit().putInt(KEY_VIP_DAYS, vip).putInt(KEY_VIP_RECORD, mask).commit();

        JkLogger.logWarning(Developer.TIANXI, SIGN_VIP_AWARD, "vip days:" + vip + ", record=" + mask);
    }

    /**
     * Maps award days to the tier's claim bit: 2 to 1, 3 to 2, 4 to 4, 5 to 8, and any other value
     * to 0.
     */
    private int getMask(int days) {
        int mask = 0x0;
        switch (days) {
            case VIP_DAYS_L1:
                mask = MASK_1;
                break;

            case VIP_DAYS_L2:
                mask = MASK_2;
                break;

            case VIP_DAYS_L3:
                mask = MASK_3;
                break;

            case VIP_DAYS_L4:
                mask = MASK_4;
                break;

            default:
                break;
        }
        return mask;
    }

    /**
     * 获取已经积累的会员天数
     * @return 会员天数
     */
    public int getVIPDays() {
        return getPreferences().getInt(KEY_VIP_DAYS, 0);
    }

    /**
     * 根据签到次数计算应得的VIP奖励天数
     * @return VIP天数
     */
    public int calculateVIPAwardDays() {
        // Returns only the highest reached tier that is still unclaimed, or 0; lower unclaimed
        // tiers come back on later calls once saveVIPDays marks this one. E.g. count 7, record 1:
        // tiers 4 and 3 fail on count, tier 2 has bit 2 clear, so 3 days.
        final int count = getSignedCount();
        final int record = getVIPRecord();
        int days = 0;

        if ((count >= SIGN_DAYS_L4) && hitCount(record, MASK_4)) {//满足阶梯4，并且还未领取
            days = VIP_DAYS_L4;

        } else if ((count >= SIGN_DAYS_L3) && hitCount(record, MASK_3)) {//满足阶梯3，并且还未领取
            days = VIP_DAYS_L3;

        } else if ((count >= SIGN_DAYS_L2) && hitCount(record, MASK_2)) {//满足阶梯2，并且还未领取
            days = VIP_DAYS_L2;

        } else if ((count >= SIGN_DAYS_L1) && hitCount(record, MASK_1)) {//满足阶梯1，并且还未领取
            days = VIP_DAYS_L1;
        }

        JkLogger.logWarning(Developer.TIANXI, SIGN_VIP_AWARD, "signed count:" + count + ", record=" + record + ",days=" + days);

        return days;
    }

    /**
     * 返回领取会员是否到达各个阶梯的命中状态
     * @return 到达状态(专用)
     */
    public int getVIPRecord() {
        return getPreferences().getInt(KEY_VIP_RECORD, 0);
    }

    /**
     * 检查某个VIP阶梯是否还未领取<br/>
     * 校验领取VIP位固定偏移：0-3<br/>
     * <p>
     * <b>设计出发点：</b><br/>
     * 签到三天领取2天VIP：领取状态为：1L<<0=1<br/>
     * 签到六天领取3天VIP：领取状态为：1L<<1=2<br/>
     * 签到十天领取4天VIP：领取状态为：1L<<2=4<br/>
     * 签到十四天领取5天VIP：领取状态为：1L<<3=8<br/>
     * 只要判断当前状态值与对应掩码的与运算结果是否等于掩码，就可知道是否已经领取过
     *
     * @param state 领取状态记录(偏移量为0-3)
     * @param mask  领取状态记录(校验专用)
     * @return true - 还没有领取，可以领取；false - 已经领取
     */
    private boolean hitCount(int state, int mask) {
        // True while the tier's bit is clear: state 1 with mask 2 gives 0, not 2, so true; state 3
        // with mask 2 gives 2, so false.
        return (state & mask) != mask;
    }
}
