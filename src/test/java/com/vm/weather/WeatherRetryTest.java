/*
 * Tests how WorldWeatherOnlineService handles failed and repeated requests, using three local HTTP
 * servers. One has a places file that lacks Paris, one is full, and one answers 503 to everything.
 * proxyTo switches servers by changing the JVM proxy properties between dispatches. The listener
 * records answers and blocks until hold opens, so a Paris request stays in flight while the same
 * place is dispatched again. The test then expects exactly one answer per place and the UTC
 * offsets written into the Location objects.
 */
package com.vm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vm.d.scheduler.TaskScheduler;
import com.vm.fetch.DefaultFetcherSource;
import com.vm.place.Location;
import com.vm.settings.SettingsProvider;
import com.vm.time.CalendarTimeSource;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wwo.WwoServer;

public class WeatherRetryTest {
    private static final Path PLACES = Paths.get("stubs/wwo/places.csv");
    private final List<HttpServer> servers = new ArrayList<>();
    private WorldWeatherOnlineService service;

    @After
    public void tearDown() {
        if (service != null) service.stop();
        servers.forEach(server -> server.stop(0));
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // An error answer or failed fetch puts the request back, refetched (repeat, resume) once the place is known; twice fetches once.
    @Test
    public void failedRequestsAreRetriedAndAnsweredOnce() throws Exception {
        List<String> lines = Files.readAllLines(PLACES);
        Path tokyoOnly = Files.createTempFile("places", ".csv");
        Files.write(tokyoOnly, Arrays.asList(lines.get(0), lines.get(5)));
        HttpServer unknown = WwoServer.start(0, tokyoOnly);
        HttpServer known = WwoServer.start(0, PLACES);
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends no body, so every request to this server ends with a bare 503
            // status.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        servers.addAll(Arrays.asList(unknown, known, failing));
        List<LocationForecast> answers = new CopyOnWriteArrayList<>();
        CountDownLatch hold = new CountDownLatch(1);
        service = new WorldWeatherOnlineService(new TaskScheduler(), SettingsProvider.getSource(), DefaultFetcherSource.getInstance());
        service.setListener(forecast -> {
            answers.add(forecast);
            try {
                hold.await(10, TimeUnit.SECONDS); // keeps the request in flight
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        Location paris = new Location(48.85, 2.35);
        WeatherRequest request = WeatherRequest.create(paris, new CalendarTimeSource());
        proxyTo(unknown);
        service.dispatchRequest(request);
        waitFor(request::hasFault);
        proxyTo(known);
        service.dispatchRequest(WeatherRequest.create(paris, new CalendarTimeSource()));
        waitFor(() -> answers.size() == 1);
        // Dispatched while the previous answer is still held in the listener; the count of two at
        // the end shows that it produced no second answer.
        service.dispatchRequest(WeatherRequest.create(paris, new CalendarTimeSource()));
        hold.countDown();

        Location delhi = new Location(28.61, 77.21);
        WeatherRequest second = WeatherRequest.create(delhi, new CalendarTimeSource());
        proxyTo(failing);
        service.dispatchRequest(second);
        waitFor(second::hasFault);
        proxyTo(known);
        // checkFaults is what sends the faulted Delhi request again, this time through the full
        // server.
        service.checkFaults();
        waitFor(() -> answers.size() >= 2);
        // Waits past the second answer, so a repeated fetch would raise the count above two.
        Thread.sleep(300); // room for a wrongly repeated fetch to arrive
        assertEquals(2, answers.size());
        assertEquals(paris, answers.get(0).getLocation());
        assertEquals(delhi, answers.get(1).getLocation());
        // The request's own Location object is given its offset in minutes: 60 for Paris and 330
        // for Delhi.
        assertEquals(60, paris.getUtcOffset());
        assertEquals(330, delhi.getUtcOffset());
    }

    private static void proxyTo(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms on the test thread and fails once ten seconds have passed without the
        // condition holding.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
