// Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served): hands each command to Debian's ffmpeg through ProcessBuilder.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    /**
     * Runs the command (its first word is "ffmpeg", as with the library); progress is the percent of
     * the input's duration that ffmpeg reports done. A nonzero exit is an error with ffmpeg's last line.
     */
    public Flowable<Integer> runCommandRxJava(final String[] command) {
        return Flowable.<Integer>create(emitter -> {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Cancelling only destroys the process and never reaches onCancel, unlike RxFFmpeg,
            // which reports a cancelled run there.
            emitter.setCancellable(process::destroy);
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line, last = "";
            double duration = 0;
            for (; (line = reader.readLine()) != null; last = line.isEmpty() ? last : line) {
                Matcher m = TIME.matcher(line);
                while (m.find()) {
                    double seconds = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60 + Double.parseDouble(m.group(4));
                    if (m.group(1).startsWith("D")) {
                        duration = Math.max(duration, seconds);
                    } else if (duration > 0) {
                        emitter.onNext((int) Math.min(100, seconds * 100 / duration));
                    }
                }
            }
            if (process.waitFor() == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new Exception(last));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
