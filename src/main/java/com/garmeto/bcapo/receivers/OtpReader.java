package com.garmeto.bcapo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.garmeto.callbacks.OTPListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands the first 4-digit code in the
 * message to the listener given to bind.
 */
public class OtpReader extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)(\\d{4})(?!\\d)");

    private static OTPListener otpListener;

    /**
     * Sets the listener that gets the code. Messages from every sender are read; the sender
     * argument is not used.
     */
    public static void bind(OTPListener listener, String sender) {
        otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (otpListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        // One broadcast carries the parts of one message, so they are joined before the search.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getDisplayMessageBody());
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        if (matcher.find()) {
            otpListener.otpReceived(matcher.group(1));
        }
    }
}
