/*
 * Records daily sign-ins in SharedPreferences as one boolean per yyyyMMdd date key, in a file
 * named per logged-in user, and turns the number of signed days into VIP award days. notifyChanged
 * caches the preferences file and today's key, so it must run again after the login state changes
 * or the date rolls over. calculateVIPAwardDays reads the sign count and a tier bitmask.
 * saveVIPDays then adds the granted days and sets that tier's bit, so the same tier is not granted
 * again. Every write uses commit, which writes synchronously.
 */
package com.brinevia.geekacademy.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.model.core.ModelFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class SignTracker {

    /**
     * One bit per award tier in the stored record; MASK_ALL combines all four into 15.
     */
    static final int MASK_1 = 1 << 0;
    static final int MASK_2 = 1 << 1;
    static final int MASK_3 = 1 << 2;
    static final int MASK_4 = 1 << 3;
    static final int MASK_ALL = MASK_1 | MASK_2 | MASK_3 | MASK_4;
    /**
     * Signed-day thresholds for tiers 1 to 4; calculateVIPAwardDays checks them from highest to
     * lowest.
     */
    static final int SIGN_DAYS_L1 = 3;
    static final int SIGN_DAYS_L2 = 6;
    static final int SIGN_DAYS_L3 = 10;
    static final int SIGN_DAYS_L4 = 14;
    /**
     * VIP days granted per tier; getMask maps each value back to its bit, so these four must stay
     * distinct or the switch in getMask stops compiling.
     */
    static final int VIP_DAYS_L1 = 2;
    static final int VIP_DAYS_L2 = 3;
    static final int VIP_DAYS_L3 = 4;
    static final int VIP_DAYS_L4 = 5;

    /**
     * Only assigned while logged in; after a logout it keeps the previous user's name.
     */
    String mPrefenceName;
    String mKey;
    /**
     * Set by notifyChanged; every read and write in this class goes through it.
     */
    SharedPreferences mPreferences;
    /**
     * Formats a date as eight digits, year then month then day; these strings are the sign-in
     * keys.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    final String NAME = "sign_record";  //登录后拼接用户标识，适应账号切换
    /**
     * Non-date keys that live in the same file; getSignedCount subtracts them from the entry
     * total.
     */
    final String KEY_VIP_DAYS = "vip_days";
    final String KEY_VIP_RECORD = "vip_record";


    /**
     * Picks the file and today's key right away, so the other methods work immediately after
     * construction.
     */
    public SignTracker(Context context) {
        notifyChanged(context);
    }

    /**
     * Re-reads the login state and the current date. Call it after login, logout or an account
     * switch, and when the day changes; otherwise sign, isSignedToday and getSignedCount keep
     * using the old file and key.
     */
    public void notifyChanged(Context context) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            mPrefenceName = NAME + ModelFacade.getInstance().getUid();
            mPreferences = context.getSharedPreferences(mPrefenceName, Context.MODE_PRIVATE);
        } else {
            // Logged-out users all share the bare name, so their sign-ins belong to no uid.
            mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }

        // Today's key is fixed here and does not advance at midnight by itself.
        mKey = format.format(Calendar.getInstance().getTime());
    }

    private SharedPreferences getPreferences() {
        return mPreferences;
    }

    private String getKey() {
        return mKey;
    }

    /**
     * Marks the cached day as signed. Signing twice with the same key just rewrites true, so the
     * signed count does not grow.
     */
    public void sign(Context context) {
        String key = getKey();
        getPreferences().edit()
                .putBoolean(key, true)
                .commit();

        JkLogger.log(Enum.Developer.TIANXI, Enum.Module.SIGN_VIP_AWARD, "sign triggered at " + key);
    }

    /**
     * Checks the cached key, which means today only if notifyChanged ran today.
     */
    public boolean isSignedToday(Context context) {
        return getPreferences().getBoolean(getKey(), false);
    }

    /**
     * A null date counts as unsigned; otherwise the date is formatted with the same pattern as the
     * keys.
     */
    public boolean isSignedDate(Date date) {
        if (null != date) {
            return getPreferences().getBoolean(format.format(date), false);
        }
        return false;
    }

    /**
     * Counts every entry in the file as a signed day, then removes the two VIP bookkeeping keys if
     * they are present. Example: four date keys plus vip_days and vip_record give 6 entries, minus
     * 2, leaving 4.
     */
    public int getSignedCount() {
        Map allMap = getPreferences().getAll();
        int count = (allMap == null) ? 0 : allMap.size();
        // The subtraction runs only when the file has entries, so an empty file yields 0.
        if (count > 0) {
            if (getPreferences().contains(KEY_VIP_DAYS)) {
                count--;
            }
            if (getPreferences().contains(KEY_VIP_RECORD)) {
                count--;
            }
        }
        return count;
    }

    //判断当前时间是否在3月22日至4月6日之间
    public boolean isValidDate() {
        // Both bounds are set in the current year on the same Calendar, keeping the present time
        // of day; Calendar months count from zero, so 2 and 3 are the third and fourth months.
        Calendar calendar = Calendar.getInstance();
        Date start = calendar.getTime();
        calendar.set(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 22);
        Date from = calendar.getTime();
        calendar.set(Calendar.MONTH, 3);
        calendar.set(Calendar.DAY_OF_MONTH, 6);
        Date to = calendar.getTime();

        // Both comparisons are strict, so a moment exactly equal to either bound returns false.
        if (start.before(to) && start.after(from)) {
            return true;
        }
        return false;
    }

    /**
     * Adds days to the running total and ORs in the tier bit for that amount, then writes both
     * values in one commit. A value outside 2 to 5 raises the total but sets no bit, because
     * getMask returns 0 for it. Example: total 2, record 1, days 3 give total 5 and record 1|2 =
     * 3.
     */
    public void saveVIPDays(int days) {
        int vipDays_Total = getVIPDays() + days;
        int recordValue = getVIPRecord() | getMask(days);
        getPreferences().edit()
                .putInt(KEY_VIP_DAYS, vipDays_Total)
                .putInt(KEY_VIP_RECORD, recordValue)
                .commit();
        JkLogger.log(Enum.Developer.TIANXI, Enum.Module.SIGN_VIP_AWARD, "vip days:" + vipDays_Total + ", record=" + recordValue);
    }

    /**
     * Maps a VIP day count back to its tier bit; any other value falls through to 0.
     */
    private int getMask(int vipDays) {
        int value = 0;
        switch (vipDays) {
            case VIP_DAYS_L1:
                value = MASK_1;
                break;
            case VIP_DAYS_L2:
                value = MASK_2;
                break;
            case VIP_DAYS_L3:
                value = MASK_3;
                break;
            case VIP_DAYS_L4:
                value = MASK_4;
                break;
        }
        return value;
    }

    /**
     * Returns 0 when nothing has been saved yet.
     */
    public int getVIPDays() {
        return getPreferences().getInt(KEY_VIP_DAYS, 0);
    }

    /**
     * Picks the highest tier whose signed-day threshold is reached and whose bit is still clear,
     * or returns 0 if no tier qualifies. It only reads, so saveVIPDays must be called with the
     * result to claim the tier. Example: 11 signed days with record 1: tier 4 needs 14, tier 3
     * needs 10 and its bit 4 is clear, so the result is 4 days.
     */
    public int calculateVIPAwardDays() {
        int signedCount = getSignedCount();
        int vip_record = getVIPRecord();
        int days = VIP_DAYS_L1;
        // Higher tiers are tested first, so each call grants only the largest unclaimed tier;
        // lower tiers can still be claimed on later calls.
        if (signedCount >= SIGN_DAYS_L4 && hitCount(vip_record, MASK_4)) {
            days = VIP_DAYS_L4;
        } else if (signedCount >= SIGN_DAYS_L3 && hitCount(vip_record, MASK_3)) {
            days = VIP_DAYS_L3;
        } else if (signedCount >= SIGN_DAYS_L2 && hitCount(vip_record, MASK_2)) {
            days = VIP_DAYS_L2;
        } else if (signedCount >= SIGN_DAYS_L1 && hitCount(vip_record, MASK_1)) {
            days = VIP_DAYS_L1;
        } else {
            days = 0;
        }
        JkLogger.log(Enum.Developer.TIANXI, Enum.Module.SIGN_VIP_AWARD, "signed count:" + signedCount + ", record=" + vip_record + ",days=" + days);

        return days;
    }

    /**
     * Bitmask of claimed tiers, from bit 0 for tier 1 up to bit 3 for tier 4; it reads 0 before
     * any save.
     */
    public int getVIPRecord() {
        return getPreferences().getInt(KEY_VIP_RECORD, 0);
    }

    // true while the award for this mask has not been recorded yet
    private boolean hitCount(int record, int mask) {
        // Compares against the whole mask, so with a multi-bit mask it stays true until every one
        // of those bits is set.
        return ((record & mask) != mask);
    }
}
