package standin.server;

import com.google.gson.JsonArray;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in OCR service at the url the backend hands out (https://ocr.example/ocr?zt=N): POST form
 * url = the uploaded image's address. It takes the image from the img.example store, reads it
 * with Debian's tesseract (TSV output) and answers {"code":20000,"message":"ok","data":[...]} in
 * the layout OcrUtil parses for zt 0 (the one the backend hands out): data = [[[text]], ...], one
 * item per line, whose last element holds the line's text first.
 */
final class Ocr {

    static final String HOST = "ocr.example";

    private final Images images;

    Ocr(Images images) {
        this.images = images;
    }

    private static Http.Reply error(int code, String message) {
        return Http.json(Http.obj("code", code, "message", message, "data", new JsonArray()));
    }

    Http.Reply handle(Http.Req req) {
        String url = req.p("url");
        if (url.isEmpty()) {
            return error(40001, "缺少图片地址 url");
        }
        String key = Images.keyOfUrl(url);
        byte[] image = key == null ? null : images.get(key);
        if (image == null) {
            return error(40004, "图片不存在: " + url);
        }
        List<String> lines;
        try {
            lines = read(image);
        } catch (IOException e) {
            return error(50001, "识别失败: " + e.getMessage());
        }
        JsonArray data = new JsonArray();
        for (String line : lines) {
            data.add(Http.arr(Http.arr(line)));
        }
        return Http.json(Http.obj("code", 20000, "message", "ok", "data", data));
    }

    /** Runs tesseract on the image; the lines with text, in reading order. */
    private List<String> read(byte[] image) throws IOException {
        File in = File.createTempFile("standin-ocr-", ".img");
        try {
            Files.write(in.toPath(), image);
            ProcessBuilder pb = new ProcessBuilder("/usr/bin/tesseract", in.getAbsolutePath(), "stdout", "-l", "eng", "tsv");
            // Its messages go to the server's log.
            pb.redirectError(ProcessBuilder.Redirect.INHERIT);
            Process p = pb.start();
            byte[] out = Http.readAll(p.getInputStream());
            try {
                if (!p.waitFor(60, TimeUnit.SECONDS)) {
                    p.destroyForcibly();
                    throw new IOException("tesseract took too long");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted");
            }
            if (p.exitValue() != 0) {
                throw new IOException("tesseract exit " + p.exitValue());
            }
            return parseTsv(new String(out, StandardCharsets.UTF_8));
        } finally {
            //noinspection ResultOfMethodCallIgnored
            in.delete();
        }
    }

    /**
     * Tesseract TSV: level page block par line word left top width height conf text. The level 5
     * rows are the words; those of one line (same page/block/par/line) are joined with spaces.
     */
    static List<String> parseTsv(String tsv) {
        Map<String, List<String>> byLine = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].equals("5") || c[11].trim().isEmpty()) {
                continue;
            }
            String id = c[1] + "/" + c[2] + "/" + c[3] + "/" + c[4];
            byLine.computeIfAbsent(id, k -> new ArrayList<>()).add(c[11].trim());
        }
        List<String> out = new ArrayList<>();
        for (List<String> words : byLine.values()) {
            out.add(String.join(" ", words));
        }
        return out;
    }
}
