/*
 * Carries one connection's SSID, password, name and note as public fields, the four values that
 * addConnection writes to the history table.
 */
package app.wifi;

public class ConnectionRecord
{
    public String ssid;
    public String password;
    public String name;
    public String note;
    public ConnectionRecord() {}

    public ConnectionRecord(final String ssid, final String password, final String name, final String note) {
        this.ssid = ssid;
        this.password = password;
        this.name = name;
        this.note = note;
    }
}
