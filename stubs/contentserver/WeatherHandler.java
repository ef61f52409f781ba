/*
 * Part of the stand-in content server (see ContentServer), for the tests and the start: answers
 * GET /weather?latitude=..&longitude=..&time=<seconds since the epoch> with the current weather there, as
 * the app's WeatherData reads it. The answer is computed from the request, not stored: the temperature
 * follows latitude, season and time of day, and the weather (a WMO code) is drawn from a generator seeded
 * with the place (0.1° cells) and the time (3-hour blocks). So one place keeps its weather for a while, and
 * different places get different weather. A missing or invalid latitude or longitude gets 400.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class WeatherHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            double latitude;
            double longitude;
            long time;
            try {
                latitude = Double.parseDouble(query.get("latitude"));
                longitude = Double.parseDouble(query.get("longitude"));
                String timeParam = query.get("time");
                time = timeParam == null ? System.currentTimeMillis() / 1000 : Long.parseLong(timeParam);
            } catch (NullPointerException | NumberFormatException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            if (!(Math.abs(latitude) <= 90) || !(Math.abs(longitude) <= 180)) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            byte[] body = weather(latitude, longitude, time).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The weather at latitude/longitude at time (seconds since the epoch), as JSON. */
    static String weather(double latitude, double longitude, long time) {
        long cellLat = Math.round(latitude * 10);
        long cellLon = Math.round(longitude * 10);
        long block = Math.floorDiv(time, 3 * 3600);
        Random random = new Random(cellLat * 1_000_003L ^ cellLon * 998_244_353L ^ block * 1_000_000_007L);

        // Warmer near the equator; summer in July up north and in January down south; warmest at 15:00 local.
        double dayOfYear = Math.floorMod(time / 86400, 365);
        double season = Math.cos(2 * Math.PI * (dayOfYear - 200) / 365) * 12 * Math.abs(latitude) / 90;
        if (latitude < 0) season = -season;
        double solarHour = (Math.floorMod(time, 86400) / 3600.0 + longitude / 15 + 48) % 24;
        double daily = 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double temperature = 28 - 0.45 * Math.abs(latitude) + season + daily + (random.nextDouble() * 4 - 2);
        boolean isDay = solarHour >= 6 && solarHour < 18;
        boolean freezing = temperature <= 1;

        int roll = random.nextInt(100);
        int code;
        if (roll < 30) code = 0;
        else if (roll < 55) code = 1 + random.nextInt(3);
        else if (roll < 60) code = freezing ? 48 : 45;
        else if (roll < 68) code = freezing ? 56 + random.nextInt(2) : 51 + 2 * random.nextInt(3);
        else if (roll < 80) code = freezing ? 71 + 2 * random.nextInt(3) : 61 + 2 * random.nextInt(3);
        else if (roll < 87) code = freezing ? 85 + random.nextInt(2) : 80 + random.nextInt(3);
        else if (roll < 92) code = freezing ? 77 : temperature < 4 ? 66 + random.nextInt(2) : 63;
        else code = freezing ? 75 : new int[] {95, 96, 99}[random.nextInt(3)];

        boolean wet = code >= 45;
        int humidity = Math.min(100, 35 + random.nextInt(35) + (wet ? 25 : 0));
        double windSpeed = random.nextDouble() * 25 + (code >= 95 ? 20 : 0);
        double apparent = temperature < 10 ? temperature - windSpeed * 0.1 : temperature > 25 ? temperature + (humidity - 40) * 0.1 : temperature;
        return String.format(Locale.ROOT,
                "{\"latitude\":%.4f,\"longitude\":%.4f,\"time\":%d,\"weather_code\":%d,\"temperature\":%.1f,"
                        + "\"apparent_temperature\":%.1f,\"humidity\":%d,\"wind_speed\":%.1f,\"is_day\":%b}",
                latitude, longitude, time, code, temperature, apparent, humidity, windSpeed, isDay);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
