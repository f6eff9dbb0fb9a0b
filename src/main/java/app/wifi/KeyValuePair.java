/*
 * Holds a key and a value as public strings.
 */
package app.wifi;

public class KeyValuePair
{
    public String value;
    public String key;
    /**
     * The ip argument is accepted but not stored.
     */
    public KeyValuePair(final String key, final String value, final String ip) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair() {}
}
