/*
 * Holds a name and a value as public strings.
 */
package app.wifi;

public class StringPair
{
    public String value;
    public String name;
    public StringPair() {}

    /**
     * The first argument becomes the name.
     */
    public StringPair(final String s, final String value) {
        this.value = value;
        this.name = s;
    }
}
