/*
 * Plain data holder: the reader fills its public fields directly, and any column it leaves unset
 * stays null, with id 0.
 */
package app.wifi;

/**
 * One row of the connection history (tbl_Hist_Connect), as ConnectionDatabase reads it.
 */
public class HistoryEntry
{
    public int id;
    public String name;
    public String posX;
    public String posY;
    public String ssid;
    public String password;
    public String note;
}
