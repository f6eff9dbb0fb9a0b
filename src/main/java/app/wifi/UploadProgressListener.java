/*
 * Handles the upload phase of the N_SpeedTest screen's test and posts each callback to the UI
 * thread. Reports below 100 Mbps are kept as raw byte rates in uploadSamples and shown, while the
 * gauge moves up to 75. On completion or error, the samples are averaged into uploadResult and
 * referenceSpeed, the start button is enabled again as "Test again", and progress is pinned at 75.
 * A DownloadTask then starts, whose listener measures against this average.
 */
package app.wifi;

import android.util.Log;
import android.view.View;

import com.alvalix.wififree.lte2g.lte3g.lte4g.lte5g.wifihotspotfree.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class UploadProgressListener
        implements ISpeedTestListener
{
    /**
     * Upload task whose speedTest activity holds the samples, views and progress counter it shares
     * with the download listener.
     */
    public final N_SpeedTest.UploadTask task;

    @Override
    public void onProgress(final float n, final SpeedTestReport info) {
        task.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Byte rate over 131072 gives megabits per second; for example, 1310720 bytes per
                // second is 10.00.
                float speed = Float.valueOf(info.getTransferRateOctet() + "") / 131072.0f;
                try {
                    // Reports at 100 Mbps or more, meaning a byte rate of 13107200 and up, are
                    // neither stored nor shown, but gauge progress still advances below.
                    if (speed < 100) {
                        task.speedTest.uploadSamples.add(Float.valueOf(info.getTransferRateOctet() + ""));
                        task.speedTest.uploadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                    }
                    // The upload phase moves the gauge only while progress is below 75.
                    if (task.speedTest.progress < 75) {
                        N_SpeedTest.incrementProgress(task.speedTest);
                        task.speedTest.speedGauge.setProgress(task.speedTest.progress);
                    }
                } catch (Exception e) {
                    Log.v("speedtest", "Mobile upload er : " + e.toString());
                }
            }
        });
    }

    @Override
    public void onCompletion(final SpeedTestReport result) {
        task.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int i = 0;
                    float speed = 0.0f;
                    while (i < task.speedTest.uploadSamples.size()) {
                        speed += task.speedTest.uploadSamples.get(i).floatValue();
                        i++;
                    }
                    // With no samples, speed stays 0.
                    if (task.speedTest.uploadSamples.size() > 0) {
                        // Samples of 1310720 and 2621440 sum to 3932160, average 1966080, and give
                        // 15.00.
                        speed = speed / task.speedTest.uploadSamples.size() / 131072.0f;
                    }
                    // The average becomes referenceSpeed, which DownloadProgressListener uses as
                    // the floor for its own result.
                    task.speedTest.referenceSpeed = speed;
                    task.speedTest.uploadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                    task.speedTest.startButton.setText("Test again");
                    task.speedTest.uploadResult = String.format("%.2f", Float.valueOf(speed)) + " Mbps";
                    task.speedTest.uploadSamples.clear();
                } catch (Exception exception) {
                    Log.v("speedtest", "Mobile upload er : " + exception.toString());
                }

                // These steps run even if averaging or the text updates throw, so the button comes
                // back and the download phase still starts.
                task.speedTest.uploadIndicator.setVisibility(View.INVISIBLE);
                
                task.speedTest.speedGauge.setProgress(75.0f);
                
                task.speedTest.startButton.setEnabled(true);
                // Progress is set to exactly 75 so the download phase continues from there toward
                // 98.
                task.speedTest.progress = 75;

                // Starts the download phase after the UI updates above, within this same posted
                // runnable.
                task.speedTest.new DownloadTask().execute(new Void[0]);
            }
        });
    }

    @Override
    public void onError(final SpeedTestError error, final String s) {
        // The outer try covers only posting the runnable; failures inside it are caught by the
        // inner handlers.
        try {
            task.speedTest.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The error path repeats completion with the samples collected so far, so a
                    // failed upload still yields a result and starts the download; here the result
                    // text has no space before "Mbps".
                    try {
                        int i = 0;
                        float speed = 0.0f;
                        while (i < task.speedTest.uploadSamples.size()) {
                            speed += task.speedTest.uploadSamples.get(i).floatValue();
                            i++;
                        }
                        if (task.speedTest.uploadSamples.size() > 0) {
                            speed = speed / task.speedTest.uploadSamples.size() / 131072.0f;
                        }
                        task.speedTest.referenceSpeed = speed;
                        task.speedTest.uploadSpeedText.setText(String.format("%.2f", Float.valueOf(speed)) + "");
                        task.speedTest.startButton.setText("Test again");
                        task.speedTest.uploadResult = String.format("%.2f", Float.valueOf(speed)) + "Mbps";
                        task.speedTest.uploadSamples.clear();
                    } catch (Exception localException) {
                        Log.v("speedtest", "Mobile upload er : " + localException.toString());
                    }

                    task.speedTest.uploadIndicator.setVisibility(View.INVISIBLE);

                    task.speedTest.speedGauge.setProgress(75.0f);

                    task.speedTest.startButton.setEnabled(true);
                    task.speedTest.progress = 75;

                    task.speedTest.new DownloadTask().execute(new Void[0]);
                }
            });
        } catch (Exception e) {
            Log.v("speedtest", "Mobile upload er : " + e.toString());
        }
    }

    public UploadProgressListener(final N_SpeedTest.UploadTask task) {
        this.task = task;
    }
}
