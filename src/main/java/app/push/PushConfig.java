/*
 * Holds the push credentials and push id as static constants; PushCredentials only pairs an app
 * key with an app secret.
 */
package app.push;

public class PushConfig {
    public static class PushCredentials {
        public String appKey;
        public String appSecret;

        public PushCredentials(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;

        }
    }

    public static final PushCredentials credentials = new PushCredentials("YOUR_APP_KEY", "YOUR_APP_SECRET");

    public static final String pushId = "YOUR_APP_ID";
}
