package com.galrivia.translatecnen.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrivia.translatecnen.baiduTranslate.BaiduTranslate;

public class Google {

    /**
     * Translates on the caller's thread and sends the result to the handler:
     * what=100 for the source side's text (source=true), what=101 for the target side's, what=102 on a failure.
     *
     * @param swapValue 1 when the source side is Chinese
     */
    public static void translateBaidu(String text, Handler handler, int swapValue, boolean source) {
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        try {
            int chinese = (swapValue == 1) == source ? 1 : 0;
            bundle.putString("result", BaiduTranslate.getTranslate(chinese, text));
            message.what = source ? 100 : 101;
        } catch (RuntimeException e) {
            message.what = 102;
        }
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
