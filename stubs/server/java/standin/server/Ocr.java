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
 * with Debian's tesseract (TSV output: lines with their boxes) and answers
 * {"code":20000,"message":"ok","data":[...]} in the layout OcrUtil parses for zt 0 (the one the
 * backend hands out): data = [[box, [text, confidence]], ...] one item per line;
 * box = [[left,top],[right,top],[right,bottom],[left,bottom]].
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
        if (!req.path.equals("/ocr") && !req.path.equals("/ocr/")) {
            return Http.notFound(req);
        }
        if (!req.method.equals("POST")) {
            return error(40500, "POST only");
        }
        String url = req.p("url");
        if (url.isEmpty()) {
            return error(40001, "缺少图片地址 url");
        }
        String key = Images.keyOfUrl(url);
        byte[] image = key == null ? null : images.get(key);
        if (image == null) {
            return error(40004, "图片不存在: " + url);
        }
        List<Line> lines;
        try {
            lines = read(image);
        } catch (IOException e) {
            return error(50001, "识别失败: " + e.getMessage());
        }
        JsonArray data = new JsonArray();
        for (Line l : lines) {
            data.add(l.toJson());
        }
        return Http.json(Http.obj("code", 20000, "message", "ok", "data", data));
    }

    static final class Line {
        int left;
        int top;
        int width;
        int height;
        final List<String> words = new ArrayList<>();
        double confSum;
        int confCount;

        JsonArray toJson() {
            JsonArray box = Http.arr(Http.arr(left, top), Http.arr(left + width, top),
                    Http.arr(left + width, top + height), Http.arr(left, top + height));
            double conf = confCount == 0 ? 0 : Math.round(confSum / confCount * 10.0) / 1000.0;
            return Http.arr(box, Http.arr(String.join(" ", words), conf));
        }
    }

    /** Runs tesseract on the image; the lines with text, in reading order. */
    private List<Line> read(byte[] image) throws IOException {
        File in = File.createTempFile("standin-ocr-", "." + Images.extensionOf(image));
        try {
            Files.write(in.toPath(), image);
            ProcessBuilder pb = new ProcessBuilder("/usr/bin/tesseract", in.getAbsolutePath(), "stdout", "-l", "eng", "tsv");
            pb.redirectErrorStream(false);
            Process p = pb.start();
            byte[][] err = new byte[1][];
            Thread errReader = new Thread(() -> {
                try {
                    err[0] = Http.readAll(p.getErrorStream());
                } catch (IOException e) {
                    err[0] = new byte[0];
                }
            });
            errReader.setDaemon(true);
            errReader.start();
            byte[] out = Http.readAll(p.getInputStream());
            try {
                if (!p.waitFor(60, TimeUnit.SECONDS)) {
                    p.destroyForcibly();
                    throw new IOException("tesseract took too long");
                }
                errReader.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted");
            }
            if (p.exitValue() != 0) {
                String msg = err[0] == null ? "" : new String(err[0], StandardCharsets.UTF_8).trim();
                throw new IOException("tesseract exit " + p.exitValue() + (msg.isEmpty() ? "" : ": " + msg));
            }
            return parseTsv(new String(out, StandardCharsets.UTF_8));
        } finally {
            //noinspection ResultOfMethodCallIgnored
            in.delete();
        }
    }

    /**
     * Tesseract TSV: level page block par line word left top width height conf text. Level 4 rows
     * give the line boxes, level 5 rows the words (conf -1 rows carry no text).
     */
    static List<Line> parseTsv(String tsv) {
        Map<String, Line> byId = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(c[0]);
            String id = c[1] + "/" + c[2] + "/" + c[3] + "/" + c[4];
            if (level == 4) {
                Line l = new Line();
                l.left = Integer.parseInt(c[6]);
                l.top = Integer.parseInt(c[7]);
                l.width = Integer.parseInt(c[8]);
                l.height = Integer.parseInt(c[9]);
                byId.put(id, l);
            } else if (level == 5) {
                Line l = byId.get(id);
                String text = c[11].trim();
                if (l == null || text.isEmpty()) {
                    continue;
                }
                l.words.add(text);
                try {
                    double conf = Double.parseDouble(c[10]);
                    if (conf >= 0) {
                        l.confSum += conf;
                        l.confCount++;
                    }
                } catch (NumberFormatException ignored) {
                    // no confidence
                }
            }
        }
        List<Line> out = new ArrayList<>();
        for (Line l : byId.values()) {
            if (!l.words.isEmpty()) {
                out.add(l);
            }
        }
        return out;
    }
}
