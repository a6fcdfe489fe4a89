/*
 * Stand-in for the World Weather Online (WWO) premium weather server, used by runs and tests.
 * It answers /premium/v1/weather.ashx from a small places file, no network needed. Clients keep
 * the real http://api.worldweatheronline.com/... URLs and set http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>, so requests arrive with an absolute URI; the context still matches.
 *
 * Run alone: java stubs/wwo/WwoServer.java [port] [placesFile]  (defaults 8099, stubs/wwo/places.csv)
 *
 * Values (all integers, sent as strings like WWO does), for day index d (0 = the place's local
 * date today, from its utcOffsetHours) and local hour h:
 *   dist(h)   = min(|h - 14|, 24 - |h - 14|)          hours away from 14:00
 *   tempC     = baseTempC - d + 4 - dist(h) / 2       integer division, so 14:00 is warmest
 *   maxtempC  = baseTempC - d + 4,  mintempC = baseTempC - d - 2   (extremes over all 24 hours)
 *   tempF     = Math.round(tempC * 1.8 + 32),  FeelsLikeC = tempC < 10 ? tempC - 2 : tempC
 *   cloudcover, chanceofrain, chanceofsnow, precipMM, weatherDesc: from the code table below
 *   humidity  = 50 + cloudcover * 2 / 5,  pressure = 1015 - cloudcover / 10
 *   windspeedKmph = 8 + cloudcover / 10,  WindGustKmph = windspeedKmph * 3 / 2
 *   winddirDegree = (15 * h + 45 * d) mod 360,  visibility = precipMM > 0 ? 5 : 10,  chanceoffog = 0
 * Hourly entries sit at h = 0, tp, 2*tp, ... (time "0", "600", ...); tp=24 gives one entry with
 * time "24" computed at h = 12. current_condition uses d = 0 and the current local hour.
 * weatherCode is the place's code everywhere. A place farther than 100 km from q is unknown.
 */
