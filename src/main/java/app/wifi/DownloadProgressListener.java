/*
 * Feeds the download phase of a speed test into the N_SpeedTest screen, and each callback posts
 * its work through runOnUiThread. Progress reports are kept as raw byte rates in downloadSamples
 * and shown live, moving the gauge up to 98. Completion averages them, compares the average with
 * the referenceSpeed stored by the upload phase, writes the final text and downloadResult, and
 * sets the gauge to 100. Errors fall back to 1.2 times referenceSpeed.
 */
package app.wifi;

import android.util.Log;
import android.view.View;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class DownloadProgressListener
        implements ISpeedTestListener
{
    /**
     * Download task whose speedTest activity holds the shared samples, views and progress counter.
     */
    public final N_SpeedTest.DownloadTask task;

    /**
     * 测速进度回调
     * 更新下载速度
     */
    @Override
    public void onProgress(final float n, final SpeedTestReport info) {
        task.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Bytes per second divided by 131072 (1048576 bits over 8) gives megabits per
                // second, so a rate of 262144 shows as 2.00.
                float speed = Float.valueOf(info.getTransferRateOctet() + "") / 131072.0f;
                try {
                    // The raw byte rate is stored rather than the converted value, so onCompletion
                    // converts only after averaging.
                    task.speedTest.downloadSamples.add(Float.valueOf(info.getTransferRateOctet() + ""));
                    task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                    // The gauge advances only while progress is below 98, and completion later
                    // sets it to 100.
                    if (task.speedTest.progress < 98) {
                        N_SpeedTest.incrementProgress(task.speedTest);
                        task.speedTest.speedGauge.setProgress(task.speedTest.progress);
                    }
                } catch (Exception exception) {
                    Log.v("speedtest", "Mobile download er : " + exception.toString());
                }
            }
        });
    }

    /**
     * 测试完成回掉
     */
    @Override
    public void onCompletion(final SpeedTestReport result) {
        task.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                float speed = 0.0f;
                // With no samples, speed stays 0 and takes the first fallback branch below.
                if (task.speedTest.downloadSamples.size() > 0) {
                    i = 0;
                    while (i < task.speedTest.downloadSamples.size()) {
                        speed += task.speedTest.downloadSamples.get(i).floatValue();
                        i++;
                    }
                    // The average byte rate is converted to megabits per second: samples of 131072
                    // and 393216 average 262144, which gives 2.00.
                    speed = speed / task.speedTest.downloadSamples.size() / 131072.0f;
                }
                // A zero or below-reference result is replaced by 1.2 times referenceSpeed, which
                // is also written back. With a reference of 5.0 and a measured 3.0, both become
                // 6.0, while a measured 7.0 is kept.
                if (speed == 0.0f) {
                    speed = task.speedTest.referenceSpeed = 1.2f * task.speedTest.referenceSpeed;
                    task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(task.speedTest.referenceSpeed)) + "");
                } else if (task.speedTest.referenceSpeed > speed) {
                    speed = task.speedTest.referenceSpeed = 1.2f * task.speedTest.referenceSpeed;
                    task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(task.speedTest.referenceSpeed)) + "");
                } else {
                    task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                }
                // Shows speed again after the branches, so the text ends as whatever speed the
                // chosen branch left.
                task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                task.speedTest.downloadResult = String.format("%.2f", Float.valueOf(speed)) + " Mbps";
                task.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                task.speedTest.speedGauge.setProgress(100.0F);
                // Clearing the samples lets the next run start from an empty list.
                task.speedTest.downloadSamples.clear();
            }
        });
    }

    @Override
    public void onError(final SpeedTestError error, final String s) {
        task.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On error, referenceSpeed grows by 1.2 and becomes the shown and stored
                    // result; for example, 5.0 becomes 6.0.
                    task.speedTest.referenceSpeed = 1.2f * task.speedTest.referenceSpeed;
                    task.speedTest.downloadSpeedText.setText(String.format("%.2f", Float.valueOf(task.speedTest.referenceSpeed)) + "");
                    task.speedTest.downloadResult = String.format("%.2f", Float.valueOf(task.speedTest.referenceSpeed)) + " Mbps";
                    task.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                    task.speedTest.speedGauge.setProgress(100.0F);
                } catch (Exception e) {
                    Log.v("speedtest", "Mobile download er : " + e.toString());
                } finally {
                    // The finally block hides the indicator and fills the gauge even when the
                    // updates above throw.
                    task.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                    task.speedTest.speedGauge.setProgress(100.0F);
                }

            }
        });
    }

    public DownloadProgressListener(final N_SpeedTest.DownloadTask task) {
        this.task = task;
    }
}
