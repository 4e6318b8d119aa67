// Part of the backend stand-in (see BackendServer): placeholder media (solid-colour PNG, short
// WAV tone, silent MP3, a tiny MP4, WebVTT subtitles, plain HTML pages such as the support's
// go_to_paris_region site) made by code, and the diploma pages.
package com.galvitro.eaandroid.backendstub;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class Media {
    private final Store store;

    Media(Store store) { this.store = store; }

    BackendServer.Raw serve(BackendServer.Req r) throws IOException {
        String name = r.path.substring("media/".length());
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "png", "jpg", "jpeg", "gif" -> raw("image/png", png(name));
            case "wav" -> raw("audio/wav", wav());
            case "mp3" -> raw("audio/mpeg", mp3());
            case "mp4" -> raw("video/mp4", resource("/placeholder.mp4"));
            case "vtt", "srt" -> raw("text/vtt", "WEBVTT\n\n00:00.000 --> 00:02.000\nPlaceholder subtitle\n".getBytes(StandardCharsets.UTF_8));
            case "html" -> BackendServer.Raw.html("<html><body><h1>" + AuthPages.esc(name.substring(0, name.lastIndexOf('.')))
                    + "</h1><p>" + AuthPages.esc(store.orgName) + "</p></body></html>");
            default -> throw new BackendServer.ApiError(404, "No media " + name);
        };
    }

    BackendServer.Raw diploma(String id) {
        Store.Diploma d = store.diplomas.get(id);
        if (d == null) throw new BackendServer.ApiError(404, "No diploma " + id);
        String day = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(d.date()));
        return BackendServer.Raw.html("<html><body><h1>" + AuthPages.esc(d.title()) + "</h1><h2>" + AuthPages.esc(d.name())
                + "</h2><p>" + AuthPages.esc(d.detail()) + "</p><p>" + day + "</p><p>" + AuthPages.esc(store.orgName) + "</p></body></html>");
    }

    private static BackendServer.Raw raw(String type, byte[] bytes) { return new BackendServer.Raw(200, type, bytes, Map.of()); }

    /** A 64x64 image of one colour, picked from the file name so different names look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Half a second of a 440 Hz tone, 8 kHz 8-bit mono PCM. */
    private static byte[] wav() {
        int n = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.array();
    }

    /** About one second of silence: MPEG-1 Layer III frames, 32 kbit/s, 44.1 kHz mono, empty side info. */
    private static byte[] mp3() {
        int frame = 144 * 32000 / 44100, frames = 38;
        byte[] out = new byte[frame * frames];
        for (int f = 0; f < frames; f++) {
            out[f * frame] = (byte) 0xFF; out[f * frame + 1] = (byte) 0xFB;
            out[f * frame + 2] = (byte) 0x10; out[f * frame + 3] = (byte) 0xC0;
        }
        return out;
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = Media.class.getResourceAsStream(path)) {
            if (in == null) throw new BackendServer.ApiError(404, "No media " + path);
            return in.readAllBytes();
        }
    }
}
