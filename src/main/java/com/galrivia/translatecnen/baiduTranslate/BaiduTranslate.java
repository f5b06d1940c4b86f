/*
 * Translates text through TransApi and returns the first translated segment. A flag of 1
 * translates from "zh" to "vie", and any other value translates the reverse way.
 */
package com.galrivia.translatecnen.baiduTranslate;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class BaiduTranslate {

    // 在平台申请的APP_ID
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";
    private static final String from_language = "zh";
    private static final String to_language = "vie";

    public static String getTranslate(int chinese, String data) {
        String result;
        TransApi api = new TransApi(APP_ID, SECURITY_KEY);
        if (chinese == 1) {
            result = api.getTransResult(data, from_language, to_language);
        } else {
            result = api.getTransResult(data, to_language, from_language);
        }
        Log.e("gucdxj", "result=" + result);

        JSONObject jsonObject = JSONObject.parseObject(result);

        // Expects a JSON reply with a trans_result array. Only element 0's "dst" string is
        // returned.
        return jsonObject.getJSONArray("trans_result").getJSONObject(0).getString("dst");
    }

}
