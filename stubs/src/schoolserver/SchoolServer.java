/*
 * STAND-IN for the school's server, which cannot be had here. It answers the app's requests
 * (verifyAppUser, getAppData, getBusLocation, makePayment, uploadAssignments under R.string.DOMAIN)
 * from the seed data in stubs/data/school.json, kept in memory while it runs: password changes and
 * sent messages live in memory, uploaded files in a temporary folder. makePayment stands in for the
 * payment gateway (a billing service): it shows what was asked for and takes no payment.
 *
 * Start alone: java -cp <gson jar> stubs/src/schoolserver/SchoolServer.java [seed file] [port]
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Runs a local HTTP server with five request paths, each handing the exchange to one handler whose
 * string result is sent back with HTTP 200; getAppData then picks one private method per flag
 * value. The seed file is read once in the constructor into shared JSON objects, which the
 * handlers read and, for password changes and sent messages, change in place. As a result, start
 * must follow construction, and nothing survives stop or a restart. A RuntimeException in any
 * handler is turned into a NODATA status for JSON paths or the text FAILED for the others.
 */
public class SchoolServer {
    public static final int PORT = 8765;
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject school;
    private final List<JsonObject> students = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final JsonObject data;
    private final HttpServer http;
    public final File uploadDir;

    public SchoolServer(Path seed, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        school = data.getAsJsonObject("school");
        data.getAsJsonArray("students").forEach(s -> students.add(s.getAsJsonObject()));
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement m : data.getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject();
            // Message times come from each seed entry's daysAgo count, counted back from the
            // moment the server starts rather than stored, so seeded messages always look recent;
            // for example, daysAgo 2 on a start at 10:00:00 gives a time two days earlier at
            // 10:00:00.
            msg.addProperty("dt", now.minusDays(msg.get("daysAgo").getAsInt()).format(DT));
            messages.add(msg);
        }
        uploadDir = Files.createTempDirectory("assignments").toFile();
        // Binds to the loopback address only, so unlike the school's server it answers only
        // callers on the same machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        context("/verifyAppUser", "application/json", ex -> verifyAppUser(query(ex)).toString());
        context("/getAppData", "application/json", ex -> getAppData(query(ex)).toString());
        context("/getBusLocation", "application/json", ex -> getBusLocation(query(ex)).toString());
        context("/makePayment", "text/html", ex -> makePayment(ex.getRequestURI().getRawQuery()));
        context("/uploadAssignments", "text/plain", this::uploadAssignments);
    }

    /** Answers every request on path; a request the data cannot answer gets a non-ARRAY status. */
    private void context(String path, String type, Answer answer) {
        http.createContext(path, ex -> {
            String body;
            try {
                body = answer.answer(ex);
            } catch (RuntimeException e) {
                body = type.equals("application/json") ? status("Invalid request: " + e).toString() : "FAILED";
            }
            reply(ex, type, body);
        });
    }

    public SchoolServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path seed = Paths.get(args.length > 0 ? args[0] : "stubs/data/school.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        new SchoolServer(seed, port).start();
        System.out.println("Stand-in school server on http://127.0.0.1:" + port + "/");
    }

    // ---- requests ----

    private JsonObject verifyAppUser(Map<String, List<String>> q) {
        JsonObject out = new JsonObject();
        if (!"VS".equals(first(q, "flag"))) {
            out.addProperty("STATUS", "ERROR");
            out.addProperty("MESSAGE", "Unknown request");
            return out;
        }
        out.addProperty("STATUS", "OK");
        JsonObject s = find(students, "username", first(q, "q1"));
        LocalDate today = LocalDate.now();
        if (s == null || !str(s, "password").equals(first(q, "q2"))) {
            out.addProperty("VERIFIED", "FALSE");
        } else if (LocalDate.parse(str(school, "subscriptionEnd")).isBefore(today)) {
            out.addProperty("VERIFIED", "CSEND");
        } else if (LocalDate.parse(str(s, "subscriptionEnd")).isBefore(today)) {
            out.addProperty("VERIFIED", "USEND");
        } else {
            out.addProperty("VERIFIED", "TRUE");
            out.addProperty("CLIENT_ID", str(school, "clientId"));
            out.addProperty("SCHOOL_NAME", str(school, "name"));
            out.addProperty("STUDID", str(s, "studId"));
            out.addProperty("STUDNAME", str(s, "name"));
            out.addProperty("CLASSKEY", str(s, "classKey"));
            out.addProperty("CLASSSEC", str(s, "classSec"));
            out.addProperty("CURRLOC", str(s, "currLoc"));
            out.addProperty("BUS_NO", str(s, "busNo"));
            out.addProperty("COMMUTE_TYPE", str(s, "commuteType"));
            out.addProperty("S_IMAGE", str(s, "photo"));
            out.addProperty("EMAIL_ID", str(s, "email"));
            out.addProperty("MOBILE_NO", str(s, "mobile"));
            out.addProperty("CLIENT_LOGO_BIG", str(school, "logo"));
        }
        return out;
    }

    private JsonArray getAppData(Map<String, List<String>> q) {
        String flag = first(q, "flag");
        if (!str(school, "clientId").equals(first(q, "id"))) {
            return status("Unknown school");
        }
        switch (String.valueOf(flag)) {
            case "UPWD": return changePassword(q);
            case "GE_1": return events();
            case "PUBLISHEXAMS": return publishedExams(first(q, "q1"));
            case "EXAMSCHEDULE_1": return examRows(first(q, "q1"), first(q, "q2"), false);
            case "EXAMMARKS_1": return examRows(first(q, "q1"), first(q, "q2"), true);
            case "OF": return feesDue(first(q, "q1"));
            case "CST_1": return teachersOf(first(q, "q2"));
            case "MSGSND_1": return sendMessage(q);
            case "FSM_1": return fetchMessages(q);
            case "CA": return classAssignments(first(q, "q1"));
            case "APDF": return assignmentPdf(first(q, "q1"));
            default: return status("Unknown request: " + flag);
        }
    }

    private JsonArray changePassword(Map<String, List<String>> q) {
        JsonObject s = find(students, "studId", first(q, "q1"));
        if (s == null || !"S".equals(first(q, "user_flag"))) {
            return status("Unknown student");
        }
        if (!str(s, "password").equals(first(q, "q2"))) {
            return status("Old password is incorrect. Password not changed.");
        }
        String newPassword = first(q, "q3");
        if (newPassword == null || newPassword.isEmpty()) {
            return status("New password is empty. Password not changed.");
        }
        s.addProperty("password", newPassword);
        return array(message("Password changed successfully."));
    }

    private JsonArray events() {
        JsonArray out = array();
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("EVENT_ID", ev.get("id").getAsInt());
            row.addProperty("EVENT_NAME", str(ev, "name"));
            row.addProperty("EVENT_DATE", str(ev, "date"));
            row.addProperty("EVENT_DESC", str(ev, "desc"));
            out.add(row);
        }
        return out.size() > 1 ? out : status("No events found");
    }

    private JsonArray publishedExams(String studId) {
        JsonObject s = find(students, "studId", studId);
        if (s == null) return status("Unknown student");
        return classRows("exams", str(s, "classSec"), "No exam published", exam -> {
            JsonObject row = new JsonObject();
            row.addProperty("AE_KEY", exam.get("aeKey").getAsInt());
            row.addProperty("EXAM_NAME", str(exam, "name"));
            return row;
        });
    }

    /** One row for each entry of a seed list that belongs to the class-section. */
    private JsonArray classRows(String list, String classSec, String none, Function<JsonObject, JsonObject> toRow) {
        JsonArray out = array();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "classSec").equals(classSec)) out.add(toRow.apply(e.getAsJsonObject()));
        }
        return out.size() > 1 ? out : status(none);
    }

    /** Schedule or marks rows of an exam, then a totals element that the screen does not draw. */
    private JsonArray examRows(String aeKey, String studId, boolean marks) {
        JsonObject s = find(students, "studId", studId);
        JsonObject exam = null;
        for (JsonElement e : data.getAsJsonArray("exams")) {
            if (e.getAsJsonObject().get("aeKey").getAsString().equals(aeKey)) exam = e.getAsJsonObject();
        }
        if (s == null || exam == null || !str(exam, "classSec").equals(str(s, "classSec"))) {
            return status("No such exam for this student");
        }
        JsonObject obtained = exam.getAsJsonObject("marks").getAsJsonObject(studId);
        if (marks && obtained == null) return status("Result not published yet");
        JsonArray out = array();
        int totalMax = 0, totalObtained = 0;
        for (JsonElement e : exam.getAsJsonArray("schedule")) {
            JsonObject sub = e.getAsJsonObject(), row = new JsonObject();
            int max = sub.get("maxMarks").getAsInt();
            row.addProperty("SUB_NAME", str(sub, "subject"));
            if (marks) {
                int got = obtained.get(str(sub, "subject")).getAsInt();
                row.addProperty("MAX_MARKS", String.valueOf(max));
                row.addProperty("MARKS_OBT", String.valueOf(got));
                totalObtained += got;
            } else {
                row.addProperty("EXAM_DATE", str(sub, "date"));
                row.addProperty("EXAM_TIME", str(sub, "time"));
                row.addProperty("MAX_MARKS", String.valueOf(max));
            }
            totalMax += max;
            out.add(row);
        }
        JsonObject total = new JsonObject();
        total.addProperty("SUB_NAME", "TOTAL");
        total.addProperty("MAX_MARKS", String.valueOf(totalMax));
        if (marks) total.addProperty("MARKS_OBT", String.valueOf(totalObtained));
        out.add(total);
        return out;
    }

    /** Element 1 is the student's summary, then one row per due, then the total. */
    private JsonArray feesDue(String studId) {
        JsonObject s = find(students, "studId", studId);
        if (s == null) return status("Unknown student");
        List<JsonObject> dues = dues(studId);
        if (dues.isEmpty()) return status("No fee due");
        JsonArray out = array();
        JsonObject summary = new JsonObject();
        summary.addProperty("STUDID", studId);
        summary.addProperty("STUDNAME", str(s, "name"));
        summary.addProperty("DUE_ITEMS", dues.size());
        out.add(summary);
        double total = 0;
        for (JsonObject fee : dues) {
            JsonObject row = new JsonObject();
            row.addProperty("FEE_NAME", str(fee, "name"));
            row.addProperty("MONTH_NO", str(fee, "months"));
            row.addProperty("AMOUNT", str(fee, "amount"));
            row.addProperty("FT_KEY", str(fee, "ftKey"));
            out.add(row);
            total += Double.parseDouble(str(fee, "amount"));
        }
        JsonObject totalRow = new JsonObject();
        totalRow.addProperty("TOTAL", String.format("%.2f", total));
        out.add(totalRow);
        return out;
    }

    private List<JsonObject> dues(String studId) {
        List<JsonObject> dues = new ArrayList<>();
        for (JsonElement f : data.getAsJsonArray("fees")) {
            if (str(f.getAsJsonObject(), "studId").equals(studId)) dues.add(f.getAsJsonObject());
        }
        return dues;
    }

    private JsonArray teachersOf(String studId) {
        JsonObject s = find(students, "studId", studId);
        if (s == null) return status("Unknown student");
        return classRows("teachers", str(s, "classSec"), "No teacher found for this class", teacher -> {
            JsonObject row = new JsonObject();
            row.addProperty("KEY", str(teacher, "key"));
            row.addProperty("VALUE", str(teacher, "name"));
            return row;
        });
    }

    private JsonArray sendMessage(Map<String, List<String>> q) {
        JsonObject s = find(students, "studId", first(q, "sender_id"));
        JsonObject teacher = find(data.getAsJsonArray("teachers"), "key", first(q, "class_sec"));
        String text = first(q, "msgTxt");
        if (s == null || !"S".equals(first(q, "sender_type"))) return status("Unknown sender");
        if (teacher == null || !str(teacher, "classSec").equals(str(s, "classSec"))) return status("Unknown teacher");
        // Each line arrives ended by CRLF; the last one is dropped.
        text = text == null ? "" : text.replaceAll("(\r\n)+$", "");
        if (text.isEmpty()) return status("Empty message. Not sent.");
        JsonObject msg = new JsonObject();
        msg.addProperty("id", nextMessageId());
        msg.addProperty("studId", str(s, "studId"));
        msg.addProperty("teacherKey", str(teacher, "key"));
        msg.addProperty("fromStudent", true);
        msg.addProperty("text", text);
        msg.addProperty("dt", LocalDateTime.now().withNano(0).format(DT));
        messages.add(msg);
        return array(message("Message sent to " + str(teacher, "name")));
    }

    private int nextMessageId() {
        int max = 0;
        for (JsonObject m : messages) max = Math.max(max, m.get("id").getAsInt());
        return max + 1;
    }

    /** The student's messages (SD: in the dates, ALL, NM: from message id q3 on), oldest first. */
    private JsonArray fetchMessages(Map<String, List<String>> q) {
        String studId = first(q, "q2"), mode = first(q, "q5"), from = first(q, "q3"), to = first(q, "q4");
        if (find(students, "studId", studId) == null) return status("Unknown student");
        JsonArray out = array();
        Map<String, String> pictures = new LinkedHashMap<>();
        try {
            for (JsonObject m : messages) {
                if (!str(m, "studId").equals(studId)) continue;
                String day = str(m, "dt").substring(0, 10);
                boolean wanted;
                switch (String.valueOf(mode)) {
                    case "SD": wanted = day.compareTo(LocalDate.parse(from).toString()) >= 0
                            && day.compareTo(LocalDate.parse(to).toString()) <= 0; break;
                    case "ALL": wanted = true; break;
                    case "NM": wanted = m.get("id").getAsInt() >= Integer.parseInt(from); break;
                    default: return status("Unknown message filter: " + mode);
                }
                if (!wanted) continue;
                JsonObject teacher = find(data.getAsJsonArray("teachers"), "key", str(m, "teacherKey"));
                boolean mine = m.get("fromStudent").getAsBoolean();
                JsonObject row = new JsonObject();
                row.addProperty("MSG_ID", m.get("id").getAsString());
                row.addProperty("MSG", str(m, "text"));
                row.addProperty("SENDER", mine ? "You" : str(teacher, "name"));
                row.addProperty("DT", str(m, "dt"));
                row.addProperty("OTHER_IMG_ID", mine ? "" : str(teacher, "key"));
                if (!mine) pictures.put(str(teacher, "key"), str(teacher, "picture"));
                out.add(row);
            }
        } catch (RuntimeException e) {
            return status("Invalid message filter: " + e.getMessage());
        }
        if (out.size() == 1) return status("No messages found");
        JsonArray pics = new JsonArray();
        pictures.forEach((id, base64) -> {
            JsonObject p = new JsonObject();
            p.addProperty("OTHER_ID", id);
            p.addProperty("BASE64", base64);
            pics.add(p);
        });
        out.add(pics);
        return out;
    }

    private JsonArray classAssignments(String classSec) {
        return classRows("assignments", classSec, "No class assignment found", assignment -> {
            JsonObject row = new JsonObject();
            row.addProperty("ASSGN", str(assignment, "name"));
            row.addProperty("ASSGN_KEY", str(assignment, "key"));
            return row;
        });
    }

    private JsonArray assignmentPdf(String key) {
        JsonObject assignment = find(data.getAsJsonArray("assignments"), "key", key);
        if (assignment == null) return status("No such assignment");
        JsonObject row = new JsonObject();
        row.addProperty("DATA", str(assignment, "pdf"));
        return array(row);
    }

    private JsonArray getBusLocation(Map<String, List<String>> q) {
        JsonObject out = new JsonObject();
        JsonObject buses = school.getAsJsonObject("buses");
        String busNo = first(q, "bus_no");
        if ("TRUE".equals(first(q, "allowed")) && str(school, "clientId").equals(first(q, "client_id"))
                && busNo != null && buses.has(busNo)) {
            out.addProperty("ALLOWED", "Y");
            out.addProperty("LOCATION", buses.get(busNo).getAsString());
        } else {
            out.addProperty("ALLOWED", "N");
            out.addProperty("MESSAGE", "No location available for bus " + busNo);
        }
        JsonArray reply = new JsonArray();
        reply.add(out);
        return reply;
    }

    /** The payment gateway's stand-in: lists what was asked for and says no payment was taken. */
    private String makePayment(String rawQuery) {
        Map<String, List<String>> q = parse(rawQuery);
        StringBuilder items = new StringBuilder();
        for (String ftKey : q.getOrDefault("FT_KEY", List.of())) {
            JsonObject fee = find(data.getAsJsonArray("fees"), "ftKey", ftKey);
            items.append("<li>").append(fee == null ? "Unknown fee " + html(ftKey)
                    : html(str(fee, "name")) + " (" + html(str(fee, "months")) + "): " + html(str(fee, "amount"))).append("</li>");
        }
        return "<html><head><title>Fee payment</title></head><body><h2>Fee payment</h2>"
                + "<p>Student: " + html(first(q, "_name")) + " (" + html(first(q, "reg_id")) + ")</p>"
                + "<ul>" + items + "</ul>"
                + "<p>Months: " + html(String.join(" | ", q.getOrDefault("MONTHS", List.of()))) + "</p>"
                + "<p>Amount asked: " + html(first(q, "AMT_PAID")) + "</p>"
                + "<p><b>No payment was taken: this is the stand-in gateway. Status: UNPAID.</b></p></body></html>";
    }

    private String uploadAssignments(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) return "FAILED";
        byte[] body = ex.getRequestBody().readAllBytes();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                fields.put(name, content);
            }
        }
        JsonObject s = find(students, "studId", fields.get("id"));
        JsonObject assignment = find(data.getAsJsonArray("assignments"), "key", fields.get("subject_class"));
        if (!"SA".equals(fields.get("flag")) || s == null || assignment == null || files.isEmpty()
                || !str(school, "clientId").equals(fields.get("client_id"))
                || !str(assignment, "classSec").equals(str(s, "classSec"))) {
            return "FAILED";
        }
        File folder = new File(uploadDir, str(assignment, "key") + File.separator + str(s, "studId"));
        folder.mkdirs();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Files.write(new File(folder, new File(file.getKey()).getName()).toPath(), file.getValue());
        }
        return "SUCCESS";
    }

    // ---- helpers ----

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** The URL's query plus a form body, where the app posts its values. */
    private static Map<String, List<String>> query(HttpExchange ex) throws IOException {
        Map<String, List<String>> q = parse(ex.getRequestURI().getRawQuery());
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .forEach((key, values) -> q.computeIfAbsent(key, k -> new ArrayList<>()).addAll(values));
        return q;
    }

    private static Map<String, List<String>> parse(String rawQuery) {
        Map<String, List<String>> q = new HashMap<>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            q.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonArray array(JsonObject... rows) {
        JsonArray out = new JsonArray();
        JsonObject head = new JsonObject();
        head.addProperty("STATUS", "ARRAY");
        out.add(head);
        for (JsonObject row : rows) out.add(row);
        return out;
    }

    private static JsonArray status(String message) {
        JsonArray out = new JsonArray();
        JsonObject head = new JsonObject();
        head.addProperty("STATUS", "NODATA");
        head.addProperty("MESSAGE", message);
        out.add(head);
        return out;
    }

    private static JsonObject message(String text) {
        JsonObject row = new JsonObject();
        row.addProperty("MESSAGE", text);
        return row;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange ex, String type, String body) throws IOException {
        try (InputStream in = ex.getRequestBody(); OutputStream out = ex.getResponseBody()) {
            in.readAllBytes();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        }
    }

    private interface Answer {
        String answer(HttpExchange ex) throws IOException;
    }
}
