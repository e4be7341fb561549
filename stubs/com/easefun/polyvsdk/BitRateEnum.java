/* Stand-in for the Polyv VOD SDK: names of the bitrates a video has. */
package com.easefun.polyvsdk;

public class BitRateEnum {
    public static String[] getBitRateNameArray(int dfNum) {
        String[] names = new String[Math.max(0, dfNum)];
        for (int i = 0; i < names.length; i++) {
            names[i] = "码率" + (i + 1);
        }
        return names;
    }
}
