/*
 * Holds shared settings (three timeouts, a retry limit, an API key and an unset marker) in one
 * instance that getInstance creates on first call.
 */
package app.config;

public class AppConfig {

    public static AppConfig instance = null;

    public long shortTimeout = 10000;
    public long longTimeout = 61000;
    public long mediumTimeout = 31000;
    public int maxRetries = 10;

    public String apiKey = "YOUR_API_KEY";

    public String unsetValue = "-1";

    public static AppConfig getInstance() {

        if (instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }


}
