// Server stand-in for the app's backend (the real one can't be had): speech through espeak-ng + ffmpeg, and PNG images.
package server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

final class Media {
    /** Segments a..g of a seven-segment digit as x1,y1,x2,y2 in a 10 x 20 box. */
    private static final int[][] SEGMENTS = {
            {0, 0, 10, 0}, {10, 0, 10, 10}, {10, 10, 10, 20}, {0, 20, 10, 20}, {0, 10, 0, 20}, {0, 0, 0, 10}, {0, 10, 10, 10}};
    /** Which segments each digit lights, as bits a=1 .. g=64. */
    private static final int[] DIGITS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private Media() {
    }

    /**
     * Speaks the text with espeak-ng and turns it into mp3 with ffmpeg, at {@code mp3}. Speed and pitch are the app's
     * -100..100 offsets: words per minute 175 + speed, espeak pitch 50 + pitch / 2.
     */
    static void speak(String text, String voice, int speed, int pitch, File mp3) throws IOException {
        File dir = mp3.getParentFile();
        dir.mkdirs();
        File txt = File.createTempFile("tts", ".txt", dir);
        File wav = File.createTempFile("tts", ".wav", dir);
        try {
            Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
            run("espeak-ng", "-v", voice, "-s", String.valueOf(clamp(175 + speed, 80, 450)),
                    "-p", String.valueOf(clamp(50 + pitch / 2, 0, 99)), "-b", "1", "-f", txt.getPath(), "-w", wav.getPath());
            File part = new File(dir, mp3.getName() + ".part.mp3");
            run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.getPath(), "-codec:a", "libmp3lame", "-b:a", "64k", part.getPath());
            if (!part.renameTo(mp3)) {
                throw new IOException("cannot move " + part);
            }
        } finally {
            txt.delete();
            wav.delete();
        }
    }

    /** A PNG of the digits, drawn as seven-segment figures over a light background with noise lines. */
    static byte[] captcha(String digits) {
        Random random = new Random();
        BufferedImage image = new BufferedImage(30 + 26 * digits.length(), 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 245));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(image.getWidth()), random.nextInt(44), random.nextInt(image.getWidth()), random.nextInt(44));
        }
        g.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < digits.length(); i++) {
            int bits = DIGITS[digits.charAt(i) - '0'];
            int x = 18 + 26 * i;
            int y = 10 + random.nextInt(5);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 60 + random.nextInt(120)));
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    int[] seg = SEGMENTS[s];
                    g.drawLine(x + seg[0], y + seg[1], x + seg[2], y + seg[3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    /** A plain square PNG of one colour taken from the seed (covers, avatars, pictures). */
    static byte[] plain(String seed, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((seed.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, size, size);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static void run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = process.getInputStream().read(buffer)) > 0; ) {
            output.write(buffer, 0, n);
        }
        try {
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                throw new IOException(command[0] + " failed: " + output.toString("UTF-8").trim());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
