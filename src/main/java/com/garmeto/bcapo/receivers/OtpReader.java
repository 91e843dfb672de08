package com.garmeto.bcapo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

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
     * Only messages whose sender address contains this text are read. Empty reads every sender.
     */
    private static String receiverString;

    /**
     * Sets the listener that gets the code, and the sender filter (empty for any sender).
     */
    public static void bind(OTPListener listener, String sender) {
        otpListener = listener;
        receiverString = sender;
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
        String sender = messages[0].getDisplayOriginatingAddress();
        if (!TextUtils.isEmpty(receiverString) && (sender == null || !sender.contains(receiverString))) {
            return;
        }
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