package wwo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WwoServer {
    static final String PATH = "/premium/v1/weather.ashx";
    static final String UNKNOWN = "{\"data\":{\"error\":[{\"msg\":"
            + "\"Unable to find any matching weather location to the query submitted!\"}]}}";

    /** code -> description, cloudcover, chanceofrain, chanceofsnow, precipMM. */
    static final Object[][] CODES = {
        {113, "Clear", 0, 0, 0, "0.0"},
        {116, "Partly cloudy", 40, 0, 0, "0.0"},
        {119, "Cloudy", 75, 0, 0, "0.0"},
        {122, "Overcast", 100, 0, 0, "0.0"},
        {296, "Light rain", 90, 80, 0, "1.5"},
        {317, "Light sleet", 90, 50, 50, "1.2"},
        {326, "Light snow", 90, 0, 80, "1.0"},
        {389, "Moderate or heavy rain in area with thunder", 100, 90, 0, "6.0"},
    };

    static final class Place {
        double lat, lon, offset;
        int baseTemp, code;
    }

    public static HttpServer start(int port, Path placesFile) throws IOException {
        List<Place> places = new ArrayList<>();
        List<String> lines = Files.readAllLines(placesFile, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            Place p = new Place();
            p.lat = Double.parseDouble(f[3].trim());
            p.lon = Double.parseDouble(f[4].trim());
            p.offset = Double.parseDouble(f[5].trim());
            p.baseTemp = Integer.parseInt(f[6].trim());
            p.code = Integer.parseInt(f[7].trim());
            places.add(p);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> send(exchange, 404, "{\"error\":\"not found\"}"));
        server.createContext(PATH, exchange -> {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, answer(places, query(exchange.getRequestURI().getRawQuery())));
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path places = Paths.get(args.length > 1 ? args[1] : "stubs/wwo/places.csv");
        HttpServer server = start(port, places);
        System.out.println("WWO stub listening on http://127.0.0.1:" + server.getAddress().getPort()
                + PATH + " (places from " + places + ")");
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The key parameter is never read, so requests without a key are answered as usual in this
     * stub, whereas the real service refuses them with an error.
     */
    static String answer(List<Place> places, Map<String, String> params) {
        double lat;
        double lon;
        try {
            // Only a "lat,lon" pair is understood here; any other q, such as a city name or
            // postcode, gets the unknown-location answer in this stub, whereas the real service
            // also resolves those queries to a place.
            String[] q = params.getOrDefault("q", "").split(",");
            lat = Double.parseDouble(q[0].trim());
            lon = Double.parseDouble(q[1].trim());
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
        Place place = null;
        double best = 100.0;
        for (Place p : places) {
            double km = distanceKm(lat, lon, p.lat, p.lon);
            if (km <= best) {
                best = km;
                place = p;
            }
        }
        if (place == null) return UNKNOWN;

        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) Math.round(place.offset * 3600));
        OffsetDateTime now = OffsetDateTime.now(zone);
        LocalDate today = now.toLocalDate();
        List<String> parts = new ArrayList<>();
        parts.add("\"request\":[" + obj("type", "LatLon", "query",
                String.format(Locale.ROOT, "Lat %.2f and Lon %.2f", lat, lon)) + "]");
        if ("yes".equals(params.get("showlocaltime"))) {
            parts.add("\"time_zone\":[" + obj("localtime",
                    now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "utcOffset", String.valueOf(place.offset)) + "]");
        }
        if ("yes".equals(params.get("cc"))) {
            String observed = now.withOffsetSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
            parts.add("\"current_condition\":[" + conditions(place, 0, now.getHour(), true,
                    "observation_time", observed) + "]");
        }
        if ("yes".equals(params.get("fx"))) {
            LocalDate first = today;
            String date = params.getOrDefault("date", "today");
            if (date.equals("tomorrow")) first = today.plusDays(1);
            else if (date.matches("\\d{4}-\\d{2}-\\d{2}")) first = LocalDate.parse(date);
            int days = Math.max(1, Math.min(14, intParam(params, "num_of_days", 1)));
            int tp = intParam(params, "tp", 3);
            if (tp < 1 || tp > 24) tp = 3;
            List<String> weather = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                LocalDate day = first.plusDays(i);
                int d = (int) ChronoUnit.DAYS.between(today, day);
                List<String> hourly = new ArrayList<>();
                if (tp == 24) hourly.add(conditions(place, d, 12, false, "time", "24"));
                for (int h = 0; tp < 24 && h < 24; h += tp) {
                    hourly.add(conditions(place, d, h, false, "time", String.valueOf(h * 100)));
                }
                weather.add("{\"date\":\"" + day + "\",\"maxtempC\":\"" + (place.baseTemp - d + 4)
                        + "\",\"mintempC\":\"" + (place.baseTemp - d - 2) + "\",\"hourly\":["
                        + String.join(",", hourly) + "]}");
            }
            parts.add("\"weather\":[" + String.join(",", weather) + "]");
        }
        return "{\"data\":{" + String.join(",", parts) + "}}";
    }

    /** One current_condition (current = true) or hourly entry; see the formulas at the top. */
    static String conditions(Place place, int d, int h, boolean current, String key, String value) {
        Object[] row = {place.code, "Unknown", 50, 0, 0, "0.0"};
        for (Object[] r : CODES) {
            if ((int) r[0] == place.code) row = r;
        }
        int cloud = (int) row[2];
        int dist = Math.min(Math.abs(h - 14), 24 - Math.abs(h - 14));
        int tempC = place.baseTemp - d + 4 - dist / 2;
        int wind = 8 + cloud / 10;
        boolean wet = Double.parseDouble((String) row[5]) > 0;
        List<Object> kv = new ArrayList<>(Arrays.asList(key, value, "weatherCode", place.code));
        kv.addAll(Arrays.asList(current ? "temp_C" : "tempC", tempC, current ? "temp_F" : "tempF",
                Math.round(tempC * 1.8 + 32), "FeelsLikeC", tempC < 10 ? tempC - 2 : tempC,
                "cloudcover", cloud, "humidity", 50 + cloud * 2 / 5, "pressure", 1015 - cloud / 10,
                "precipMM", row[5], "windspeedKmph", wind));
        if (!current) kv.addAll(Arrays.asList("WindGustKmph", wind * 3 / 2));
        kv.addAll(Arrays.asList("winddirDegree", Math.floorMod(15 * h + 45 * d, 360),
                "visibility", wet ? 5 : 10));
        if (!current) {
            kv.addAll(Arrays.asList("chanceofrain", row[3], "chanceofsnow", row[4], "chanceoffog", 0));
        }
        String json = obj(kv.toArray());
        return json.substring(0, json.length() - 1) + ",\"weatherDesc\":[" + obj("value", row[1]) + "]}";
    }

    /** A JSON object whose values are all strings, as WWO sends them. */
    static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            String value = String.valueOf(kv[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"");
            sb.append('"').append(kv[i]).append("\":\"").append(value).append('"');
        }
        return sb.append('}').toString();
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
