// Stand-in server: the technician's calls (travel allowance tracking, sales appointments).
package com.evlafen.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class TechnicianService {

    static void register(StubServer server) {
        Data data = server.data;
        server.on("OnTracking", r -> Data.status(String.valueOf(trip(data, r) != null), "Tracking"));
        server.on("GetTrackingRate", r -> Data.reply("TrackingRate", data.table("TrackingRate")));
        server.on("StartTracking", r -> {
            data.table("Tracking").add(CatalogService.row("JobId", r.get("JobId"), "EmployeeId", r.get("EmpId"),
                    "ReadingStart", r.get("ReadingStart"), "ReadingEnd", "0", "Kilometer", "0", "Amount", "0",
                    "Rate", data.table("TrackingRate").get(0).get("AttValue"), "TrackDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
            return Data.status("true", "Started");
        });
        server.on("GetTrackingDetails", r -> {
            Map<String, String> trip = trip(data, r);
            return Data.reply("TrackingDetails", trip == null ? List.of() : List.of(trip));
        });
        server.on("StopTracking", r -> {
            Map<String, String> trip = trip(data, r);
            if (trip == null) {
                return Data.status("false", "No trip started");
            }
            trip.put("ReadingEnd", r.get("ReadingEnd"));
            trip.put("Rate", r.get("Rate"));
            trip.put("Amount", r.get("Amount"));
            trip.put("Kilometer", r.get("Kilometer"));
            return Data.status("true", "Stopped");
        });
    }

    /** The employee's trip for the job, or null. */
    private static Map<String, String> trip(Data data, StubServer.Request r) {
        return data.where("Tracking", "JobId", r.get("JobId")).stream()
                .filter(t -> r.get("EmpId").equals(t.get("EmployeeId"))).findFirst().orElse(null);
    }
}
