/*
 * Stand-in for the app's backend (http://<host>:8090/v1.0/ktnw/...), which cannot be had.
 * Listens on 127.0.0.1:8090 (MockWebServer) and answers each path from a JSON file in the data
 * folder named by the path after /v1.0/ktnw/ (e.g. content/getContent.json holds the whole answer).
 * A data file without .json (common/appDownload) is sent as it is, as bytes.
 * A POST with no data file gets the success envelope, any other unknown path the failure envelope.
 * Each request is printed: method, path, parameters, file parts.
 * Run: java server.StandInServer <data folder>   (tests: start(dataDir) / shutdown()).
 */
package server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {

    static final String SUCCESS = "{\"errorCode\":\"0\",\"errorMessage\":\"success\",\"result\":null}";
    static final String NO_SUCH_PATH = "{\"errorCode\":\"404\",\"errorMessage\":\"no such path\",\"result\":null}";
    static final String PREFIX = "/v1.0/ktnw/";

    /** Each request as printed, in order (tests read what the app sent). */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    /** Answers that a test puts in place of the data folder's, by path after /v1.0/ktnw/ (cleared before each test). */
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;

    public static void main(String[] args) throws IOException {
        start(new File(args[0]));
        System.out.println("stand-in server on http://127.0.0.1:8090, data " + new File(args[0]).getAbsolutePath());
    }

    public static synchronized void start(final File dataDir) throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(dataDir, request);
            }
        });
        server.start(InetAddress.getByName(System.getProperty("api.host", "127.0.0.1")), 8090);
    }

    public static synchronized void shutdown() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    static MockResponse answer(File dataDir, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceAll("/+", "/");
        StringBuilder log = new StringBuilder(request.getMethod()).append(' ').append(path);
        for (String name : url.queryParameterNames()) {
            log.append("\n  ").append(name).append('=').append(url.queryParameter(name));
        }
        if (request.getHeader("accessToken") != null) {
            log.append("\n  accessToken: ").append(request.getHeader("accessToken"));
        }
        logBody(request, log);
        System.out.println(log);
        received.add(log.toString());

        String body = NO_SUCH_PATH;
        if (path.startsWith(PREFIX) && answers.containsKey(path.substring(PREFIX.length()))) {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(answers.get(path.substring(PREFIX.length())));
        }
        File file = path.startsWith(PREFIX) ? new File(dataDir, path.substring(PREFIX.length()) + ".json") : null;
        try {
            if (file != null && new File(dataDir, path.substring(PREFIX.length())).isFile()) {
                // a data file without .json is a download (common/appDownload): its bytes as they are
                return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(
                        new Buffer().write(Files.readAllBytes(new File(dataDir, path.substring(PREFIX.length())).toPath())));
            }
            if (file != null && file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else if ("POST".equals(request.getMethod()) && file != null) {
                body = SUCCESS;
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** Form fields and multipart parts (files by name and size) of a request body. */
    private static void logBody(RecordedRequest request, StringBuilder log) {
        String type = request.getHeader("Content-Type");
        byte[] bytes = request.getBody().readByteArray();
        if (type == null || bytes.length == 0) {
            return;
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                String[] nameValue = pair.split("=", 2);
                log.append("\n  ").append(decode(nameValue[0])).append('=')
                        .append(nameValue.length > 1 ? decode(nameValue[1]) : "");
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : text.split(boundary)) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String headers = part.substring(0, end);
                String content = part.substring(end + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    log.append("\n  file ").append(name).append('=').append(fileName)
                            .append(" (").append(content.length()).append(" bytes)");
                } else {
                    log.append("\n  ").append(name).append('=')
                            .append(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attribute(String headers, String key) {
        int start = headers.indexOf("; " + key + "=\"");
        if (start < 0) {
            return null;
        }
        start += key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
