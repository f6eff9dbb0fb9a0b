/*
 * Holds the three strings of one ping row exactly as given, so time is already formatted text.
 */
package app.wifi;

/**
 * One ping reply: the address, the name it was asked by, and the time text.
 */
public class PingResult
{
    public String ip;
    public String domain;
    public String time;

    public PingResult(final String ip, final String domain, final String time) {
        this.ip = ip;
        this.domain = domain;
        this.time = time;
    }
}
