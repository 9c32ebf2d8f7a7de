// Stand-in for cn.jpush.android.api.CustomMessage (JPush SDK, not served; decision 7): a custom
// (non-notification) message delivered to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='"
                + message + "', extra='" + extra + "'}";
    }
}
