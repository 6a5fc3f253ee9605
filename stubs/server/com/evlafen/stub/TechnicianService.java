// Stand-in server: the technician's calls (travel allowance tracking, sales appointments).
package com.evlafen.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
        server.on("GetAllocatedAppTech", r -> appointments(data, r, "Allocated"));
        server.on("GetInprogressAppTech", r -> appointments(data, r, "InProgress"));
        server.on("GetCompletedAppTech", r -> appointments(data, r, "Completed"));
        server.on("updateAppointment", r -> {
            Map<String, String> appointment = data.find("Appointments", "AppointmentId", r.get("AppointmentId"));
            if (appointment == null) {
                return Data.status("false", "No such appointment");
            }
            String quotationId = String.valueOf(data.table("QuotationLines").stream()
                    .mapToInt(q -> Integer.parseInt(q.get("QuotationId"))).max().orElse(0) + 1);
            for (String line : r.all("elist")) {
                // model, hsn, price, quantity, gst, basic, tax, total
                String[] f = line.split(",");
                data.table("QuotationLines").add(CatalogService.row("AppointmentId", r.get("AppointmentId"), "QuotationId", quotationId,
                        "product", f[0], "Description", f[0], "HSN", f[1], "Rate", f[2], "Qty", f[3], "Tax", f[4], "Amount", f[7], "unit", "Nos"));
            }
            // Status codes as the app's R.array.status names them.
            appointment.put("Status", Map.of("2", "InProgress", "31", "Completed", "10", "Quoted").getOrDefault(r.get("statusId"), appointment.get("Status")));
            return Data.status("true", "Updated");
        });
    }

    /** The employee's sales appointments in the given status. */
    private static Object appointments(Data data, StubServer.Request r, String status) {
        return Data.reply("OpenAppoinments", data.where("Appointments", "EmpId", r.get("Empid")).stream()
                .filter(a -> status.equals(a.get("Status"))).collect(Collectors.toList()));
    }

    /** The employee's trip for the job, or null. */
    private static Map<String, String> trip(Data data, StubServer.Request r) {
        return data.where("Tracking", "JobId", r.get("JobId")).stream()
                .filter(t -> r.get("EmpId").equals(t.get("EmployeeId"))).findFirst().orElse(null);
    }
}
